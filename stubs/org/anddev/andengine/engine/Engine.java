// Stand-in for AndEngine GLES1's Engine (an engine is not rebuilt): each frame updates the scene by
// the time since the last frame, only while resumed; it draws nothing.
package org.anddev.andengine.engine;

import android.os.SystemClock;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	// ===========================================================
	// Fields
	// ===========================================================

	private final TextureManager mTextureManager = new TextureManager();
	private final Camera mCamera;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public Camera getCamera() {
		return this.mCamera;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void onResume() {
		this.mRunning = true;
		this.mLastTick = SystemClock.uptimeMillis();
	}

	public void onPause() {
		this.mRunning = false;
	}

	public void onDrawFrame() {
		final long now = SystemClock.uptimeMillis();
		if (this.mRunning && this.mScene != null) {
			// Only the scene is updated here. The real engine also runs its own update handlers
			// and the camera's update each tick.
			this.mScene.onUpdate((now - this.mLastTick) / 1000f);
		}
		this.mLastTick = now;
	}
}
