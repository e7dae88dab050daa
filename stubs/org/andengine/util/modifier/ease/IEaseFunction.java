// Stand-in for AndEngine (GLES2), written for this project.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** The share of the change, 0 at the start to 1 at the end, after pSecondsElapsed of pDuration. */
	public float getPercentage(float pSecondsElapsed, float pDuration);
}
