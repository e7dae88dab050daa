/*
 * Builds a level from a TMX tile map: each tile becomes a type code in the 25 by 15 grid and, by
 * type, the player's start position, a star, a laser brick, a thorn, or a normal, magic, hidden or
 * moving brick in the scene and physics world. After the tiles are placed, loadLevel scans the
 * grid to give each moving brick and thorn its travel range and to size each laser beam. During
 * play, update applies a pending one-cell brick move that other code posts through the static
 * moveBrick, xMove and yMove fields, and collision reports thorn or laser hits. clear undoes what
 * loadLevel attached so the next level can be loaded.
 */
package com.obnolia.catcatchrat;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

public class LevelModel {
	/**
	 * Indexed [column][row]; -1 marks an empty cell and any other value is the type code of the
	 * tile there, so the range scans below treat -1 as free space.
	 */
	public static int[][] grids; 
	// brick types, indexed by TMX global tile id - 1
	public static int[] types;
	private Text levelText;
	protected int mCactusCount;
	private TMXTiledMap mTMXTiledMap;
	// bricks
	private ArrayList<Brick> bricks;
	private ArrayList<Brick> moveBricks;
	private ArrayList<Brick> hideBricks;
	private ArrayList<Brick> magicBricks;
	private ArrayList<Brick> starBricks;
	private ArrayList<Brick> laserBricks;

	BaseGameActivity activity;

	Lasers lasers;
	private Thorns thorns;

	public LevelModel(BaseGameActivity activity) {
		this.activity = activity;

		// init objs
		lasers = new Lasers(activity.getVertexBufferObjectManager());
		thorns = new Thorns(activity.getVertexBufferObjectManager());
		// init list
		bricks = new ArrayList<Brick>();
		moveBricks = new ArrayList<Brick>();
		hideBricks = new ArrayList<Brick>();
		magicBricks = new ArrayList<Brick>();
		starBricks = new ArrayList<Brick>();
		laserBricks = new ArrayList<Brick>();

		// 25 columns by 15 rows at 32 px per cell gives the 800 by 480 pixel area that the pixel
		// math below assumes.
		grids = new int[25][15];
		// Looked up with the 1-based TMX global tile id minus one, so tile id 1 gives type 63 and
		// tile id 64 gives type 0, the player start.
		types = new int[] { 63, 55, 54, 53, 52, 51, 50, 49, 62, 48, 41, 40, 39,
				38, 37, 36, 61, 47, 35, 29, 28, 27, 26, 25, 60, 46, 34, 24, 19,
				18, 17, 16, 59, 45, 33, 23, 15, 11, 10, 9, 58, 44, 32, 22, 14,
				8, 5, 4, 57, 43, 31, 21, 13, 7, 3, 1, 56, 42, 30, 20, 12, 6, 2, 0 };
	}

