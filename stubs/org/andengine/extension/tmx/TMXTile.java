// Stand-in for AndEngine's TMX extension, written for this project.
package org.andengine.extension.tmx;

import org.andengine.opengl.texture.region.TextureRegion;

public class TMXTile {
	private final int mGlobalTileID;
	private final int mTileX;
	private final int mTileY;
	private final TextureRegion mTextureRegion;

	TMXTile(final int pGlobalTileID, final int pTileX, final int pTileY, final TextureRegion pTextureRegion) {
		this.mGlobalTileID = pGlobalTileID;
		this.mTileX = pTileX;
		this.mTileY = pTileY;
		this.mTextureRegion = pTextureRegion;
	}

	public int getGlobalTileID() {
		return this.mGlobalTileID;
	}

	public int getTileX() {
		return this.mTileX;
	}

	public int getTileY() {
		return this.mTileY;
	}

	/** The tile's part of the tileset image, null for an empty cell. */
	public TextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}
}
