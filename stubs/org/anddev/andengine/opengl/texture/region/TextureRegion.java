// Stand-in for AndEngine GLES1's TextureRegion (an engine is not rebuilt): the size and path of
// its asset image.
package org.anddev.andengine.opengl.texture.region;

/**
 * Only the asset path and its pixel size are kept.
 */
public class TextureRegion {
	// ===========================================================
	// Fields
	// ===========================================================

	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TextureRegion(final String pAssetPath, final int pWidth, final int pHeight) {
		this.mAssetPath = pAssetPath;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public String toString() {
		// Returns the asset path, unlike AndEngine's region.
		return this.mAssetPath;
	}
}
