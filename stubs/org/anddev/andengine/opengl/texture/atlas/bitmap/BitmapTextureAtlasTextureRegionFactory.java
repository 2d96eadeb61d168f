// Stand-in for AndEngine GLES1's BitmapTextureAtlasTextureRegionFactory (an engine is not
// rebuilt): a region has the pixel size of its asset image, read from the file; no pixels are
// loaded.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * createFromAsset reads only an asset image's pixel size, prefixed by the stored base path.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	// ===========================================================
	// Fields
	// ===========================================================

	private static String sAssetBasePath = "";

	// ===========================================================
	// Methods
	// ===========================================================

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The atlas and position are ignored, whereas AndEngine would place the image there.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTexturePositionX,
			final int pTexturePositionY) {
		final String assetPath = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + assetPath, e);
		}
		return new TextureRegion(assetPath, options.outWidth, options.outHeight);
	}
}
