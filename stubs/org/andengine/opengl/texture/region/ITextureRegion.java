// Stand-in for AndEngine (GLES2), written for this project.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
