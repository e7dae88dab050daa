/*
 * Loads a TexturePacker sprite sheet described by an XML asset, uploads its texture, and then
 * hands out regions from it by numeric ID. The region library is filled only when loading succeeds
 * in the constructor.
 */
package com.obnolia.catcatchrat;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;

public class MyTexturePack {
	private TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary;
	BaseGameActivity activity;
	public MyTexturePack(BaseGameActivity activity,String strXmlPath){
		this.activity=activity;
		TexturePackLoader mTexturePackLoader;
		try {
			// gfx/ is the asset base path the loader works from.
			mTexturePackLoader = new TexturePackLoader(activity.getTextureManager(), "gfx/");
			final TexturePack mSpritesheetTexturePack = mTexturePackLoader.loadFromAsset(activity.getAssets(), strXmlPath);
			mSpritesheetTexturePack.loadTexture();
			mSpritesheetTexturePackTextureRegionLibrary = mSpritesheetTexturePack.getTexturePackTextureRegionLibrary();
		} 
		catch (TexturePackParseException e) {
		    Debug.e(e);
		}
	}
	public TextureRegion getTextureRegion(int pID){
		return mSpritesheetTexturePackTextureRegionLibrary.get(pID);
	}
}
