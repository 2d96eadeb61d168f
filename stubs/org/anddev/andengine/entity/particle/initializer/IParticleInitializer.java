// Stand-in for AndEngine GLES1's IParticleInitializer (an engine is not rebuilt).
package org.anddev.andengine.entity.particle.initializer;

/**
 * The real interface declares onInitializeParticle.
 */
public interface IParticleInitializer {
}
