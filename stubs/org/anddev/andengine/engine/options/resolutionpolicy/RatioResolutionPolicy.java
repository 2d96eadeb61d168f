// Stand-in for AndEngine GLES1's RatioResolutionPolicy (an engine is not rebuilt): sizes no view.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * The ratio is ignored; the real policy sizes the view.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
