// Stand-in for AndEngine GLES1's CircleOutlineParticleEmitter (an engine is not rebuilt): keeps
// its centre; it emits nothing.
package org.anddev.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter {
	// ===========================================================
	// Fields
	// ===========================================================

	private float mCenterX;
	private float mCenterY;

	// ===========================================================
	// Constructors
	// ===========================================================

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		// The radius is dropped. The real emitter keeps it and places particles on that circle's
		// outline.
		this.setCenter(pCenterX, pCenterY);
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
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
