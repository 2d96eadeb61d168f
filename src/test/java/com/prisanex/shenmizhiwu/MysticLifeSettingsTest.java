/*
 * Starts the wallpaper service and its settings activity under Robolectric, changes preferences
 * through the screen's own preference objects, and checks the scene the service rebuilds. The
 * service is set up first, so it is already running when the settings write. Each test reads the
 * live scene with MysticLifeTest.layers, one line per child in draw order, after the last choice.
 * Since a choice persists its value at once, a test can make several choices in a row and check
 * only the final scene.
 */
package com.prisanex.shenmizhiwu;

import static com.prisanex.shenmizhiwu.MysticLifeTest.layers;
import static com.prisanex.shenmizhiwu.MysticLifeTest.particleColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import java.util.Arrays;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MysticLifeSettingsTest {
	MysticLife service;
	MysticLifeSettings settings;

	@Before
	public void start() {
		service = Robolectric.setupService(MysticLife.class);
		settings = Robolectric.setupActivity(MysticLifeSettings.class);
	}

	/**
	 * Fails with the value as its message when it is not one of the list's entry values, so a
	 * misspelt choice stops here instead of storing an unknown string. setValue then persists the
	 * value like a user's pick.
	 */
	void choose(final String key, final String value) {
		final ListPreference list = (ListPreference) settings.findPreference(key);
		assertTrue(value, Arrays.asList(list.getEntryValues()).contains(value));
		list.setValue(value);
	}

	/**
	 * setChecked persists the new state, as a tap on the box would.
	 */
	void check(final String key, final boolean checked) {
		((CheckBoxPreference) settings.findPreference(key)).setChecked(checked);
	}

	@Test
	public void plantAndBackgroundChoicesRebuildTheRunningScene() {
		choose("plantList", "南瓜");
		choose("stylebgList", "背景 3");

		// Only the first four layers are compared, background first. The plant choice swaps the
		// leaf, stem and flower textures to the set numbered 4, and the background choice picks
		// bg3. Every tint stays at its default.
		assertTrue(layers(service.getEngine().getScene()).startsWith(String.format("gfx/bg3.png 0.502 1.000 0.561%n"
				+ "gfx/leaf4.png 0.502 1.000 0.561%n"
				+ "gfx/stem4.png 1.000 0.996 0.502%n"
				+ "gfx/flower4.png 1.000 0.725 0.502%n")));
	}

	@Test
	public void colourSizeAndCornerChoicesTintAndPlaceTheirLayers() {
		choose("leafList", "Aqua");
		choose("backList", "蓝色");
		choose("glowList", "紫色");
		choose("bgGlowList", "红色");
		choose("ray2List", "青色");
		choose("particle2List", "Aqua");
		choose("size1List", "强");
		choose("size2List", "强");
		choose("posList", "左");

		// Compared with the default scene, each colour choice changes one tint: background, leaf,
		// middleglow1, baseglow1 and the second sun.png. The stem, the flower and the first sun
		// keep theirs. Both ParticleSystem entities stay white, and the particle colour is read
		// from the modifier below.
		assertEquals(String.format("gfx/bg1.png 0.671 0.741 1.000%n"
				+ "gfx/leaf1.png 0.502 1.000 0.796%n"
				+ "gfx/steam1.png 1.000 0.996 0.502%n"
				+ "gfx/flower1.png 1.000 0.725 0.502%n"
				+ "gfx/middleglow1.png 1.000 0.502 0.502%n"
				+ "gfx/baseglow1.png 0.961 0.502 1.000%n"
				+ "ParticleSystem 1.000 1.000 1.000%n"
				+ "ParticleSystem 1.000 1.000 1.000%n"
				+ "gfx/sun.png 1.000 0.996 0.502%n"
				+ "gfx/sun.png 0.502 0.961 1.000%n"), layers(service.getEngine().getScene()));
		// From and To are equal in every channel, so the sparkles keep one colour for their whole
		// life.
		assertEquals("0.502-0.502 1.000-1.000 0.796-0.796", particleColor(service.sparkleColor));
		// Two size choices at the same level scale the sun layers differently: 5.5 on the ray and
		// 5 on the back.
		assertEquals(5.5f, service.sunRay.getScaleX(), 0f);
		assertEquals(5f, service.sunBack.getScaleY(), 0f);
		// The corner choice moves both sun sprites to the same x, −256.
		assertEquals(-256f, service.sunRay.getX(), 0f);
		assertEquals(-256f, service.sunBack.getX(), 0f);
	}

	@Test
	public void particlesAndSunOffStayOutOfTheSceneAfterTheNextRebuild() {
		check("particleCheck", false);
		check("SunEnabled", false);
		// The flower choice forces a rebuild after both switches are off, so the scene reflects
		// both.
		choose("flowerList", "白色");

		final Scene scene = service.getEngine().getScene();
		// The 10 default layers, minus two ParticleSystem and two sun.png entries, leave 6. The
		// last of them is the untinted baseglow1.
		assertEquals(6, scene.getChildCount());
		assertTrue(layers(scene).endsWith(String.format("gfx/baseglow1.png 1.000 1.000 1.000%n")));
	}
}
