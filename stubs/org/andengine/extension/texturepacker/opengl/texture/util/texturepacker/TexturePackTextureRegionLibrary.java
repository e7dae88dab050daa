// Stand-in for AndEngine's TexturePacker extension, written for this project: a pack's regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TextureRegion> mTextureRegions = new HashMap<Integer, TextureRegion>();

	void put(final int pID, final TextureRegion pTextureRegion) {
		this.mTextureRegions.put(pID, pTextureRegion);
	}

	public TextureRegion get(final int pID) {
		return this.mTextureRegions.get(pID);
	}
}
