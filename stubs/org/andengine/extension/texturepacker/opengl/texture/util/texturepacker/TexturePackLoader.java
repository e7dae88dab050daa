// Stand-in for AndEngine's TexturePacker extension, written for this project. It reads a pack file of the
// form <texture file="..."><textureregion id="" x="" y="" width="" height=""/>...</texture>.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.TextureRegion;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TexturePackLoader {
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final Element texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			final NodeList regions = texture.getElementsByTagName("textureregion");
			for (int i = 0; i < regions.getLength(); i++) {
				final Element region = (Element) regions.item(i);
				// Only id, x, y, width and height are read, and no texture is made from the
				// TextureManager. AndEngine's loader also keeps each region's rotated and trimmed
				// data.
				library.put(Integer.parseInt(region.getAttribute("id")), new TextureRegion(Float.parseFloat(region.getAttribute("x")),
						Float.parseFloat(region.getAttribute("y")), Float.parseFloat(region.getAttribute("width")),
						Float.parseFloat(region.getAttribute("height"))));
			}
			return new TexturePack(pAssetManager, this.mAssetBasePath + texture.getAttribute("file"), library);
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
	}
}
