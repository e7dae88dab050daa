// Stand-in for AndEngine's TMX extension, written for this project.
package org.andengine.extension.tmx;

/**
 * Holds a grid of tiles by row, then column, and draws nothing, unlike AndEngine's TMXLayer, which
 * is a drawable sprite batch.
 */
public class TMXLayer {
	private final TMXTile[][] mTMXTiles;

	TMXLayer(final TMXTile[][] pTMXTiles) {
		this.mTMXTiles = pTMXTiles;
	}

	public int getTileColumns() {
		return this.mTMXTiles[0].length;
	}

	public int getTileRows() {
		return this.mTMXTiles.length;
	}

	public TMXTile getTMXTile(final int pTileColumn, final int pTileRow) {
		return this.mTMXTiles[pTileRow][pTileColumn];
	}
}
