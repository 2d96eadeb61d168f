// Stand-in for AndEngine GLES1's RenderSurfaceView (an engine and its renderer are not rebuilt):
// its Renderer drives one engine frame per onDrawFrame, with no GL calls.
package org.anddev.andengine.opengl.view;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;

/**
 * Not a GLSurfaceView here; the Renderer only forwards onDrawFrame to the engine.
 */
public class RenderSurfaceView {
	public static class Renderer implements GLSurfaceView.Renderer {
		private final Engine mEngine;

		public Renderer(final Engine pEngine) {
			this.mEngine = pEngine;
		}

		@Override
		public void onSurfaceCreated(final GL10 pGL, final EGLConfig pEGLConfig) {
		}

		@Override
		public void onSurfaceChanged(final GL10 pGL, final int pWidth, final int pHeight) {
		}

		@Override
		public void onDrawFrame(final GL10 pGL) {
			this.mEngine.onDrawFrame();
		}
	}
}
