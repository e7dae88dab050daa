// Stand-in for AndEngine's TexturePacker extension, written for this project: nothing is uploaded to a
// GPU, so loading the texture only checks that its image is in the assets.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;

public class TexturePack {
	private final AssetManager mAssetManager;
	private final String mTexturePath;
	private final TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary;

	TexturePack(final AssetManager pAssetManager, final String pTexturePath,
			final TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary) {
		this.mAssetManager = pAssetManager;
		this.mTexturePath = pTexturePath;
		this.mTexturePackTextureRegionLibrary = pTexturePackTextureRegionLibrary;
	}

	public void loadTexture() {
		try {
			this.mAssetManager.open(this.mTexturePath).close();
		} catch (final IOException e) {
			throw new IllegalStateException("Texture image not found: " + this.mTexturePath, e);
		}
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return this.mTexturePackTextureRegionLibrary;
	}
}
