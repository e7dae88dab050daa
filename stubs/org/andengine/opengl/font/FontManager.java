// Stand-in for AndEngine (GLES2), written for this project: nothing is uploaded to a GPU here.
package org.andengine.opengl.font;

public class FontManager {
}
