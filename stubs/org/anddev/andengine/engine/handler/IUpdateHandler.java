// Stand-in for AndEngine GLES1's IUpdateHandler (an engine is not rebuilt).
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	/**
	 * The real interface also declares reset().
	 */
	public void onUpdate(final float pSecondsElapsed);
}
