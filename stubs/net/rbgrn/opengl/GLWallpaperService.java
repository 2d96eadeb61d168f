// Stand-in for GLWallpaperService (a GL renderer is not rebuilt): while resumed in continuous
// mode, its engine calls the renderer's onDrawFrame about 60 times a second on the main looper,
// with no EGL or GL.
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService {
	public class GLEngine extends WallpaperService.Engine implements Runnable {
		// ===========================================================
		// Fields
		// ===========================================================

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private GLSurfaceView.Renderer mRenderer;
		private int mRenderMode;
		private boolean mResumed;

		// ===========================================================
		// Getter & Setter
		// ===========================================================

		public void setEGLConfigChooser(final boolean pNeedDepth) {
		}

		public void setRenderer(final GLSurfaceView.Renderer pRenderer) {
			this.mRenderer = pRenderer;
		}

		public void setRenderMode(final int pRenderMode) {
			this.mRenderMode = pRenderMode;
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) {
				this.onResume();
			} else {
				this.onPause();
			}
		}

		@Override
		public void onDestroy() {
			this.mHandler.removeCallbacks(this);
			super.onDestroy();
		}

		@Override
		public void run() {
			if (this.mResumed && this.mRenderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
				// Passes null for the GL10 and runs on the main looper, where the real GLEngine
				// drives the renderer on its own GL thread with a live context and also calls
				// onSurfaceCreated and onSurfaceChanged.
				this.mRenderer.onDrawFrame(null);
				this.mHandler.postDelayed(this, 1000 / 60);
			}
		}

		// ===========================================================
		// Methods
		// ===========================================================

		public void onResume() {
			this.mResumed = true;
			this.mHandler.removeCallbacks(this);
			this.mHandler.post(this);
		}

		public void onPause() {
			this.mResumed = false;
			this.mHandler.removeCallbacks(this);
		}
	}
}
