// Stand-in for AndEngine (GLES2), written for this project.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT,
	CENTER,
	RIGHT
}
