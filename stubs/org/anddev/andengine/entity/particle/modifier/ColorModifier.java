// Stand-in for AndEngine GLES1's ColorModifier (an engine is not rebuilt): keeps the colours it is
// made with; no particle is simulated.
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
			final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
		// From and to times are dropped, and only the six colour ends are kept. The real modifier
		// blends each particle's colour over that span.
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public float getFromRed() {
		return this.mFromRed;
	}

	public float getToRed() {
		return this.mToRed;
	}

	public float getFromGreen() {
		return this.mFromGreen;
	}

	public float getToGreen() {
		return this.mToGreen;
	}

	public float getFromBlue() {
		return this.mFromBlue;
	}

	public float getToBlue() {
		return this.mToBlue;
	}
}
