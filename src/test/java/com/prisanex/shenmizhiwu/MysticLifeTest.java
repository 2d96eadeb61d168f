package com.prisanex.shenmizhiwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MysticLifeTest {
	static String layers(final Scene scene) {
		final StringBuilder layers = new StringBuilder();
		for (int i = 0; i < scene.getChildCount(); i++) {
			final Entity layer = scene.getChild(i);
			layers.append(layer instanceof Sprite ? ((Sprite) layer).getTextureRegion()
					: layer.getClass().getSimpleName());
			layers.append(String.format(" %.3f %.3f %.3f%n", layer.getRed(), layer.getGreen(), layer.getBlue()));
		}
		return layers.toString();
	}

	static String particleColor(final ColorModifier color) {
		return String.format("%.3f-%.3f %.3f-%.3f %.3f-%.3f", color.getFromRed(), color.getToRed(),
				color.getFromGreen(), color.getToGreen(), color.getFromBlue(), color.getToBlue());
	}

	static void idle(final int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void startBuildsTheDefaultSceneBackgroundFirst() {
		final MysticLife service = Robolectric.setupService(MysticLife.class);

		assertEquals(String.format("gfx/bg1.png 0.502 1.000 0.561%n"
				+ "gfx/leaf1.png 0.502 1.000 0.561%n"
				+ "gfx/steam1.png 1.000 0.996 0.502%n"
				+ "gfx/flower1.png 1.000 0.725 0.502%n"
				+ "gfx/middleglow1.png 1.000 0.725 0.502%n"
				+ "gfx/baseglow1.png 1.000 1.000 1.000%n"
				+ "ParticleSystem 1.000 1.000 1.000%n"
				+ "ParticleSystem 1.000 1.000 1.000%n"
				+ "gfx/sun.png 1.000 0.996 0.502%n"
				+ "gfx/sun.png 1.000 1.000 1.000%n"), layers(service.getEngine().getScene()));
		assertEquals("0.502-0.502 1.000-1.000 0.561-0.561", particleColor(service.sparkleColor));
		assertEquals("1.000-1.000 0.996-0.996 0.502-0.502", particleColor(service.fairyColor));
	}

	@Test
	public void framesPulseAndTurnWhileShownOnly() {
		final MysticLife service = Robolectric.setupService(MysticLife.class);
		final WallpaperService.Engine engine = service.onCreateEngine();

		engine.onVisibilityChanged(true);
		idle(1);
		assertTrue(service.base.getAlpha() < 0.9f && service.flower.getAlpha() < 0.9f);
		assertEquals(4.5f, service.sunRay.getRotation(), 0.1f);
		assertEquals(-4.5f, service.sunBack.getRotation(), 0.1f);

		engine.onVisibilityChanged(false);
		final float alpha = service.base.getAlpha();
		final float rotation = service.sunRay.getRotation();
		idle(1);
		assertEquals(alpha, service.base.getAlpha(), 0f);
		assertEquals(rotation, service.sunRay.getRotation(), 0f);
	}
}
