// Stand-in for AndEngine GLES1's AlphaModifier (an engine is not rebuilt): no particle is simulated.
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
	/**
	 * Ignored; the real one fades particles.
	 */
	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
	}
}
