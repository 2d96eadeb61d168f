// Stand-in for AndEngine GLES1's ColorInitializer (an engine is not rebuilt): no particle is made.
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
	/**
	 * Colour ignored; the real one tints particles.
	 */
	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
