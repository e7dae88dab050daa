// Stand-in for AndEngine (GLES2), written for this project: nothing is drawn, so the view is not sized to
// the ratio; the engine scales touches from the view to the camera.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
