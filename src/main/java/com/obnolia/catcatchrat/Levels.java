/*
 * Builds the level-select scene for one pack as a 3-by-7 grid of buttons, unlocks each button from
 * saved completion flags, and loads the chosen level's TMX map into the game scene. A button click
 * sets currentLevelIndex and isLoading; the scene's update handler then waits a few frames, loads
 * the map and switches to the game scene. After a win or a repeat, loading() starts a one-second
 * fade on a second loading sprite in the game scene, and the fade's finish listener reloads
 * through loadLevel. packIndex and currentLevelIndex are shared by both paths and together pick
 * the map file.
 */
package com.obnolia.catcatchrat;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class Levels {
	Scene scene;
	ArrayList<Level> levels;
	VertexBufferObjectManager vbo;
	ITextureRegion openedITextureRegion;
	ITextureRegion noOpenedITextureRegion;
	int packIndex;
	/**
	 * 1-based level number within the pack; both load paths read LEVELSTRINGS[currentLevelIndex -
	 * 1].
	 */
	int currentLevelIndex;
	Sprite blackSprite;
	LoopEntityModifier entityModifier;
	/**
	 * Set by a button click and polled by the scene's update handler, so the map load runs from
	 * onUpdate some frames after the click.
	 */
	public boolean isLoading;
	/**
	 * When set, the next scene update moves loadingSprite back below the screen, clears the loaded
	 * level and resets the flag.
	 */
	public boolean clearBricks;
	/**
	 * Frames counted since isLoading was set.
	 */
	int loadInterval;
	Sprite loadingSprite;
	Sprite loadingSprite2;
	/**
	 * Level number of the open but not yet passed level, written by Level.update; -1 when no level
	 * qualifies.
	 */
	int openningIndex;
	BaseGameActivity activity;
	static String[] LEVELSTRINGS;

	public Levels(BaseGameActivity activity, int packIndex,
			VertexBufferObjectManager vbo) {
		this.packIndex = packIndex;
		this.vbo = vbo;
		this.activity = activity;
		isLoading = false;
		clearBricks = false;
		loadInterval = 0;

		// Starts at y = CAMERA_HEIGHT, just below the view; setLevel moves it to (0, 0) to cover
		// the screen while a level loads.
		loadingSprite = new Sprite(0, Game.CAMERA_HEIGHT, Game.getUiTextureRegion(UI_IDS.LOADING_ID), vbo);
		// Overlay placed on top of the game scene and faded by entityModifier.
		loadingSprite2 = new Sprite(0, 0, Game.getUiTextureRegion(UI_IDS.LOADING_ID), vbo);
		initLevelString();

		openningIndex = -1;

		scene = new Scene();

		Sprite bgSprite = new Sprite(0, 0, Game.getUiTextureRegion(UI_IDS.LEVELBG_ID), vbo);
		bgSprite.setSize(Game.CAMERA_WIDTH, Game.CAMERA_HEIGHT);
		scene.attachChild(bgSprite);

		this.openedITextureRegion = Game.getUiTextureRegion(UI_IDS.OPENEDLEVELBG_ID);
		this.noOpenedITextureRegion = Game.getUiTextureRegion(UI_IDS.NOOPENEDLEVELBG_ID);

		this.levels = new ArrayList<Level>();
		int levelIndex = 0;
		// Example: i = 1, j = 3 gives level 11 at (350, 200); numbers run 1 to 21 row by row.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 7; j++) {
				levelIndex++;
				Level level = new Level(j * 100.0f + 50, i * 130.0f + 70,
						levelIndex);
				levels.add(level);
			}
		}
		update();

		blackSprite = new Sprite(-5f, -5f, Game.getUiTextureRegion(UI_IDS.BLACK_ID),
				activity.getVertexBufferObjectManager());
		blackSprite.setSize(810, 490);
		blackSprite.setAlpha(0f);
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isLoading) {

					// loadInterval climbs from 0 to 5 over five frames and the load runs on the
					// sixth, so several frames draw with the loading sprite shown before the load
					// starts.
					if (loadInterval > 4) {
						String preString = "tmx/pack" + packIndex + "/";
						// The guy is stopped and gravity restored before the map loads, so the new
						// level starts from rest.
						Game.guy.getBody().setLinearVelocity(0, 0);
						Game.myPhysics.setGravityVector2();
						Game.levelModel
								.loadLevel(
										preString + LEVELSTRINGS[currentLevelIndex - 1],
										Game.getGameScene(), Game.myPhysics
												.getmPhysicsWorld());
						activity.getEngine().setScene(Game.getGameScene());
						Game.currentScene = Game.SceneType.GAME;
						isLoading = false;
						loadInterval = 0;
					} else {
						loadInterval++;
					}
				}
				if (clearBricks) {
					loadingSprite.setPosition(0, Game.CAMERA_HEIGHT);
					Game.levelModel.clear();
					clearBricks = false;
				}
			}
			@Override
			public void reset() {
			}
		});

		// One-loop fade of loadingSprite2 from alpha 1 to 0 over one second; loading() re-arms it,
		// and its finish listener removes the overlay and reloads the current level.
		entityModifier = new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {

						Game.getGameScene().detachChild(loadingSprite2);
						loadLevel();
					}
				}, 1, new LoopEntityModifier.ILoopEntityModifierListener() {

					@Override
					public void onLoopStarted(
							LoopModifier<IEntity> pLoopModifier,
							int pLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onLoopFinished(
							LoopModifier<IEntity> pLoopModifier,
							int pLoopCount, int pInitialLoopCount) {

					}
				}, new SequenceEntityModifier(new AlphaModifier(1.0f, 0.0f, 1f)));
	}

	public void update() {
		// Reset first so a level that is no longer next to play keeps no pulse; Level.update sets
		// it again.
		openningIndex = -1;
		for (int i = 0; i < levels.size(); i++) {
			levels.get(i).update();
			scene.attachChild(levels.get(i).getButtonSprite());
		}
		// Detaching and reattaching makes loadingSprite the last child, so it draws over the
		// freshly attached buttons.
		scene.detachChild(loadingSprite);
		scene.attachChild(loadingSprite);
		F.d("openning.....index", openningIndex);
		// Because the loop runs 1 to 21, openningIndex holds the last qualifying level; only that
		// button pulses between scale 0.7 and 1.2 around its centre (40, 40), 0.7 s each way.
		if (openningIndex <= 21 && openningIndex >= 0) {
			final LoopEntityModifier loopModifier = new LoopEntityModifier(
					new SequenceEntityModifier(new ScaleAtModifier(0.7f, 0.7f,
							1.2f, 40, 40f, EaseSineInOut.getInstance()),
							new ScaleAtModifier(0.7f, 1.2f, 0.7f, 40f, 40f,
									EaseSineInOut.getInstance())));

			// openningIndex is 1-based, the list 0-based.
			levels.get(openningIndex - 1).getButtonSprite()
					.registerEntityModifier(loopModifier);
		}
	}

	public void setLoadingSpritePos(float x, float y) {
		loadingSprite.setPosition(x, y);
	}

	public Scene getScene() {
		return this.scene;
	}

	public ArrayList<Level> getLevels() {
		return levels;
	}

	public void repeatGame() {
		// Replays the same level through the fade-and-reload path without changing packIndex or
		// currentLevelIndex.
		loading();

	}

	private void loading() {

		// Each detach-then-attach moves the overlay to the top of the game scene's draw order,
		// with loadingSprite2 above the black sprite.
		Game.getGameScene().detachChild(blackSprite);
		Game.getGameScene().attachChild(blackSprite);

		Game.getGameScene().detachChild(loadingSprite2);
		Game.getGameScene().attachChild(loadingSprite2);
		// Resetting rewinds the finished one-loop modifier so it runs again from alpha 1 and fires
		// its finish listener once more.
		entityModifier.reset();
		loadingSprite2.clearEntityModifiers();
		loadingSprite2.setAlpha(0f);
		loadingSprite2.registerEntityModifier(entityModifier);

	}

	public void win() {
		// Pack 2, level 5 saves key "2_5", the same key Level.update reads to mark a level passed
		// and to open the next one.
		F.savePre(packIndex + "_" + currentLevelIndex, true);
		goNext();
		loading();
	}

	public void goNext() {
		// Example: level 21 of pack 1 moves to level 1 of pack 2 when packIndex is below the pack
		// count; otherwise nothing changes and level 21 reloads.
		if (currentLevelIndex == 21) {
			if (packIndex < Game.packs.packs.size()) {
				packIndex += 1;
				currentLevelIndex = 1;
				Game.packs.currentPackIndex = packIndex;
			}

		} else {
			currentLevelIndex += 1;
		}
	}

	public void loadLevel() {
		// Unlike the update-handler path, this clears the loaded level before loading, since the
		// game scene still holds the level just played.
		Game.gameState = Game.GameState.GOING;
		Game.guy.getBody().setLinearVelocity(0, 0);
		Game.myPhysics.setGravityVector2();
		String preString = "tmx/pack" + packIndex + "/";
		Game.levelModel.clear();
		// Pack 2, level 5 loads "tmx/pack2/l_5.tmx".
		Game.levelModel.loadLevel(preString + LEVELSTRINGS[currentLevelIndex - 1],Game.getGameScene(), Game.myPhysics.getmPhysicsWorld());
	}

	private void initLevelString() {
		 LEVELSTRINGS = new String[] { "l_1.tmx", "l_2.tmx",
				"l_3.tmx", "l_4.tmx", "l_5.tmx", "l_6.tmx", "l_7.tmx",
				"l_8.tmx", "l_9.tmx", "l_10.tmx", "l_11.tmx", "l_12.tmx",
				"l_13.tmx", "l_14.tmx", "l_15.tmx", "l_16.tmx", "l_17.tmx",
				"l_18.tmx", "l_19.tmx", "l_20.tmx", "l_21.tmx" };

	
	}

	class Level {
		ButtonSprite buttonSprite;
		float x;
		float y;
		boolean opened;
		int levelIndex;

		public Level(float x, float y, int levelIndex) {
			this.x = x;
			this.y = y;
			this.levelIndex = levelIndex;

		}

		/**
		 * Disposes the old button and builds a new one. A level with its own saved key shows its
		 * number. A level shows GO when it is next to play: level 1 of pack 1, level 1 of a later
		 * pack once that pack's previous level 21 is saved, or a later level once the level before
		 * it is saved. GO levels also set openningIndex. Any other level gets the closed texture.
		 */
		private void update() {
			if (buttonSprite != null) {
				scene.detachChild(buttonSprite);
				scene.unregisterTouchArea(buttonSprite);
				buttonSprite.dispose();
			}
			if (F.getValue(packIndex+"_"+levelIndex, false)) {
				this.opened = true;
				setButtonSprite(openedITextureRegion);
				Text text = new Text(100, 25, Game.myFont.getmFont(),
						String.valueOf(levelIndex),
						new TextOptions(HorizontalAlign.CENTER), vbo);
				// Centres the label on the 80-by-80 button, whose middle is (40, 40).
				text.setPosition(40 - text.getWidth() / 2, 40 - text.getHeight()
						/ 2);
				buttonSprite.attachChild(text);
			} else {
				if(packIndex==1&&levelIndex==1){
					this.opened=true;
					setButtonSprite(openedITextureRegion);
					openningIndex=levelIndex;
					Text text = new Text(100, 25, Game.myFont.getmFont(),
							"GO", new TextOptions(HorizontalAlign.CENTER), vbo);
					text.setPosition(40 - text.getWidth() / 2, 40 - text.getHeight()
							/ 2);
					buttonSprite.attachChild(text);
				}else if (packIndex>1&&levelIndex == 1) {
					if(F.getValue((packIndex-1)+"_"+21, false)){
						this.opened=true;
						setButtonSprite(openedITextureRegion);
						openningIndex=levelIndex;
						Text text = new Text(100, 25, Game.myFont.getmFont(),
								"GO", new TextOptions(HorizontalAlign.CENTER), vbo);
						text.setPosition(40 - text.getWidth() / 2, 40 - text.getHeight()
								/ 2);
						buttonSprite.attachChild(text);
					}else{
						setButtonSprite(noOpenedITextureRegion);
						this.opened = false;
					}
				}else if (levelIndex > 1) {
					// check whether the previous level is passed
					if (F.getValue(packIndex+"_"+(levelIndex-1), false)) {
						this.opened = true;
						setButtonSprite(openedITextureRegion);
						openningIndex=levelIndex;
						Text text = new Text(100, 25, Game.myFont.getmFont(),
								"GO", new TextOptions(HorizontalAlign.CENTER), vbo);
						text.setPosition(40 - text.getWidth() / 2, 40 - text.getHeight()
								/ 2);
						buttonSprite.attachChild(text);
					} else {
						setButtonSprite(noOpenedITextureRegion);
						this.opened = false;
					}

				}

			}

		}

		/**
		 * Builds a fresh button and registers it as a touch area each call, so the caller detaches
		 * and unregisters the old one first.
		 */
		public void setButtonSprite(ITextureRegion iTextureRegion) {
			this.buttonSprite = new ButtonSprite(x, y, iTextureRegion, vbo);
			buttonSprite.setSize(80, 80);
			scene.registerTouchArea(buttonSprite);

			buttonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Closed levels only play a sound; open levels start loading.
					if (opened) {
						Game.mySound.playClick();
						setLevel();
					} else {
						Game.mySound.playBlur();
					}

				}

				private void setLevel() {
					Game.gameState=Game.GameState.GOING;
					// Shows the loading cover; isLoading then hands the map load to the scene's
					// update handler.
					loadingSprite.setPosition(0, 0);
					currentLevelIndex=levelIndex;
					isLoading = true;
				}

			});

		}

		public ButtonSprite getButtonSprite() {
			return buttonSprite;
		}
	}
}
