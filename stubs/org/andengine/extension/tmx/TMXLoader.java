// Stand-in for AndEngine's TMX extension, written for this project: reads an orthogonal map from the
// assets, with one tileset and its layers' data as CSV.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TMXLoader {
	private final AssetManager mAssetManager;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			if (!"orthogonal".equals(map.getAttribute("orientation"))) {
				throw new IllegalArgumentException("Only orthogonal maps are read");
			}
			final int tileWidth = Integer.parseInt(map.getAttribute("tilewidth"));
			final int tileHeight = Integer.parseInt(map.getAttribute("tileheight"));
			final Element tileset = (Element) map.getElementsByTagName("tileset").item(0);
			final int firstGlobalTileID = Integer.parseInt(tileset.getAttribute("firstgid"));
			final int tilesetTileWidth = Integer.parseInt(tileset.getAttribute("tilewidth"));
			final int tilesetTileHeight = Integer.parseInt(tileset.getAttribute("tileheight"));
			final Element image = (Element) tileset.getElementsByTagName("image").item(0);
			final int tilesetColumns = Integer.parseInt(image.getAttribute("width")) / tilesetTileWidth;

			final ArrayList<TMXLayer> layers = new ArrayList<TMXLayer>();
			final NodeList layerElements = map.getElementsByTagName("layer");
			for (int l = 0; l < layerElements.getLength(); l++) {
				final Element layer = (Element) layerElements.item(l);
				final int columns = Integer.parseInt(layer.getAttribute("width"));
				final int rows = Integer.parseInt(layer.getAttribute("height"));
				final Element data = (Element) layer.getElementsByTagName("data").item(0);
				if (!"csv".equals(data.getAttribute("encoding"))) {
					throw new IllegalArgumentException("Only CSV layer data is read");
				}
				final String[] ids = data.getTextContent().trim().split("\\s*,\\s*");
				if (ids.length != columns * rows) {
					throw new IllegalArgumentException("Layer data has " + ids.length + " tiles, not " + columns * rows);
				}
				final TMXTile[][] tiles = new TMXTile[rows][columns];
				for (int row = 0; row < rows; row++) {
					for (int column = 0; column < columns; column++) {
						final int globalTileID = Integer.parseInt(ids[row * columns + column]);
						final int index = globalTileID - firstGlobalTileID;
						// Tileset margin and spacing are not read, and every id counts from the
						// first tileset, so a region is placed right only in one tight-packed
						// tileset. AndEngine's loader takes margin and spacing into account,
						// handles several tilesets, and loads the tileset image as a texture.
						final TextureRegion textureRegion = globalTileID == 0 ? null : new TextureRegion(index % tilesetColumns * tilesetTileWidth,
								index / tilesetColumns * tilesetTileHeight, tilesetTileWidth, tilesetTileHeight);
						tiles[row][column] = new TMXTile(globalTileID, column * tileWidth, row * tileHeight, textureRegion);
					}
				}
				layers.add(new TMXLayer(tiles));
			}
			return new TMXTiledMap(layers);
		} catch (final Exception e) {
			throw new TMXLoadException("Could not read the map " + pAssetPath, e);
		}
	}
}
