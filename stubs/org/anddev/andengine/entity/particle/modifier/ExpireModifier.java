// Stand-in for AndEngine GLES1's ExpireModifier (an engine is not rebuilt): no particle is simulated.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	/**
	 * Ignored; the real one expires particles.
	 */
	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
