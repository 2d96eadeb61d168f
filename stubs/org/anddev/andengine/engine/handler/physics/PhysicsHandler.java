// Stand-in for AndEngine GLES1's PhysicsHandler (an engine is not rebuilt): turns its entity by
// its angular velocity, in degrees a second, on each update.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {
	// ===========================================================
	// Fields
	// ===========================================================

	private final Entity mEntity;
	private float mAngularVelocity;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PhysicsHandler(final Entity pEntity) {
		this.mEntity = pEntity;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void setAngularVelocity(final float pAngularVelocity) {
		this.mAngularVelocity = pAngularVelocity;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Only rotation changes. The real handler also applies velocity and acceleration to the
		// position.
		this.mEntity.setRotation(this.mEntity.getRotation() + this.mAngularVelocity * pSecondsElapsed);
	}
}
