// Stand-in for AndEngine GLES1's AccelerationInitializer (an engine is not rebuilt): no particle is made.
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer implements IParticleInitializer {
	/**
	 * Range ignored; the real one accelerates particles.
	 */
	public AccelerationInitializer(final float pMinAccelerationX, final float pMaxAccelerationX, final float pMinAccelerationY,
			final float pMaxAccelerationY) {
	}
}
