// Stand-in for AndEngine's TMX extension, written for this project.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	private final ArrayList<TMXLayer> mTMXLayers;

	TMXTiledMap(final ArrayList<TMXLayer> pTMXLayers) {
		this.mTMXLayers = pTMXLayers;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}
}
