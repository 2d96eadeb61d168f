// Stand-in for AndEngine GLES1's IParticleModifier (an engine is not rebuilt).
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * The real interface declares onUpdateParticle.
 */
public interface IParticleModifier extends IParticleInitializer {
}
