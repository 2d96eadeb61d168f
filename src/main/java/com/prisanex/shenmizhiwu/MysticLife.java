/*
 * Runs an AndEngine live wallpaper that draws a plant built from five 512-unit sprites, a dimmed
 * additive background, two drifting particle systems and two counter-rotating sun-ray sprites, all
 * restyled from shared preferences. onLoadEngine sizes a camera 480 game units across its shorter
 * side and must run first, because onLoadResources loads every texture through the engine it
 * creates and registers this service as the preference listener. onLoadScene then calls
 * onSharedPreferenceChanged, which picks texture regions, rebuilds the whole scene through
 * scene(), tints and sizes its sprites, hands it to the engine and reapplies orientation scaling.
 * Every later preference change repeats that full rebuild. Home-screen offsets reach
 * offsetsChanged through the inner GL engine and slide the plant and background sideways, and
 * onConfigurationChanged stretches the scene when portrait and landscape swap.
 */
package com.prisanex.shenmizhiwu;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import javax.microedition.khronos.opengles.GL10;

import com.pls.Service;

import net.rbgrn.opengl.GLWallpaperService;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class MysticLife extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener, ColorPickerDialog.OnColorChangedListener,
		IOffsetsChanged {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final String SHARED_PREFS_NAME = "settings";

	// ===========================================================
	// Fields
	// ===========================================================

	private static int CAMERA_WIDTH = 480;
	/**
	 * Both camera sizes are static, so every instance of the service shares them; onLoadEngine
	 * replaces these defaults with the game-unit size it derives from the display, and screenX and
	 * screenY are copied from them.
	 */
	private static int CAMERA_HEIGHT = 800;
	private Camera mCamera;
	private BitmapTextureAtlas flowerTextureAtlas;
	private TextureRegion flowerTextureRegion;
	private BitmapTextureAtlas streamersTextureAtlas;
	private TextureRegion streamersTextureRegion;
	private TextureRegion leafTextureRegion;
	private BitmapTextureAtlas leafTextureAtlas;
	private BitmapTextureAtlas glowTextureAtlas;
	private TextureRegion glowTextureRegion;
	private BitmapTextureAtlas baseTextureAtlas;
	private TextureRegion baseTextureRegion;
	private BitmapTextureAtlas particleTextureAtlas;
	private TextureRegion particleTextureRegion;
	private BitmapTextureAtlas bgTextureAtlas;
	private TextureRegion bgTextureRegion;
	private TextureRegion sunRayTextureRegion;
	private BitmapTextureAtlas sunRayTextureAtlas;
	private TextureRegion flower1TextureRegion;
	private BitmapTextureAtlas flower1TextureAtlas;
	private TextureRegion leaf1TextureRegion;
	private BitmapTextureAtlas leaf1TextureAtlas;
	private BitmapTextureAtlas streamers1TextureAtlas;
	private TextureRegion streamers1TextureRegion;
	private BitmapTextureAtlas bg1TextureAtlas;
	private TextureRegion bg1TextureRegion;
	private BitmapTextureAtlas flower2TextureAtlas;
	private TextureRegion flower2TextureRegion;
	private TextureRegion leaf2TextureRegion;
	private BitmapTextureAtlas leaf2TextureAtlas;
	private TextureRegion streamers2TextureRegion;
	private BitmapTextureAtlas streamers2TextureAtlas;
	private BitmapTextureAtlas bg2TextureAtlas;
	private TextureRegion bg2TextureRegion;
	private BitmapTextureAtlas flower3TextureAtlas;
	private TextureRegion flower3TextureRegion;
	private BitmapTextureAtlas leaf3TextureAtlas;
	private TextureRegion leaf3TextureRegion;
	private BitmapTextureAtlas streamers3TextureAtlas;
	private TextureRegion streamers3TextureRegion;

	/**
	 * The flower and base layers use faderSprite so their alpha pulses by itself, while the other
	 * layers are plain sprites. Each rebuild in scene() replaces all of these references with new
	 * objects.
	 */
	faderSprite base;
	faderSprite flower;
	Sprite leaf;
	Sprite glow;
	Sprite streamers;
	Scene scene;
	Sprite bg;
	Sun sunRay;
	Sun sunBack;
	/**
	 * These regions are chosen by onSharedPreferenceChanged from the plant and background settings
	 * and read by scene(), so they must be set before it runs. An unrecognized label keeps the
	 * previous choice, which is null before the first match.
	 */
	private TextureRegion bgSet;
	private TextureRegion leafSet;
	private TextureRegion flowerSet;
	private TextureRegion stemSet;
	AccelerationInitializer fairyAccel;
	ParticleSystem sparklePart;
	CircleOutlineParticleEmitter sparkleEmit;
	VelocityInitializer sparkleVelocity;
	ColorModifier fairyColor;
	CircleOutlineParticleEmitter fairyEmit;
	ParticleSystem fairyPart;
	org.anddev.andengine.engine.Engine mEngine;
	/**
	 * Opened in onLoadResources and read by onLoadScene, so resources have to load before the
	 * first scene is built.
	 */
	private SharedPreferences prefs;
	int centerX;
	int centerY;
	float sceneX;
	float sceneY;
	/**
	 * Copied from the scrollCheck setting on each rebuild; offsetsChanged checks it to choose
	 * between the sliding layout and a fixed centered one.
	 */
	boolean scroll;
	/**
	 * Camera width and height in game units, set at the end of onLoadEngine. Every layout position
	 * in scene() and offsetsChanged is measured from them.
	 */
	float screenX = 0f;
	float screenY = 0f;
	/**
	 * Camera center used to restore the view in onConfigurationChanged; with a 480 by 853 camera
	 * it is (240, 426.5).
	 */
	float xCenter = 0f;
	float yCenter = 0f;
	float size1 = 2f;
	float size2 = 2f;
	/**
	 * Starts as a constant white color modifier and is replaced by particleColor on every
	 * preference change, before scene() attaches it to the sparkle system.
	 */
	ColorModifier sparkleColor = new ColorModifier(1f, 1f, 1f, 1f, 1f, 1f, 0f, 3f);
	/**
	 * Camera height divided by width, for example 853.33 / 480 = 1.778 for a portrait camera or
	 * 480 / 853.33 = 0.5625 for a landscape one. onConfigurationChanged divides or multiplies the
	 * scene scale by it.
	 */
	float screenRatio = 0f;
	/**
	 * Orientation the camera was sized for in onLoadEngine: 1 when the display was portrait or
	 * square, 2 when it was landscape.
	 */
	int mode = 1;

	// builds a new scene from the currently selected settings
	Scene scene() {

		// particle #1 properties
		sparkleVelocity = new VelocityInitializer(-15, 15, -20, -25);

		// particle #2 properties
		fairyAccel = new AccelerationInitializer(-2, 2, -10, -15);

		// setting the position of our texture to be in the bottom of the screen
		// and centered along the x axis
		final float posX = screenX / 2 - flowerTextureRegion.getWidth() / 2;
		// All five layer sprites are 512 by 512 and share this top-left corner, centered
		// horizontally and flush with the bottom of the camera. For example, with screenX 480 and
		// a 512-wide region, posX is 240 - 256 = -16 and posY is screenY - 512. The size of
		// flowerTextureRegion is used for every plant set.
		final float posY = screenY - flowerTextureRegion.getHeight();

		// A new Scene is built on each call. The caller detaches the old scene's children before
		// this and gives the result to the engine afterwards. Children draw in attach order, so
		// the layers are attached back to front.
		scene = new Scene();

		// initializing our scene sprites back to front
		// leaf sprite
		leaf = new Sprite(posX, posY, 512f, 512f, leafSet);
		scene.attachChild(leaf);

		// streamers/stem sprite
		streamers = new Sprite(posX, posY, 512f, 512f, stemSet);
		scene.attachChild(streamers);

		// top flower sprite
		flower = new faderSprite(posX, posY, 512f, 512f, flowerSet);
		// This layer blends additively over what is behind it.
		flower.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		scene.attachChild(flower);

		// glow sprite (center)
		glow = new Sprite(posX, posY, 512f, 512f, glowTextureRegion);
		// Uses the same source-alpha, one blend as the flower, so the glow only adds light and
		// never darkens the layers below it.
		glow.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		scene.attachChild(glow);

		// base sprite
		base = new faderSprite(posX, posY, 512f, 512f, baseTextureRegion);
		// The base is attached after the glow, so it draws on top of it. Like the flower, its
		// alpha pulses between 0.8 and 1 through faderSprite.
		scene.attachChild(base);
		
		// initialize sparkle particle emitter
		sparkleEmit = new CircleOutlineParticleEmitter(256, 256, 40);
		// The minimum and maximum rates are both 1, so the system emits one particle per second,
		// and it keeps at most 6 alive. Each particle lives 10 seconds, so the cap is reached and
		// the count stays near 6.
		sparklePart = new ParticleSystem(sparkleEmit,1,1,6, particleTextureRegion);
		// The 256,256 center given to the constructor is replaced here by the horizontal middle,
		// 100 units above the bottom. Particles spawn on a circle of radius 40 around that point.
		sparkleEmit.setCenter(screenX / 2, screenY - 100);

		// system particles initializers
		sparklePart.addParticleInitializer(new ColorInitializer(1, 1, 1));
		// Particles start fully transparent and the alpha modifiers below fade them in, so a new
		// particle never appears at full brightness.
		sparklePart.addParticleInitializer(new AlphaInitializer(0));
		sparklePart.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		
		// Each particle's velocity is drawn from -15..15 horizontally and -25..-20 vertically.
		// Because AndEngine's y axis points down, sparkles drift upward with some sideways spread.
		sparklePart.addParticleInitializer(sparkleVelocity);
		// The two scale modifiers grow each particle from 0.5 to 1 over its first 5 seconds, then
		// shrink it back to 0 between 5 and 10 seconds.
		sparklePart.addParticleModifier(new ScaleModifier(0.5f, 1f, 0f, 5f));
		sparklePart.addParticleModifier(new ScaleModifier(1f, 0f, 5f, 10f));
		// The tint comes from particleColor and holds one constant color over the first 3 seconds
		// of a particle's life.
		sparklePart.addParticleModifier(sparkleColor);
		// Alpha rises from 0 to 1 over seconds 0-4, holds, then falls to 0 over seconds 7-9. That
		// is one second before the expire modifier removes the particle at exactly 10 seconds.
		sparklePart.addParticleModifier(new AlphaModifier(0.0f, 1.0f, 0.0f, 4f));
		sparklePart.addParticleModifier(new AlphaModifier(1.0f, 0.0f, 7f, 9f));
		sparklePart.addParticleModifier(new ExpireModifier(10, 10));
		
		scene.attachChild(sparklePart);
		
		// initialize fairy particle emitter
		fairyEmit = new CircleOutlineParticleEmitter(256, 256, 60);
		// The fairy system uses a wider 60-unit ring, at most 4 particles, and an acceleration
		// instead of a start velocity. Its scale and alpha curves match the sparkles.
		fairyPart = new ParticleSystem(fairyEmit,1,1,4, particleTextureRegion);
		fairyEmit.setCenter(screenX / 2, screenY - 100);

		// system particles initializers
		fairyPart.addParticleInitializer(new ColorInitializer(1, 1, 1));
		fairyPart.addParticleInitializer(new AlphaInitializer(0));
		// Acceleration is drawn from -2..2 horizontally and -15..-10 vertically, so fairies start
		// at rest and speed up upward over their life.
		fairyPart.addParticleInitializer(fairyAccel);
		fairyPart.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		fairyPart.addParticleModifier(new ScaleModifier(0.5f, 1f, 0f, 5f));
		fairyPart.addParticleModifier(new ScaleModifier(1f, 0f, 5f, 10f));
		// fairyColor is whatever particleColor last returned; onSharedPreferenceChanged sets it
		// before calling scene().
		fairyPart.addParticleModifier(fairyColor);
		fairyPart.addParticleModifier(new AlphaModifier(0.0f, 1.0f, 0.0f, 4f));
		fairyPart.addParticleModifier(new AlphaModifier(1.0f, 0.0f, 7f, 9f));
		fairyPart.addParticleModifier(new ExpireModifier(10, 10));
		scene.attachChild(fairyPart);
		
		// initialize background sprite
		bg = new Sprite(0, 0, 1024f, 1024f, bgSet);
		// The background is additive and dimmed to 37% alpha, so it tints what it overlaps rather
		// than covering it.
		bg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		bg.setAlpha(0.37f);
		// Index 0 puts the background first among the children, so it draws behind the plant even
		// though it is created last. It stays at the camera origin until offsetsChanged moves it.
		scene.attachChild(bg,0);

		// Front Sun rays sprite
		sunRay = new Sun(screenX - sunRayTextureRegion.getWidth()/2, 0-sunRayTextureRegion.getWidth()/2, 512f, 512f, sunRayTextureRegion);
		// The front rays are centered on the top-right corner. x is screenX minus half the region
		// width and y is minus that half, so a 512-wide region spans screenX - 256 to screenX +
		// 256. Scale 2 equals the "弱" size choice.
		sunRay.setScale(2f);
		// Rotation in degrees per second, applied by the Sun's own physics handler. The back rays
		// turn at -4.5, so the two layers counter-rotate.
		sunRay.sunPhysics.setAngularVelocity(4.5f);
		sunRay.registerUpdateHandler(new PhysicsHandler(sunRay));
		scene.attachChild(sunRay);
		
		// Back Sun rays sprite
		sunBack = new Sun(screenX - sunRayTextureRegion.getWidth()/2,0-sunRayTextureRegion.getWidth()/2, 512f, 512f, sunRayTextureRegion);
		// The back rays share the front rays' corner and texture but are smaller. They are
		// attached after the front rays, so they draw on top of them.
		sunBack.setScale(1.5f);
		sunBack.sunPhysics.setAngularVelocity(-4.5f);
		sunBack.registerUpdateHandler(new PhysicsHandler(sunBack));
		scene.attachChild(sunBack);

		sceneX = scene.getX();
		sceneY = scene.getY();
		// return the loaded scene
		return scene;
	}

	// methods to apply the settings selected by the user
	void flowerColor(String color) {
		// Each recognized label sets one fixed RGB tint on the flower. The checks are independent
		// ifs, so an unrecognized label changes nothing and a freshly built sprite keeps its
		// default color.
		if (color.equals("白色"))
			flower.setColor(1f, 1f, 1f);
		if (color.equals("红色"))
			flower.setColor(1f, 0.5019608f, 0.5019608f);
		if (color.equals("橙色"))
			flower.setColor(1f, 0.7254902f, 0.5019608f);
		if (color.equals("黄色"))
			flower.setColor(1f, 0.99607843f, 0.5019608f);
		if (color.equals("绿色"))
			flower.setColor(0.5019608f, 1f, 0.56078434f);
		if (color.equals("Aqua"))
			flower.setColor(0.5019608f, 1f, 0.79607844f);
		if (color.equals("青色"))
			flower.setColor(0.5019608f, 0.9607843f, 1f);
		if (color.equals("蓝色"))
			flower.setColor(0.67058825f, 0.7411765f, 1f);
		if (color.equals("紫色"))
			flower.setColor(0.9607843f, 0.5019608f, 1f);
	}

	/**
	 * Uses the same label-to-tint table as flowerColor, applied to the base sprite. It must run
	 * after scene() has created that sprite.
	 */
	void baseColor(String color) {
		if (color.equals("白色"))
			base.setColor(1f, 1f, 1f);
		if (color.equals("红色"))
			base.setColor(1f, 0.5019608f, 0.5019608f);
		if (color.equals("橙色"))
			base.setColor(1f, 0.7254902f, 0.5019608f);
		if (color.equals("黄色"))
			base.setColor(1f, 0.99607843f, 0.5019608f);
		if (color.equals("绿色"))
			base.setColor(0.5019608f, 1f, 0.56078434f);
		if (color.equals("Aqua"))
			base.setColor(0.5019608f, 1f, 0.79607844f);
		if (color.equals("青色"))
			base.setColor(0.5019608f, 0.9607843f, 1f);
		if (color.equals("蓝色"))
			base.setColor(0.67058825f, 0.7411765f, 1f);
		if (color.equals("紫色"))
			base.setColor(0.9607843f, 0.5019608f, 1f);
	}

	/**
	 * Tints the stem layer with the same table. Because a sprite's color multiplies its texture,
	 * the first label's white shows the texture unchanged.
	 */
	void streamersColor(String color) {
		if (color.equals("白色"))
			streamers.setColor(1f, 1f, 1f);
		if (color.equals("红色"))
			streamers.setColor(1f, 0.5019608f, 0.5019608f);
		if (color.equals("橙色"))
			streamers.setColor(1f, 0.7254902f, 0.5019608f);
		if (color.equals("黄色"))
			streamers.setColor(1f, 0.99607843f, 0.5019608f);
		if (color.equals("绿色"))
			streamers.setColor(0.5019608f, 1f, 0.56078434f);
		if (color.equals("Aqua"))
			streamers.setColor(0.5019608f, 1f, 0.79607844f);
		if (color.equals("青色"))
			streamers.setColor(0.5019608f, 0.9607843f, 1f);
		if (color.equals("蓝色"))
			streamers.setColor(0.67058825f, 0.7411765f, 1f);
		if (color.equals("紫色"))
			streamers.setColor(0.9607843f, 0.5019608f, 1f);
	}

	/**
	 * Tints the glow layer. With its additive blend, darker tints add less light to the layers
	 * below.
	 */
	void glowColor(String color) {
		if (color.equals("白色"))
			glow.setColor(1f, 1f, 1f);
		if (color.equals("红色"))
			glow.setColor(1f, 0.5019608f, 0.5019608f);
		if (color.equals("橙色"))
			glow.setColor(1f, 0.7254902f, 0.5019608f);
		if (color.equals("黄色"))
			glow.setColor(1f, 0.99607843f, 0.5019608f);
		if (color.equals("绿色"))
			glow.setColor(0.5019608f, 1f, 0.56078434f);
		if (color.equals("Aqua"))
			glow.setColor(0.5019608f, 1f, 0.79607844f);
		if (color.equals("青色"))
			glow.setColor(0.5019608f, 0.9607843f, 1f);
		if (color.equals("蓝色"))
			glow.setColor(0.67058825f, 0.7411765f, 1f);
		if (color.equals("紫色"))
			glow.setColor(0.9607843f, 0.5019608f, 1f);
	}

	/**
	 * Tints the leaf layer, the rearmost plant sprite, with the same nine-entry table.
	 */
	void leafColor(String color) {
		if (color.equals("白色"))
			leaf.setColor(1f, 1f, 1f);
		if (color.equals("红色"))
			leaf.setColor(1f, 0.5019608f, 0.5019608f);
		if (color.equals("橙色"))
			leaf.setColor(1f, 0.7254902f, 0.5019608f);
		if (color.equals("黄色"))
			leaf.setColor(1f, 0.99607843f, 0.5019608f);
		if (color.equals("绿色"))
			leaf.setColor(0.5019608f, 1f, 0.56078434f);
		if (color.equals("Aqua"))
			leaf.setColor(0.5019608f, 1f, 0.79607844f);
		if (color.equals("青色"))
			leaf.setColor(0.5019608f, 0.9607843f, 1f);
		if (color.equals("蓝色"))
			leaf.setColor(0.67058825f, 0.7411765f, 1f);
		if (color.equals("紫色"))
			leaf.setColor(0.9607843f, 0.5019608f, 1f);
	}

	/**
	 * Tints the front rays separately from the back rays, so the two counter-rotating layers can
	 * differ in color.
	 */
	void sunRayColor(String color) {
		if (color.equals("白色"))
			sunRay.setColor(1f, 1f, 1f);
		if (color.equals("红色"))
			sunRay.setColor(1f, 0.5019608f, 0.5019608f);
		if (color.equals("橙色"))
			sunRay.setColor(1f, 0.7254902f, 0.5019608f);
		if (color.equals("黄色"))
			sunRay.setColor(1f, 0.99607843f, 0.5019608f);
		if (color.equals("绿色"))
			sunRay.setColor(0.5019608f, 1f, 0.56078434f);
		if (color.equals("Aqua"))
			sunRay.setColor(0.5019608f, 1f, 0.79607844f);
		if (color.equals("青色"))
			sunRay.setColor(0.5019608f, 0.9607843f, 1f);
		if (color.equals("蓝色"))
			sunRay.setColor(0.67058825f, 0.7411765f, 1f);
		if (color.equals("紫色"))
			sunRay.setColor(0.9607843f, 0.5019608f, 1f);
	}
	
	/**
	 * Tints the background. The tint combines with the 0.37 alpha and additive blend set in
	 * scene().
	 */
	void bgColor(String color) {
		if (color.equals("白色"))
			bg.setColor(1f, 1f, 1f);
		if (color.equals("红色"))
			bg.setColor(1f, 0.5019608f, 0.5019608f);
		if (color.equals("橙色"))
			bg.setColor(1f, 0.7254902f, 0.5019608f);
		if (color.equals("黄色"))
			bg.setColor(1f, 0.99607843f, 0.5019608f);
		if (color.equals("绿色"))
			bg.setColor(0.5019608f, 1f, 0.56078434f);
		if (color.equals("Aqua"))
			bg.setColor(0.5019608f, 1f, 0.79607844f);
		if (color.equals("青色"))
			bg.setColor(0.5019608f, 0.9607843f, 1f);
		if (color.equals("蓝色"))
			bg.setColor(0.67058825f, 0.7411765f, 1f);
		if (color.equals("紫色"))
			bg.setColor(0.9607843f, 0.5019608f, 1f);
	}
	/**
	 * Tints the back rays. They use the same texture as the front rays, so color and scale are
	 * what tell them apart.
	 */
	void sunBackColor(String color) {
		if (color.equals("白色"))
			sunBack.setColor(1f, 1f, 1f);
		if (color.equals("红色"))
			sunBack.setColor(1f, 0.5019608f, 0.5019608f);
		if (color.equals("橙色"))
			sunBack.setColor(1f, 0.7254902f, 0.5019608f);
		if (color.equals("黄色"))
			sunBack.setColor(1f, 0.99607843f, 0.5019608f);
		if (color.equals("绿色"))
			sunBack.setColor(0.5019608f, 1f, 0.56078434f);
		if (color.equals("Aqua"))
			sunBack.setColor(0.5019608f, 1f, 0.79607844f);
		if (color.equals("青色"))
			sunBack.setColor(0.5019608f, 0.9607843f, 1f);
		if (color.equals("蓝色"))
			sunBack.setColor(0.67058825f, 0.7411765f, 1f);
		if (color.equals("紫色"))
			sunBack.setColor(0.9607843f, 0.5019608f, 1f);
	}

	/**
	 * Builds a modifier that holds a particle at one color from second 0 to 3, using the same
	 * tints as the sprite methods; each red, green and blue pair has equal from and to values.
	 * Returns null when the label matches none of the nine checks.
	 */
	ColorModifier particleColor(String color) {
		ColorModifier colorModifier = null;
		if (color.equals("白色"))
			colorModifier = new ColorModifier(1, 1, 1, 1, 1, 1, 0f, 3f);
		if (color.equals("红色"))
			colorModifier = new ColorModifier(1, 1, 0.5019608f, 0.5019608f, 0.5019608f,
					0.5019608f, 0f, 3f);
		if (color.equals("橙色"))
			colorModifier = new ColorModifier(1, 1, 0.7254902f, 0.7254902f, 0.5019608f,
					0.5019608f, 0f, 3f);
		if (color.equals("黄色"))
			colorModifier = new ColorModifier(1, 1, 0.99607843f, 0.99607843f, 0.5019608f,
					0.5019608f, 0f, 3f);
		if (color.equals("绿色"))
			colorModifier = new ColorModifier(0.5019608f,
					0.5019608f, 1f, 1f, 0.56078434f,
					0.56078434f, 0f, 3f);
		if (color.equals("Aqua"))
			colorModifier = new ColorModifier(0.5019608f,
					0.5019608f, 1f, 1f, 0.79607844f,
					0.79607844f, 0f, 3f);
		if (color.equals("青色"))
			colorModifier = new ColorModifier(0.5019608f, 0.5019608f, 0.9607843f,
					0.9607843f, 1, 1, 0f, 3f);
		if (color.equals("蓝色"))
			colorModifier = new ColorModifier(0.67058825f, 0.67058825f,
					0.7411765f, 0.7411765f, 1, 1, 0f, 3f);
		if (color.equals("紫色"))
			colorModifier = new ColorModifier(0.9607843f, 0.9607843f, 0.5019608f,
					0.5019608f, 1, 1, 0f, 3f);
		return colorModifier;
	}

	/**
	 * Ignores which key changed and rebuilds everything from all stored settings; onLoadScene
	 * calls it with a null key for the first build. Settings that are missing fall back to the
	 * defaults given here.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

		String plant = prefs.getString("plantList", "植物 1");
		String flowerTint = prefs.getString("flowerList", "橙色");
		String streamersTint = prefs.getString("streamersList", "黄色");
		// The base sprite takes its tint from the glowList key, and the glow sprite takes its tint
		// from bgGlowList.
		String baseTint = prefs.getString("glowList", "白色");
		String glowTint = prefs.getString("bgGlowList", "橙色");
		String leafTint = prefs.getString("leafList", "绿色");
		String fairyTint = prefs.getString("particle1List", "黄色");
		String sparkleTint = prefs.getString("particle2List", "绿色");
		String background = prefs.getString("stylebgList", "背景 1");
		String bgTint = prefs.getString("backList", "绿色");
		String sunRayTint = prefs.getString("ray1List", "黄色");
		String sunBackTint = prefs.getString("ray2List", "白色");
		String sunRaySize = prefs.getString("size1List", "弱");
		String sunBackSize = prefs.getString("size2List", "弱");
		String sunCorner = prefs.getString("posList", "右");
		boolean particlesEnabled = prefs.getBoolean("particleCheck", true);
		boolean sunEnabled = prefs.getBoolean("SunEnabled", true);
		scroll = prefs.getBoolean("scrollCheck", true);
		
		// Both particle modifiers must be built before scene(), which attaches them to the new
		// particle systems.
		fairyColor = particleColor(fairyTint);
		sparkleColor = particleColor(sparkleTint);
		
		//retrieve plant/background
		if (background.equals("背景 1"))
			bgSet = bgTextureRegion;
		if (background.equals("背景 2"))
			bgSet = bg1TextureRegion;
		if (background.equals("背景 3"))
			bgSet = bg2TextureRegion;
		// Each plant label swaps the flower, leaf and stem regions together, so the three layers
		// always come from the same set.
		if (plant.equals("植物 1")) {
			flowerSet = flowerTextureRegion;
			leafSet = leafTextureRegion;
			stemSet = streamersTextureRegion;
		}
		if (plant.equals("植物 2")) {
			flowerSet = flower1TextureRegion;
			leafSet = leaf1TextureRegion;
			stemSet = streamers1TextureRegion;
		}
		if (plant.equals("植物 3")) {
			flowerSet = flower2TextureRegion;
			leafSet = leaf2TextureRegion;
			stemSet = streamers2TextureRegion;
		}
		if (plant.equals("南瓜")) {
			flowerSet = flower3TextureRegion;
			leafSet = leaf3TextureRegion;
			stemSet = streamers3TextureRegion;
		}

		// The old scene's children are detached before the rebuild; the field then points to the
		// new scene.
		if (scene != null)
			scene.detachChildren();
		
		// The tints, sizes and corner placement below all act on sprites this call creates, so
		// they must come after it.
		scene = scene();
		flowerColor(flowerTint);
		streamersColor(streamersTint);
		baseColor(baseTint);
		glowColor(glowTint);
		leafColor(leafTint);
		bgColor(bgTint);
		sunRayColor(sunRayTint);
		sunBackColor(sunBackTint);
		
		// set sun size
		if (sunRaySize.equals("弱"))
			sunRay.setScale(2f);
		// The three size labels give front-ray scales 2, 3.5 and 5.5 and back-ray scales 1.5, 3
		// and 5. The first label repeats the scales scene() already set.
		if (sunRaySize.equals("中"))
			sunRay.setScale(3.5f);
		if (sunRaySize.equals("强"))
			sunRay.setScale(5.5f);
		if (sunBackSize.equals("弱"))
			sunBack.setScale(1.5f);
		if (sunBackSize.equals("中"))
			sunBack.setScale(3f);
		if (sunBackSize.equals("强"))
			sunBack.setScale(5f);
		
		// set position
		if (sunCorner.equals("右")) {
			// The right-corner case repeats the placement from scene(). The left case centers both
			// ray sprites on the top-left corner, for example at -256, -256 with a 512-wide
			// region.
			sunRay.setPosition(screenX - sunRayTextureRegion.getWidth()/2, 0-sunRayTextureRegion.getWidth()/2);
			sunBack.setPosition(screenX - sunRayTextureRegion.getWidth()/2, 0-sunRayTextureRegion.getWidth()/2);
		}
		if (sunCorner.equals("左")) {
			sunRay.setPosition(0-sunRayTextureRegion.getWidth()/2, 0-sunRayTextureRegion.getWidth()/2);
			sunBack.setPosition(0-sunRayTextureRegion.getWidth()/2, 0-sunRayTextureRegion.getWidth()/2);
		}
		// remove particle if disabled
		if (!particlesEnabled) {
			// Disabled particles and rays are removed from the freshly built scene, not skipped
			// while building it. So scene() always creates them, and offsetsChanged can still move
			// the emitters.
			scene.detachChild(fairyPart);
			scene.detachChild(sparklePart);
		}
		// disable sun if settings say so
		if (!sunEnabled) {
			scene.detachChild(sunBack);
			scene.detachChild(sunRay);
		}
		// Swaps the live scene on the engine created in onLoadEngine, stretched for the current
		// orientation like the scene it replaces.
		mEngine.setScene(scene);
		onConfigurationChanged(getResources().getConfiguration());
	}

	/**
	 * The engine calls this after resources are loaded. The first scene is built through the
	 * preference handler, so first load and later changes share one path.
	 */
	@Override
	public Scene onLoadScene() {
		onSharedPreferenceChanged(prefs, null);
		return scene;
	}

	/**
	 * Reached from onCommand for tap commands; taps have no effect on the scene.
	 */
	@Override
	protected void onTap(int pX, int pY) {
	}

	/**
	 * Measures the display in pixels and keeps 480 game units along the shorter side, deriving the
	 * longer side from the aspect ratio.
	 */
	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displaymetrics);
		CAMERA_WIDTH = displaymetrics.widthPixels;
		CAMERA_HEIGHT = displaymetrics.heightPixels;
		float gameWidth;
		float gameHeight;
		if (CAMERA_WIDTH > CAMERA_HEIGHT) { // screenmode landscape
			// Landscape case: for a 1920 by 1080 display, width is 1920 / 1080 * 480 = 853.33 and
			// height is 480, giving screenRatio 0.5625 and mode 2.
			gameWidth = (((float) displaymetrics.widthPixels / displaymetrics.heightPixels) * 480);
			gameHeight = 480;
			screenRatio = gameHeight/gameWidth;
			mode = 2;
			this.mCamera = new Camera(0, 0, gameWidth, gameHeight);
			// Both branches pass PORTRAIT to the engine options and differ only in camera size,
			// ratio and mode. RatioResolutionPolicy keeps the camera's aspect ratio on the
			// surface.
			mEngine = new org.anddev.andengine.engine.Engine(new EngineOptions(
					true,
					EngineOptions.ScreenOrientation.PORTRAIT,
					new RatioResolutionPolicy(gameWidth, gameHeight), this.mCamera));
			// The int casts truncate, so 853.33 becomes 853 here and therefore in screenX or
			// screenY.
			CAMERA_WIDTH = (int) gameWidth;
			CAMERA_HEIGHT = (int) gameHeight;
		} else { // screenmode portrait, a square display included
			// Portrait or square case: for 1080 by 1920, height is 1920 / 1080 * 480 = 853.33 and
			// screenRatio is 1.778. A square display gives 480 by 480 and a ratio of 1.
			gameWidth = 480;
			gameHeight = (((float) displaymetrics.heightPixels /
					displaymetrics.widthPixels) * 480);
			screenRatio = gameHeight/gameWidth;
			mode = 1;
			this.mCamera = new Camera(0, 0, gameWidth, gameHeight);
			mEngine = new org.anddev.andengine.engine.Engine(new EngineOptions(
					true,
					EngineOptions.ScreenOrientation.PORTRAIT,
					new RatioResolutionPolicy(gameWidth, gameHeight), this.mCamera));
			CAMERA_WIDTH = (int) gameWidth;
			CAMERA_HEIGHT = (int) gameHeight;
		}
		// Everything after this reads the truncated sizes, while xCenter and yCenter keep
		// fractions, for example 853 / 2f = 426.5.
		screenX = CAMERA_WIDTH;
		screenY = CAMERA_HEIGHT;
		xCenter = CAMERA_WIDTH/2f;
		yCenter = CAMERA_HEIGHT/2f;
		return mEngine;
	}

	/**
	 * Needs mEngine from onLoadEngine, because each atlas is loaded through its texture manager.
	 * Registering the listener here makes every later settings write rebuild the scene.
	 */
	@Override
	public void onLoadResources() {
		// retrieve shared preferences
		prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// register a listener for any detected changes
		prefs.registerOnSharedPreferenceChangeListener(this);

		// The asset names below are relative to gfx/. Each image gets its own atlas at offset 0,0:
		// 512 square for plant layers and the sun, 64 for the particle and 1024 for backgrounds,
		// all bilinear with premultiplied alpha.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.flowerTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.flowerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flowerTextureAtlas, this, "flower1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.flowerTextureAtlas);

		this.streamersTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.streamersTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.streamersTextureAtlas, this, "steam1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.streamersTextureAtlas);

		this.baseTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.baseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.baseTextureAtlas, this, "baseglow1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.baseTextureAtlas);

		this.glowTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.glowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.glowTextureAtlas, this, "middleglow1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.glowTextureAtlas);

		this.leafTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.leafTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.leafTextureAtlas, this, "leaf1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.leafTextureAtlas);

		this.particleTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.particleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.particleTextureAtlas, this, "particle1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.particleTextureAtlas);

		this.bgTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgTextureAtlas, this, "bg1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bgTextureAtlas);

		this.sunRayTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.sunRayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sunRayTextureAtlas, this, "sun.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.sunRayTextureAtlas);

		this.flower1TextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// From here on, each numbered field loads the asset numbered one higher:
		// flower1TextureRegion reads flower2.png, streamers1 reads stem2.png, bg1 reads bg2.png,
		// and so on up to set 3.
		this.flower1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flower1TextureAtlas, this, "flower2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.flower1TextureAtlas);

		this.leaf1TextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.leaf1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.leaf1TextureAtlas, this, "leaf2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.leaf1TextureAtlas);

		this.streamers1TextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.streamers1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.streamers1TextureAtlas, this, "stem2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.streamers1TextureAtlas);

		this.bg1TextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bg1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bg1TextureAtlas, this, "bg2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bg1TextureAtlas);

		this.flower2TextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.flower2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flower2TextureAtlas, this, "flower3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.flower2TextureAtlas);

		this.leaf2TextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.leaf2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.leaf2TextureAtlas, this, "leaf3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.leaf2TextureAtlas);

		this.streamers2TextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.streamers2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.streamers2TextureAtlas, this, "stem3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.streamers2TextureAtlas);

		this.bg2TextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bg2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bg2TextureAtlas, this, "bg3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bg2TextureAtlas);

		this.flower3TextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.flower3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flower3TextureAtlas, this, "flower4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.flower3TextureAtlas);

		this.leaf3TextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.leaf3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.leaf3TextureAtlas, this, "leaf4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.leaf3TextureAtlas);

		this.streamers3TextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.streamers3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.streamers3TextureAtlas, this, "stem4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.streamers3TextureAtlas);
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Forwards the pause to the base service and to the engine returned by getEngine().
	 */
	@Override
	public void onPauseGame() {
		super.onPause();
		/* Pause the renderer. */
		this.getEngine().onPause();
		onPause();
	}

	@Override
	public void onResumeGame() {
		super.onResume();
		/* Resume the renderer. */
		this.getEngine().onResume();
		onResume();
	}

	@Override
	public void onUnloadResources() {
	}

	/**
	 * The color picker callback is accepted but changes nothing; tints come only from the
	 * preference lists.
	 */
	@Override
	public void colorChanged(int color) {
	}

	// Adjusts scene scale and camera center when the device orientation changes.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A portrait orientation on a portrait camera (mode 1), or landscape on a landscape camera
		// (mode 2), only restores scale 1 and the original center. The mismatched pairs stretch
		// the scene instead.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (mode == 1) {
				// if phone mode is portrait and current orientation is portrait
				scene.setScale(1f);
				mCamera.setCenter(xCenter, yCenter);
			}
			if (mode == 2) {
				// if phone mode is landscape and current orientation is portrait
				scene.setScale(1f);
				// Landscape camera shown in portrait: with screenRatio 0.5625 the scale becomes x
				// 1.778 and y 0.5625, and the camera center is divided and multiplied by the same
				// factor.
				scene.setScaleX(scene.getScaleX()/screenRatio);
				scene.setScaleY(scene.getScaleY()*screenRatio);
				mCamera.setCenter(xCenter/screenRatio, yCenter*screenRatio);
			}
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (mode == 1) {
				// if phone mode is portrait and current orientation is landscape
				scene.setScale(1f);
				scene.setScaleX(scene.getScaleX()/screenRatio);
				scene.setScaleY(scene.getScaleY()*screenRatio);
				// Portrait camera shown in landscape: with screenRatio 1.778 and center (240,
				// 426.5), the scale becomes x 0.5625 and y 1.778. The center moves to (135,
				// 1061.5), and the extra 1.4 factor shifts the view further down the scene, where
				// the plant sits.
				mCamera.setCenter(xCenter/screenRatio, yCenter*screenRatio*1.4f);
			}
			if (mode == 2) {
				// if phone mode is landscape and current orientation is landscape
				scene.setScale(1f);
				mCamera.setCenter(xCenter, yCenter);
			}
		}
	}

	/**
	 * The system calls this for each wallpaper instance; the GL engine receives this service as
	 * its offsets listener.
	 */
	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new MyBaseWallpaperGLEngine(this);
	}

	/**
	 * Connects the wallpaper surface to AndEngine. It renders mEngine continuously and sends tap
	 * and drop commands, pause and resume, and home-screen offsets back to the service.
	 */
	protected class MyBaseWallpaperGLEngine extends GLWallpaperService.GLEngine {
		private RenderSurfaceView.Renderer mRenderer;
		private IOffsetsChanged mOffsetsChangedListener = null;

		public MyBaseWallpaperGLEngine(IOffsetsChanged pOffsetsChangedListener) {
			super();

			// Requests an EGL configuration without a depth buffer.
			this.setEGLConfigChooser(false);

			// mEngine must already exist here, because the renderer draws whatever scene it holds.
			// Later setScene calls change what it shows without recreating the renderer.
			this.mRenderer = new RenderSurfaceView.Renderer(MysticLife.this.mEngine);
			this.setRenderer(this.mRenderer);
			// render continuously
			this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

			this.mOffsetsChangedListener = pOffsetsChangedListener;
		}

		@Override
		public Bundle onCommand(final String pAction, final int pX,
				final int pY, final int pZ, final Bundle pExtras,
				final boolean pResultRequested) {
			// Only tap and drop are forwarded. Every command also goes to the superclass, and its
			// result is returned.
			if (pAction.equals(WallpaperManager.COMMAND_TAP)) {
				MysticLife.this.onTap(pX, pY);
			} else if (pAction.equals(WallpaperManager.COMMAND_DROP)) {
				MysticLife.this.onDrop(pX, pY);
			}
			return super.onCommand(pAction, pX, pY, pZ, pExtras,
					pResultRequested);
		}

		@Override
		public void onResume() {
			super.onResume();
			/* Resume the renderer. */
			MysticLife.this.getEngine().onResume();
			MysticLife.this.onResume();
		}

		@Override
		public void onPause() {
			super.onPause();
			/* Pause the renderer. */
			MysticLife.this.getEngine().onPause();
			MysticLife.this.onPause();
		}

		/**
		 * Drops the renderer reference when the wallpaper instance is destroyed.
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			this.mRenderer = null;
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			// The listener is the service passed to the constructor; this check skips forwarding
			// when null was passed.
			if (this.mOffsetsChangedListener != null) {
				this.mOffsetsChangedListener.offsetsChanged(xOffset, yOffset,
						xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			}
		}
	}

	/**
	 * A sprite whose alpha pulses by itself in fixed steps of 0.003 per frame rather than per
	 * second.
	 */
	class faderSprite extends Sprite {
		/**
		 * 0 while fading down, 1 while fading up.
		 */
		int fade = 0;

		public faderSprite(final float pX, final float pY,
				final float pWidth, final float pHeight,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pWidth, pHeight, pTextureRegion);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// Trace from alpha 1: each frame subtracts 0.003 until alpha is 0.8 or less. The first
			// test then fails and sets fade to 1, and the second test adds 0.003 per frame until
			// alpha reaches 1 and fade returns to 0. One 0.2 sweep takes about 67 frames.
			if (getAlpha() > 0.8f && fade == 0)
				setAlpha(getAlpha() - 0.003f);
			else
				fade = 1;
			if (getAlpha() < 1f && fade == 1)
				setAlpha(getAlpha() + 0.003f);
			else
				fade = 0;

			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A sprite whose own physics handler is registered at construction. scene() sets that
	 * handler's angular velocity, which makes the rays rotate.
	 */
	class Sun extends Sprite {
		private final PhysicsHandler sunPhysics = new PhysicsHandler(this);

		public Sun(final float pX, final float pY,
				final float pWidth, final float pHeight,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pWidth, pHeight, pTextureRegion);
			registerUpdateHandler(sunPhysics);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Receives the launcher's scroll offsets: xOffset runs from 0 on the first page to 1 on the
	 * last, and xOffsetStep is the fraction per page. Each call recomputes the horizontal layout
	 * from these values alone.
	 */
	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		if (scroll) {
			// The shift is 80 * (xOffsetStep - xOffset). With screenX 480 and five pages (step
			// 0.25), the emitters sit at 260 on the first page and 180 on the last, an 80-unit
			// sweep.
			sparkleEmit.setCenter(screenX / 2 + ((-xOffset * 80) + (xOffsetStep * 80)), sparkleEmit.getCenterY());
			fairyEmit.setCenter(screenX / 2 + ((-xOffset * 80) + (xOffsetStep * 80)), fairyEmit.getCenterY());
			// Each layer's x is the emitter center minus 256, half the 512 sprite width, so all
			// five layers stay centered on the particle ring. Their y values are unchanged.
			flower.setPosition(sparkleEmit.getCenterX() - 256, flower.getY());
			streamers.setPosition(sparkleEmit.getCenterX() - 256, streamers.getY());
			base.setPosition(sparkleEmit.getCenterX() - 256, base.getY());
			glow.setPosition(sparkleEmit.getCenterX() - 256, glow.getY());
			leaf.setPosition(sparkleEmit.getCenterX() - 256, leaf.getY());
			// The background moves at half the plant's rate, 40 units per full sweep, so it slides
			// less than the plant. It is bottom-aligned and centered using bgTextureRegion's size
			// for every background choice; a 1024-wide region at screenX 480 gives x -272 before
			// the shift.
			bg.setPosition(screenX / 2 - bgTextureRegion.getWidth() / 2 + ((-xOffset * 40) + (xOffsetStep * 40)), screenY - bgTextureRegion.getHeight());
		}
		// With scrolling off, the same layout is applied without the offset terms, so the plant
		// and background stay centered on every page.
		if (!scroll ) {
			sparkleEmit.setCenter(screenX / 2, sparkleEmit.getCenterY());
			fairyEmit.setCenter(screenX / 2, fairyEmit.getCenterY());
			flower.setPosition(sparkleEmit.getCenterX() - 256, flower.getY());
			streamers.setPosition(sparkleEmit.getCenterX() - 256, streamers.getY());
			base.setPosition(sparkleEmit.getCenterX() - 256, base.getY());
			glow.setPosition(sparkleEmit.getCenterX() - 256, glow.getY());
			leaf.setPosition(sparkleEmit.getCenterX() - 256, leaf.getY());
			bg.setPosition(screenX / 2 - bgTextureRegion.getWidth() / 2, screenY - bgTextureRegion.getHeight());
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Passes the application context to Service.ready after the base service is created.
		Service.ready(getApplicationContext());
	}

}
