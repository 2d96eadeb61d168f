// Stand-in for AndEngine GLES1's ScaleModifier (an engine is not rebuilt): no particle is simulated.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	/**
	 * Ignored; the real one scales particles.
	 */
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
	}
}
