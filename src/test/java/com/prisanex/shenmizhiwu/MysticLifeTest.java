/*
 * Runs the wallpaper service under Robolectric and checks the scene it builds: layer order and
 * tints, per-frame pulsing and turning, scroll offsets, and rescaling on orientation changes. The
 * static helpers are shared with MysticLifeSettingsTest: layers renders the scene as text,
 * particleColor renders a colour modifier, and idle drives frames. Frames come from advancing the
 * main looper's clock, since the GLEngine used here posts its frames there. Some tests only start
 * the service; others also create an engine and feed it visibility and offset events directly.
 */
package com.prisanex.shenmizhiwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MysticLifeTest {
	/**
	 * One line per child in draw order. A Sprite is named by its texture region's string form, any
	 * other entity by its simple class name.
	 */
	static String layers(final Scene scene) {
		final StringBuilder layers = new StringBuilder();
		for (int i = 0; i < scene.getChildCount(); i++) {
			final Entity layer = scene.getChild(i);
			layers.append(layer instanceof Sprite ? ((Sprite) layer).getTextureRegion()
					: layer.getClass().getSimpleName());
			// Three decimals keep float noise out of the string comparisons. %n makes expected
			// strings use String.format too.
			layers.append(String.format(" %.3f %.3f %.3f%n", layer.getRed(), layer.getGreen(), layer.getBlue()));
		}
		return layers.toString();
	}

	/**
	 * Prints From-To pairs per channel, red, green, blue, to compare modifiers as text.
	 */
	static String particleColor(final ColorModifier color) {
		return String.format("%.3f-%.3f %.3f-%.3f %.3f-%.3f", color.getFromRed(), color.getToRed(),
				color.getFromGreen(), color.getToGreen(), color.getFromBlue(), color.getToBlue());
	}

	static void idle(final int seconds) {
		// Advances the main looper's clock and runs what falls due. GLEngine reposts itself every
		// 1000 / 60 = 16 ms in integer division, so one second gives about 62 frames while the
		// engine is resumed.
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

		// Becoming visible resumes GLEngine, which starts posting frames.
		engine.onVisibilityChanged(true);
		idle(1);
		assertTrue(service.base.getAlpha() < 0.9f && service.flower.getAlpha() < 0.9f);
		// After one second the two sun sprites have turned about 4.5 degrees in opposite
		// directions. The 0.1 tolerance absorbs frame timing.
		assertEquals(4.5f, service.sunRay.getRotation(), 0.1f);
		assertEquals(-4.5f, service.sunBack.getRotation(), 0.1f);

		engine.onVisibilityChanged(false);
		// Hiding removes the pending frame, so another second changes nothing. That is why these
		// checks use zero tolerance.
		final float alpha = service.base.getAlpha();
		final float rotation = service.sunRay.getRotation();
		idle(1);
		assertEquals(alpha, service.base.getAlpha(), 0f);
		assertEquals(rotation, service.sunRay.getRotation(), 0f);
	}

	/**
	 * Both emitter centres share one x, the five plant sprites share another, and the background
	 * has its own.
	 */
	static void assertCentres(final MysticLife service, final float emitterX, final float plantX, final float bgX) {
		assertEquals(emitterX, service.sparkleEmit.getCenterX(), 1e-3f);
		assertEquals(emitterX, service.fairyEmit.getCenterX(), 1e-3f);
		for (final Sprite layer : new Sprite[] { service.leaf, service.streamers, service.flower, service.glow, service.base }) {
			assertEquals(plantX, layer.getX(), 1e-3f);
		}
		assertEquals(bgX, service.bg.getX(), 1e-3f);
	}

	static void turn(final MysticLife service, final int orientation) {
		// Only orientation is set on the Configuration; every other field keeps its default.
		final Configuration configuration = new Configuration();
		configuration.orientation = orientation;
		service.onConfigurationChanged(configuration);
	}

	@Test
	public void scrollingMovesThePlantAndTheBackgroundAtHalfRateOnlyWhenOn() {
		final MysticLife service = Robolectric.setupService(MysticLife.class);
		final WallpaperService.Engine engine = service.onCreateEngine();

		// The last of five pages: 80 × (0.25 − 1) = −60 from the centre 240, the background −30.
		engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
		// Plant −16 − 60 = −76 and background −272 − 30 = −302. The emitters move by the full −60
		// from 240 to 180.
		assertCentres(service, 180f, -76f, -302f);

		service.getSharedPreferences(MysticLife.SHARED_PREFS_NAME, 0).edit().putBoolean("scrollCheck", false).commit();
		engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
		// With scrollCheck off, the same offsets leave every layer at its rest position: emitters
		// 240, plant −16, background −272.
		assertCentres(service, 240f, -16f, -272f);
	}

	// Robolectric's default display is 320×470 pixels: a 480×705 portrait scene, ratio 1.46875.
	@Test
	public void rotationRescalesTheSceneAndMovesTheCameraAndBack() {
		final MysticLife service = Robolectric.setupService(MysticLife.class);
		final Scene scene = service.getEngine().getScene();
		final Camera camera = service.getEngine().getCamera();

		turn(service, Configuration.ORIENTATION_LANDSCAPE);
		// Landscape squeezes x by 1/1.46875 and stretches y by 1.46875.
		assertEquals(1 / 1.46875f, scene.getScaleX(), 1e-4f);
		assertEquals(1.46875f, scene.getScaleY(), 1e-4f);
		// 240 / 1.46875 ≈ 163.40 and 352.5 × 1.46875 × 1.4 ≈ 724.83. The tolerances fit these
		// rounded products.
		assertEquals(240 / 1.46875f, camera.getCenterX(), 1e-3f);
		assertEquals(352.5f * 1.46875f * 1.4f, camera.getCenterY(), 1e-2f);

		turn(service, Configuration.ORIENTATION_PORTRAIT);
		// Turning back restores the exact portrait values: scale 1 and centre (240, 352.5), half
		// of 480×705.
		assertEquals(1f, scene.getScaleX(), 0f);
		assertEquals(1f, scene.getScaleY(), 0f);
		assertEquals(240f, camera.getCenterX(), 0f);
		assertEquals(352.5f, camera.getCenterY(), 0f);
	}

	@Test
	public void aSettingChangedInLandscapeKeepsTheSceneStretched() {
		final MysticLife service = Robolectric.setupService(MysticLife.class);
		// Changing the qualifiers, not just sending a configuration, makes resource lookups during
		// the later rebuild report landscape too.
		RuntimeEnvironment.setQualifiers("+land");
		turn(service, Configuration.ORIENTATION_LANDSCAPE);

		service.getSharedPreferences(MysticLife.SHARED_PREFS_NAME, 0).edit().putString("flowerList", "红色").commit();
		// The scene rebuilt after the setting change still carries the landscape stretch.
		assertEquals(1 / 1.46875f, service.getEngine().getScene().getScaleX(), 1e-4f);
		assertEquals(1.46875f, service.getEngine().getScene().getScaleY(), 1e-4f);
	}

	// 470×320 pixels: a 705×480 landscape scene, ratio 480 / 705.
	@Test
	@Config(qualifiers = "land")
	public void landscapeLoadedSceneStretchesOnceForEachPortraitChange() {
		final MysticLife service = Robolectric.setupService(MysticLife.class);
		final Scene scene = service.getEngine().getScene();

		turn(service, Configuration.ORIENTATION_PORTRAIT);
		turn(service, Configuration.ORIENTATION_PORTRAIT);
		// 705/480 = 1.46875, the ratio applied once. Two portrait turns in a row must not square
		// it.
		assertEquals(705f / 480, scene.getScaleX(), 1e-4f);
		assertEquals(480f / 705, scene.getScaleY(), 1e-4f);
	}

	@Test
	@Config(qualifiers = "w400dp-h400dp")
	public void squareDisplayLoadsAsPortrait() {
		final MysticLife service = Robolectric.setupService(MysticLife.class);

		// A square display takes the same mode as a portrait one.
		assertEquals(1, service.mode);
		// The centre y is 240, not the 352.5 of the 470-pixel display. The scene still gets all 10
		// default layers.
		assertEquals(240f, service.getEngine().getCamera().getCenterY(), 0f);
		assertEquals(10, service.getEngine().getScene().getChildCount());
	}
}
