// Stand-in for AndEngine GLES1's Camera (an engine is not rebuilt): keeps its centre only.
package org.anddev.andengine.engine.camera;

public class Camera {
	// ===========================================================
	// Fields
	// ===========================================================

	private float mCenterX;
	private float mCenterY;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		// Only the centre moves. The real Camera shifts its whole bounds, keeping width and
		// height.
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
