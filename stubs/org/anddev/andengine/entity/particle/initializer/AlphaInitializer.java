// Stand-in for AndEngine GLES1's AlphaInitializer (an engine is not rebuilt): no particle is made.
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {
	/**
	 * Alpha ignored; the real one sets it.
	 */
	public AlphaInitializer(final float pAlpha) {
	}
}
