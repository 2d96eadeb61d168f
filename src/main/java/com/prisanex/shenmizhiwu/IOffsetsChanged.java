/*
 * Lets another object take the wallpaper's scroll offsets: fractions first, then step sizes, then
 * pixel offsets.
 */
package com.prisanex.shenmizhiwu;

/**
 * Receives the home-screen scroll offsets that the wallpaper engine gets in onOffsetsChanged.
 */
public interface IOffsetsChanged {
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
