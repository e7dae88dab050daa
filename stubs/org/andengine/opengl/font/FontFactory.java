// Stand-in for AndEngine (GLES2), written for this project.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth,
			final int pTextureHeight, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		// The texture size and managers are ignored here. AndEngine builds the font on a texture
		// of that size.
		return new Font(pTypeface, pSize, pAntiAlias, pColor);
	}
}