	public void loadLevel(String tmxPath, Scene scene, PhysicsWorld physicsWorld) {
		// The help sprite is attached only for level 1 of pack 1; clear detaches it
		// unconditionally.
		if (Game.packs.levels.packIndex == 1 && Game.packs.levels.currentLevelIndex == 1) {
			Game.getGameScene().attachChild(Game.myGame.helpSprite);
		}
		// Drops any move still pending from the previous level so update does not apply it to the
		// new grid.
		moveBrick = null;
		for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 15; j++) {
				grids[i][j] = -1;
			}
		}
		TMXLoader tmxLoader = null;
		// If loading fails the error is only logged, and mTMXTiledMap keeps whatever it held
		// before this call.
		try {
			tmxLoader = new TMXLoader(activity.getAssets(),
					activity.getTextureManager(),
					activity.getVertexBufferObjectManager());
			mTMXTiledMap = tmxLoader.loadFromAsset(tmxPath);
		} catch (final TMXLoadException e) {
			Debug.e(e);
		}
		// Only the first layer of the map is read.
		TMXLayer tmxLayer = mTMXTiledMap.getTMXLayers().get(0);

		// i is the column and j the row, matching grids[i][j]; the map must fit within the 25 by
		// 15 grid.
		for (int i = 0; i < tmxLayer.getTileColumns(); i++) {
			for (int j = 0; j < tmxLayer.getTileRows(); j++) {
				final TMXTile tmxTile = tmxLayer.getTMXTile(i, j);
				if (tmxTile.getTextureRegion() == null) { // empty tile
					continue;
				}

				final int type = types[tmxTile.getGlobalTileID() - 1];
				F.d("type =====", "" + tmxTile.getTileX() + "," +
							tmxTile.getTileY() + "==" + type);
				grids[i][j] = type; // matrix

				// The body is placed in physics units of one per cell and the sprite in pixels at
				// 32 per cell, so cell (3,2) gives body (3.5,2.5) and face (112,80).
				if (type == 0) { // guy
					Game.guy.getBody().setTransform(i + 0.5f, j + 0.5f, 0);
					Game.guy.getFace().setPosition((i + 0.5f) * 32,
							(j + 0.5f) * 32);
				} else if (type == 20) { // star
					Brick star = new Brick(activity.getVertexBufferObjectManager(), type,
							tmxTile.getTileX(), tmxTile.getTileY());
					scene.attachChild(star.getFace());
					star.setLoopRotationModifier();
					starBricks.add(star);
				} else if (type == 15 || type == 16 || type == 17 || type == 18 || 
							type == 32 || type == 33 || type == 34 || type == 19 ||
							type == 35 || type == 36 || type == 37 || type == 38) { 
					// laser brick
					Brick b = new Brick(activity.getVertexBufferObjectManager(), type, 
							tmxTile.getTileX(), tmxTile.getTileY(), i, j);
					scene.attachChild(b.getFace());
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(b
							.getFace(), b.getBody(), true, true));
					laserBricks.add(b);
				} else if (type == 27) { // thorn
					thorns.add(tmxTile.getTileX(), tmxTile.getTileY() + 20, i, j);
				} else if (type == 28) { // thorn
					thorns.add(tmxTile.getTileX(), tmxTile.getTileY() + 32);
				} else if (type == 6) {
					Brick b = new Brick(activity.getVertexBufferObjectManager(), type, 
							tmxTile.getTileX(), tmxTile.getTileY(), i, j);
					scene.attachChild(b.getFace());
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(b
							.getFace(), b.getBody(), true, true));
					magicBricks.add(b);
				} else if (type == 13) {
					Brick b = new Brick(activity.getVertexBufferObjectManager(), type, 
							tmxTile.getTileX(), tmxTile.getTileY(), i, j);
					scene.attachChild(b.getFace());
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(b
							.getFace(), b.getBody(), true, true));
					hideBricks.add(b);
				} else if (type == 5) {
					Brick b = new Brick(activity.getVertexBufferObjectManager(), type, 
							tmxTile.getTileX(), tmxTile.getTileY(), i, j);
					scene.attachChild(b.getFace());
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(b
							.getFace(), b.getBody(), true, true));
					moveBricks.add(b);
				} else { // normal brick
					Brick b = new Brick(activity.getVertexBufferObjectManager(), type, 
							tmxTile.getTileX(), tmxTile.getTileY(), i, j);
					scene.attachChild(b.getFace());
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(b
							.getFace(), b.getBody(), true, true));
					bricks.add(b);
				}
			}
		}

		Brick b;
		// Each moving brick scans its row outward over free cells and other moving bricks, then
		// pulls each end in by one cell per moving brick passed. For a brick at column 5 with
		// columns 6 and 7 free and 8 solid, end stops at 8 and gives 8*32-32 = 224, the left edge
		// of column 7. With columns 4 and 3 free and 2 solid, start stops at 2 and gives 96, the
		// left edge of column 3.
		for (int k = 0; k < moveBricks.size(); k++) {
			b = moveBricks.get(k);

			// move range: free cells and other move bricks on the same row
			int row = b.coordY;
			int end = b.coordX + 1;
			int h = 0;
			while ((grids[end][row] == -1 && end < 24) || grids[end][row] == 5) {
				if (grids[end][row] == 5) {
					h++;
				}
				end++;
			}
			end -= h;
			int start = b.coordX - 1;
			h = 0;
			while ((grids[start][row] == -1 && start > 0) || grids[start][row] == 5) {
				if (grids[start][row] == 5) {
					h++;
				}
				start--;
			}
			start += h;

			if (b.getX() < 400) {
				b.setMove(start * 32 + 32, end * 32 - 32);
			} else {
				b.setMove(start * 32 + 32, end * 32 - 32);
			}
		}
		
		// Hidden bricks are placed like normal bricks and only switched to hidden once the whole
		// grid is built.
		for(int k = 0;k < hideBricks.size();k++) {
			b = hideBricks.get(k);
			b.setHide();
		}
		
		// A thorn's range spans free cells that have a non-empty cell below them, plus cells
		// holding other type-27 thorns or stars. Thorns left of x = 400 get (start, end) in
		// pixels, and the others get the same two values in reverse order.
		for(int k = 0;k < thorns.thorns.size();k++) {
			final int i = thorns.thorns.get(k).i;
			final int j = thorns.thorns.get(k).j;
			// walk range: free cells above solid ground, other thorns and stars
			int start = i - 1;
			int end = i + 1;
			while ((grids[start][j + 1] != -1 && grids[start][j] == -1
					&& start > 0)|| grids[start][j] == 27 || grids[start][j] == 20) {
				start--;
			}
			while ((grids[end][j + 1] != -1 && grids[end][j] == -1
					&& end < 24) || grids[end][j] == 27 || grids[end][j] == 20) {
				end++;
			}
			if (thorns.thorns.get(k).x < 400) {
				thorns.thorns.get(k).set(start * 32 + 32, end * 32 - 32);
			} else {
				thorns.thorns.get(k).set(end * 32 - 32, start * 32 + 32);
			}
		}

		// Each laser brick scans from its own cell across empty cells until it meets a filled cell
		// or passes the edge. The beam length is the number of empty cells times 32, and the type
		// sets the direction: 15/35 up, 16/36 down, 17/37 left, 18/38 right. 35 to 38 use
		// addScaling instead of add.
		for(int k = 0;k < laserBricks.size();k++) {
			b = laserBricks.get(k);
			if(b.type == 15 || b.type == 35) {
				if(b.coordY > 0) { 
					int h = b.coordY - 1;
					// Example: a type 15 brick at row 6 with rows 5 and 4 empty and row 3 filled
					// stops at h = 3, giving length (6-3-1)*32 = 64. y becomes getY()-96, and +32
					// puts the beam's top at row 4.
					while (grids[b.coordX][h] == -1 && h >= 0) {
						h--;
						if(h<0) {
							break;
						}
					}
					float x = b.getX();
	                float y = b.getY()-(b.coordY-h)*32;
	                
	                if(b.type == 15) {
	        			lasers.add(10, (b.coordY-h-1)*32, x + 11, y + 32, b.type);
	                } else if(b.type == 35) {
	        			lasers.addScaling(10, (b.coordY-h-1)*32, x + 11, y + 32, b.type);
	                }
				}
			} else if(b.type == 16 || b.type == 36) {
				if(b.coordY < 14) {
					int h = b.coordY + 1;
					while (grids[b.coordX][h] == -1 && h <= 14) {
						h++;
						if(h > 14) {
							break;
						}
					}
					float x = b.getX();
	                float y = b.getY();
	                
	                if(b.type==16) {
	        			lasers.add(10, (h-b.coordY-1)*32, x + 11, y + 32, b.type);
	                } else if(b.type == 36) {
	        			lasers.addScaling(10, (h-b.coordY-1)*32, x + 11, y + 32, b.type);
	                }
				}
			} else if(b.type == 17 || b.type == 37) {
				if(b.coordX > 0) { 
					int h = b.coordX - 1;
					while (grids[h][b.coordY] == -1 && h >= 0) {
						h--;
						if(h<0) {
							break;
						}
					}
					float x = b.getX()-(b.coordX-h)*32;
	                float y = b.getY();
	                
	                if(b.type==17) {
	        			lasers.add((b.coordX-h-1)*32, 10, x + 32, y + 11, b.type);
	                } else if(b.type == 37) {
	        			lasers.addScaling((b.coordX-h-1)*32, 10, x + 32, y + 11, b.type);
	                }
				}
			} else if(b.type == 18 || b.type == 38) {
				if(b.coordX < 24) {
					int h = b.coordX + 1;
					while (grids[h][b.coordY] == -1 && h <= 24) {
						h++;
						if(h > 24) {
							break;
						}
					}
					float x = b.getX();
	                float y = b.getY();
	                
	                if(b.type==18) {
	        			lasers.add((h-b.coordX-1)*32, 10, x + 32, y + 11, b.type);
	                } else if(b.type == 38) {
	        			lasers.addScaling((h-b.coordX-1)*32, 10, x + 32, y + 11, b.type);
	                }
				}
			} else if(b.type == 32) {
				if(b.coordX > 0) { 
					int h = b.coordX - 1;
					while (grids[h][b.coordY] == -1 && h >= 0) {
						h--;
						if(h<0) {
							break;
						}
					}
					float x = b.getX();
	                float y = b.getY();
	                
	        		lasers.add(32, 10, x - 32, y + 11, x - (b.coordX-h-1)*32, y + 11, b.type);
				}
			} else if(b.type == 33 && b.coordY > 0) {
				int h = b.coordY - 1;
				while (grids[b.coordX][h] == -1 && h >= 0) {
					h--;
					if(h<0) {
						break;
					}
				}
				float x = b.getX();
	            float y = b.getY();
	            
	        	lasers.add(10, 32, x + 11, y - 32, x + 11, y - (b.coordY-h-1)*32, b.type);
			} else if(b.type == 34) {
				if(b.coordY < 14) {
					int h = b.coordY + 1;
					while (grids[b.coordX][h] == -1 && h <= 14) {
						h++;
						if(h > 14) {
							break;
						}
					}
					float x = b.getX();
	                float y = b.getY();
	                
	        		lasers.add(10, 32, x + 11, y + 32, x + 11, y + (h-b.coordY-1)*32, b.type);
				}
			} else if(b.type == 19) {
				if(b.coordX < 24) {
					int h = b.coordX + 1;
					while (grids[h][b.coordY] == -1 && h <= 24) {
						h++;
						if(h > 24) {
							break;
						}
					}
					float x = b.getX();
	                float y = b.getY();
	                
	        		lasers.add(32, 10, x + 32, y + 11, x + (h-b.coordX-1)*32, y + 11, b.type);
				}
			}
		}
		
		// Shows the current level number near the top right of the scene, with the colour given as
		// 0x77, 0xBC, 0xEA scaled to the 0 to 1 range.
		levelText = new Text(100, 25,
				Game.myFont.getmFont(),
				String.valueOf(Game.packs.levels.currentLevelIndex), new TextOptions(
						HorizontalAlign.CENTER),
				activity.getVertexBufferObjectManager());
		levelText.setColor((float) 0x77 / 0xff, (float) 0xBC / 0xff,
				(float) 0xEA / 0xff);
		levelText.setPosition(730, 0);
		Game.getGameScene().attachChild(levelText);
	}

	/**
	 * Each brick list is drained through removeBrick, which frees the brick's physics connector
	 * and body and detaches its sprite; lasers and thorns then clear themselves.
	 */
	public void clear() {
		Game.getGameScene().detachChild(Game.myGame.helpSprite);
		while (magicBricks.size() > 0) {
			removeBrick(magicBricks.get(0));
			magicBricks.remove(0);
		}
		while (moveBricks.size() > 0) {
			removeBrick(moveBricks.get(0));
			moveBricks.remove(0);
		}
		while (hideBricks.size() > 0) {
			removeBrick(hideBricks.get(0));
			hideBricks.remove(0);
		}
		while (bricks.size() > 0) {
			removeBrick(bricks.get(0));
			bricks.remove(0);
		}
		while (starBricks.size() > 0) {
			removeBrick(starBricks.get(0));
			starBricks.remove(0);
		}
		while (laserBricks.size() > 0) {
			removeBrick(laserBricks.get(0));
			laserBricks.remove(0);
		}

		lasers.clear();
		thorns.clear();

		magicBricks.clear();
		moveBricks.clear();
		hideBricks.clear();
		bricks.clear();
		starBricks.clear();
		
		// levelText is null until the first loadLevel, so clear can run before any level has been
		// loaded.
		if (levelText != null) {
			levelText.dispose();
			Game.getGameScene().detachChild(levelText);
		}
	}

	public void deleteBricks(Scene scene) {
	}

	public ArrayList<Brick> getStarBricks() {
		return starBricks;
	}

	public ArrayList<Brick> getMagicBricks() {
		return magicBricks;
	}

	/**
	 * Searches only the normal brick list, so magic, hidden, moving, star and laser bricks are
	 * never returned; gives null when no normal brick occupies the cell.
	 */
	public Brick getBrick(int coordX, int coordY) {
		Brick b = null;
		for (int i = 0; i < bricks.size(); i++) {
			if (bricks.get(i).coordY == coordY && bricks.get(i).coordX == coordX) {
				b = bricks.get(i);
				break;
			}
		}
		return b;
	}

	/**
	 * Reports a hit when either the thorns or the lasers report one.
	 */
	public Boolean collision() {
		if (thorns.collision() || lasers.collision()) {
			return true;
		}
		return false;
	}

	/**
	 * Looks up the connector by the brick's sprite, unregisters it and destroys its body; bricks
	 * without a connector, such as stars, are only detached from the scene.
	 */
	private void removeBrick(final Brick brick) {
		final PhysicsConnector facePhysicsConnector = Game.myPhysics.getmPhysicsWorld()
				.getPhysicsConnectorManager()
				.findPhysicsConnectorByShape(brick.getFace());
		if (facePhysicsConnector != null) {
			Game.myPhysics.getmPhysicsWorld().unregisterPhysicsConnector(
					facePhysicsConnector);
			final Body faceBody = facePhysicsConnector.getBody();
			if (faceBody != null) {
				Game.myPhysics.getmPhysicsWorld().destroyBody(faceBody);
			}
		}
		Game.getGameScene().detachChild(brick.getFace());
		System.gc();
	}
	
	/**
	 * Other code sets moveBrick together with xMove and yMove in cell units; update consumes the
	 * move once and resets moveBrick to null.
	 */
	public static Brick moveBrick;
	public static int xMove,yMove;
	/**
	 * A pending move clears the brick's old grid cell before writing its type into the new one, so
	 * later grid scans see the cell it left as free. It then shifts the brick by xMove and yMove.
	 * Every moving brick's position is then refreshed on each call.
	 */
	public void update() {
		if(moveBrick != null) {
			grids[moveBrick.coordX][moveBrick.coordY] = -1;
			moveBrick.coordX += xMove;
			moveBrick.coordY += yMove;
			grids[moveBrick.coordX][moveBrick.coordY] = moveBrick.type;
			moveBrick.setPos(moveBrick.getCX() + xMove, moveBrick.getCY() + yMove);
			moveBrick = null;
		}
		for(int i = 0;i < moveBricks.size();i++)
			moveBricks.get(i).setPos();
	}

}
