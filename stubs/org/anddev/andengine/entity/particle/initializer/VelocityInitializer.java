// Stand-in for AndEngine GLES1's VelocityInitializer (an engine is not rebuilt): no particle is made.
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {
	/**
	 * Range ignored; the real one sets velocity.
	 */
	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY,
			final float pMaxVelocityY) {
	}
}
