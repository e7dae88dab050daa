package com.obnolia.catcatchrat;

import android.graphics.Color;
import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The font of the level numbers and labels, made from the system's bold typeface.
 */
public class MyFont {
	private Font mFont;

	public MyFont(BaseGameActivity activity) {
		mFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.WHITE);
		mFont.load();
	}

	public Font getmFont() {
		return mFont;
	}
}
