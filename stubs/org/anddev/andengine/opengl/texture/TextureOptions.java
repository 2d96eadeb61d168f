// Stand-in for AndEngine GLES1's TextureOptions (an engine is not rebuilt): nothing is filtered.
package org.anddev.andengine.opengl.texture;

/**
 * This constant carries no filtering settings.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
