// Stand-in for AndEngine GLES1's Scene (an engine is not rebuilt): the root entity.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;

/**
 * Unlike the real Scene: no background.
 */
public class Scene extends Entity {
}
