/*
 * Builds the wallpaper through the same lifecycle calls Android makes, runs frames, scrolls, and
 * prints every layer's state. It helps when looking at a layout by eye and asserts nothing itself.
 * The engine is created before becoming visible, because visibility is what starts GLEngine
 * posting frames on the main looper.
 */
package com.prisanex.shenmizhiwu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the wallpaper the way Android does, shows it for one second of frames, scrolls it once
 * and prints each layer of the live scene in draw order: mvn -q test -Dtest=WallpaperPreview
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPreview {
	@Test
	public void preview() {
		final MysticLife service = Robolectric.setupService(MysticLife.class);
		final WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		// Runs about 62 frames, one every 16 ms, so pulsing and turning layers show values past
		// their start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// xOffset 0.5 with step 0.25 is the middle of five pages.
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 0, 0);

		final Scene scene = service.getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			final Entity layer = scene.getChild(i);
			// This only prints: the test fails only if starting, framing or scrolling throws.
			System.out.printf("%d %s %s position (%.1f, %.1f) scale (%.2f, %.2f) rotation %.2f"
					+ " colour (%.3f, %.3f, %.3f) alpha %.3f%n", i, layer.getClass().getSimpleName(),
					layer instanceof Sprite ? ((Sprite) layer).getTextureRegion() : "-",
					layer.getX(), layer.getY(), layer.getScaleX(), layer.getScaleY(), layer.getRotation(),
					layer.getRed(), layer.getGreen(), layer.getBlue(), layer.getAlpha());
		}
	}
}
