// Stand-in for AndEngine GLES1's TextureManager (an engine is not rebuilt): no GL, so nothing is
// uploaded.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * loadTexture ignores its atlas and uploads nothing.
 */
public class TextureManager {
	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}
}
