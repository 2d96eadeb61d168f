// Stand-in for AndEngine GLES1's BitmapTextureAtlas (an engine is not rebuilt): no GL texture.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * Width, height and options are all ignored.
 */
public class BitmapTextureAtlas {
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
