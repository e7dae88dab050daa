/*
 * Builds a level editor scene. A row of 16 brick tiles along the top is a palette: touching a tile
 * selects a brick type, and later touches passed to touchDown stamp that type onto a 32-pixel grid
 * held in xmlData. The test button turns the grid into a playable level. It rebuilds the game
 * scene, replaces the player, switches to the game scene and creates a physics-backed Brick for
 * every filled cell. A type must be chosen before any cell can be placed, since currentType starts
 * at -1.
 */
package com.obnolia.catcatchrat;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class MyMapEditor {
	Scene scene;
	BaseGameActivity activity;
	VertexBufferObjectManager vbo;
	ArrayList<Brick> bricks;
	ArrayList<Sprite> sprites;
	ArrayList<Item> items;
	Sprite focusSprite;
	ButtonSprite testButtonSprite;
	/**
	 * -1 means nothing is chosen; touchDown ignores touches until setCurrentType stores a value
	 * from 1 to 16.
	 */
	int currentType=-1;
	/**
	 * Indexed [column][row]: 25 columns by 15 rows of 32-pixel cells cover 800 by 480 pixels, and
	 * a null cell is empty.
	 */
	Item[][] xmlData=new Item[25][15];
	public MyMapEditor(BaseGameActivity activity,VertexBufferObjectManager vbo,
			ITextureRegion textureRegion){
		resetXmlData();
		this.activity=activity;
		this.vbo=vbo;
		
		scene=new Scene();
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		Sprite bgSprite=new Sprite(0, 0, textureRegion, vbo);
		scene.attachChild(bgSprite);
		bricks=new ArrayList<Brick>();
		sprites=new ArrayList<Sprite>();
		for (int i = 0; i < 16; i++) {
			// Palette tiles are 33 pixels apart and tile i shows brick region i+1, so region
			// numbers match the type values.
			Sprite sprite=new Sprite(i*33, 0, 
					Game.myBricksPack.getTextureRegion(i+1), vbo){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						// Maps the touch back to a tile by its x alone, e.g. x = 70 gives 70/33 =
						// 2, so type 3, the tile drawn at x = 66.
						setCurrentType((int)(pSceneTouchEvent.getX()/33f)+1);
					}
					return true;
				}
			};
			
			sprites.add(sprite);
			scene.attachChild(sprite);
			scene.registerTouchArea(sprite);
		}
		// Half transparent marker over the chosen palette tile, unseen until a type is chosen.
		focusSprite=new Sprite(0, 0, Game.getUiTextureRegion(UI_IDS.BLACK_ID), vbo);
		focusSprite.setAlpha(0f);
		scene.attachChild(focusSprite);
		
		items=new ArrayList<Item>();
		
		//测试按钮
		testButtonSprite=new ButtonSprite(700,450,Game.getUiTextureRegion(UI_IDS.PLAYBG_ID),vbo);
		testButtonSprite.setSize(100, 30);
		scene.registerTouchArea(testButtonSprite);
		scene.attachChild(testButtonSprite);
		testButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				//为游戏场景添加关卡砖块数据
				Game.levelModel.clear();
				Game.getGameScene().detachChildren();
				Game.getGameScene().attachChild(new Sprite(0, 0, Game.gridBgITextureRegion,vbo));
				// The old player's face goes to Game.removeArray before a fresh Guy at offset (5,
				// 0) replaces it.
				Game.removeArray.add(Game.guy.getFace());
				Guy guy=new Guy(activity,5,0);
				Game.guy=guy;
				guy.resetPos=true;
				guy.setxOffset(5);
				guy.setyOffset(0);
				
				activity.getEngine().setScene(Game.getGameScene());
				Game.currentScene=Game.SceneType.GAME;
				// Each filled cell becomes a Brick whose face is attached and tied to its body by
				// a connector that copies the body's position and rotation onto the face each
				// physics step.
				for (int i = 0; i < 25; i++) {
					for (int j = 0; j < 15; j++) {
						if(xmlData[i][j]!=null){
							Item item=xmlData[i][j];
							Brick brick=new Brick(vbo, item.type, item.x, item.y, item.coordX, item.coordY);
							Game.getGameScene().attachChild(brick.getFace());
							Game.myPhysics.getmPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(brick.getFace(), brick.getBody(), true, true));
						}
					}
				}
			}
		});
	}

	private void resetXmlData() {
		for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 15; j++) {
				xmlData[i][j]=null;
			}
		}
	}
	
	private void setCurrentType(int type) {
		// Values outside 1 to 16 are dropped and leave the previous choice in place.
		if (type>0&&type<=16) {
			currentType=type;
			// The focus sprite, made half transparent, is moved over the chosen tile to mark the
			// selection.
			focusSprite.setAlpha(0.5f);
			focusSprite.setPosition(sprites.get(type-1).getX(), sprites.get(type-1).getY());
		}
	}
	/**
	 * One placed cell: the sprite, kept so it can be detached when the cell is overwritten, plus
	 * its pixel position, brick type and grid coordinates.
	 */
	class Item{
		Sprite sprite;
		float x;
		float y;
		int type;
		int coordX;
		int coordY;
		public Item(Sprite sprite, float x, float y, int type, int coordX,
				int coordY) {
			super();
			this.sprite = sprite;
			this.x = x;
			this.y = y;
			this.type = type;
			this.coordX = coordX;
			this.coordY = coordY;
		}
	}
	
	public Scene getScene(){
		return scene;
	}

	public void touchDown(float x, float y) {
		if (0<currentType&&currentType<=16) {
			// Example: a touch at (100, 70) gives column 3, row 2, and a sprite at (96, 64).
			int column=(int)(x/32f);
			int row=(int)(y/32f);
			// Row 0 holds the palette, so touches there never place bricks.
			if (row>0) {
				// Overwriting a cell detaches its old sprite first, so each cell shows one sprite.
				if(xmlData[column][row]!=null){
					scene.detachChild(xmlData[column][row].sprite);
				}
				Sprite sprite=new Sprite(column*32, row*32, 
						Game.myBricksPack.getTextureRegion(currentType), vbo);
				scene.attachChild(sprite);
				xmlData[column][row]=new Item(sprite, column*32, row*32, currentType, column, row);
			}
		}
	}
}
