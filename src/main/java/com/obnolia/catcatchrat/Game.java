/*
 * Runs the game's activity on AndEngine's lifecycle. onCreateEngineOptions fixes an 800 by 480
 * landscape camera, onCreateResources fills the static art, font and sound fields, and
 * onCreateScene builds the physics world, the shared game scene and the Guy before it shows the
 * packs screen. Other classes of the package read these static fields, so they must be set in this
 * order before any scene uses them. Each frame of the game scene calls updateGame, which drains
 * removeArray, applies the Guy's queued moves and decides a loss or a win. onKeyDown switches
 * scenes and keeps currentScene in step with the engine's scene.
 */
package com.obnolia.catcatchrat;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher activity. It loads the art, the font and the sounds, builds the game scene with its
 * physics world and the Guy, and leads from the packs screen to level selection, the levels and the map
 * editor. Each frame of the game scene runs the level: removals, the Guy's moves, losing and winning.
 */
public class Game extends BaseGameActivity {
	/**
	 * Camera size in scene units. RatioResolutionPolicy keeps this 5:3 shape on any screen, and
	 * the control buttons and the fall check are placed against these numbers.
	 */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	/**
	 * onKeyDown branches on this value for the back key, so in this class each setScene is
	 * followed by the matching update of currentScene.
	 */
	public enum SceneType {
		PACKS, LEVEL_SELECTION, GAME, MAP_EDITOR
	}

	/**
	 * GOING while a level is played; OVER from its win or loss until Levels starts the next load.
	 */
	public enum GameState {
		GOING, OVER
	}

	/**
	 * Set in onCreateEngineOptions, the first of the lifecycle callbacks here, so everything built
	 * later can reach the activity.
	 */
	public static Game myGame;
	public static SceneType currentScene;
	/**
	 * Starts as null, which updateGame treats like OVER, so no loss or win is judged until a level
	 * sets GOING.
	 */
	public static GameState gameState;
	static MyTexturePack myUiPack;
	public static MyTexturePack myBricksPack;
	public static TextureRegion starTextureRegion;
	public static TextureRegion guyTextureRegion;
	public static TextureRegion bgRegion;
	public static TextureRegion gridBgITextureRegion;
	public static MyFont myFont;
	public static MySound mySound;
	public static MyPhysics myPhysics;
	public static Guy guy;
	public static LevelModel levelModel;
	public static Packs packs;
	public static MyParticle brickParticle;
	// entities taken off the game scene, with their bodies, at the next frame
	public static ArrayList<IEntity> removeArray = new ArrayList<IEntity>();
	/**
	 * A request to restart the level, taken by the next updateGame. In GOING it counts as a loss;
	 * otherwise it is only cleared.
	 */
	public static boolean gameRepeat;
	/**
	 * Assigned only in onCreateScene. The same scene object serves every level and the editor's
	 * test run, and only its children change.
	 */
	private static Scene gameScene;

	Sprite helpSprite;
	/**
	 * Polled in updateGame, so a held button moves the Guy on every frame, not once per touch.
	 */
	ButtonSprite leftButton;
	ButtonSprite rightButton;
	// set while the map editor or its test run is shown
	MyMapEditor myMapEditor;

	public static Scene getGameScene() {
		return gameScene;
	}

	public static TextureRegion getUiTextureRegion(int pID) {
		return myUiPack.getTextureRegion(pID);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		myGame = this;
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		new F(this);
		myUiPack = new MyTexturePack(this, "gfx/ui.xml");
		myBricksPack = new MyTexturePack(this, "gfx/bricks.xml");
		// Index 0 is the level background and index 1 is the grid background that is handed to the
		// map editor.
		MyTexturePack bgPack = new MyTexturePack(this, "gfx/bg.xml");
		bgRegion = bgPack.getTextureRegion(0);
		gridBgITextureRegion = bgPack.getTextureRegion(1);
		starTextureRegion = getUiTextureRegion(UI_IDS.STAR_ID);
		guyTextureRegion = getUiTextureRegion(UI_IDS.GUY_ID);
		myFont = new MyFont(this);
		mySound = new MySound(this);
		// Called last because the engine then goes on to onCreateScene, which reads the fields set
		// above.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		myPhysics = new MyPhysics(this);
		new MyContact(myPhysics.getmPhysicsWorld());
		gameScene = new Scene();
		// The world is stepped as an update handler of the game scene, so it advances only on
		// frames where that scene is updated.
		gameScene.registerUpdateHandler(myPhysics.getmPhysicsWorld());
		// removeArray and gameRepeat are static and outlive any single activity, so they are reset
		// whenever a scene is built.
		removeArray.clear();
		gameRepeat = false;
		guy = new Guy(this, 0, 0);
		levelModel = new LevelModel(this);
		brickParticle = new MyParticle(this, getUiTextureRegion(UI_IDS.PARTICLE1_ID));
		helpSprite = new Sprite(250, 60, getUiTextureRegion(UI_IDS.HELP_ID), getVertexBufferObjectManager());

		// The control buttons sit on a child scene, so they stay when the game scene's children are cleared.
		Scene controlScene = new Scene();
		// With binding on action down, a pressed button keeps getting the later events of its
		// touch, so it sees the release even after the finger slides off.
		controlScene.setTouchAreaBindingOnActionDownEnabled(true);
		leftButton = createControlButton(controlScene, 20, UI_IDS.BUTTON_ID, UI_IDS.BUTTONPRESSED_ID);
		rightButton = createControlButton(controlScene, CAMERA_WIDTH - 100, UI_IDS.BUTTON1_ID, UI_IDS.BUTTONPRESSED1_ID);
		// Not modal for drawing, updating or touch, so the game scene below keeps running and
		// taking touches.
		gameScene.setChildScene(controlScene, false, false, false);

		gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				updateGame();
			}

			@Override
			public void reset() {
			}
		});
		packs = new Packs(this, getVertexBufferObjectManager());
		currentScene = SceneType.PACKS;
		// The game scene is built but not shown; the packs screen is the first scene the engine
		// displays.
		pOnCreateSceneCallback.onCreateSceneFinished(packs.getScene());
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Opens ADActivity over the game once the scene is up; GameTest expects this to be the
		// only activity started at launch.
		startActivity(new Intent(this, ADActivity.class));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Both buttons sit at y 380, which is 100 above the bottom; the left button is at x 20 and the
	 * right at x 700.
	 */
	private ButtonSprite createControlButton(Scene scene, float x, int normalID, int pressedID) {
		ButtonSprite button = new ButtonSprite(x, CAMERA_HEIGHT - 100, getUiTextureRegion(normalID),
				getUiTextureRegion(pressedID), getVertexBufferObjectManager());
		scene.attachChild(button);
		scene.registerTouchArea(button);
		return button;
	}

	/**
	 * The steps run in this order: level logic and particles, then queued removals, then the Guy's
	 * position change and the held buttons, and only then the loss and win checks.
	 */
	private void updateGame() {
		levelModel.update();
		brickParticle.updateIt();

		PhysicsWorld physicsWorld = myPhysics.getmPhysicsWorld();
		// Queuing lets any code, including code run during a physics step, ask for a removal.
		// Bodies are destroyed here, between steps, and entities without a connector are only
		// detached.
		for (IEntity entity : removeArray) {
			PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(entity);
			if (physicsConnector != null) {
				physicsWorld.unregisterPhysicsConnector(physicsConnector);
				physicsWorld.destroyBody(physicsConnector.getBody());
			}
			gameScene.detachChild(entity);
		}
		// Cleared after the loop, so stars queued by the checks below are removed on the next
		// frame.
		removeArray.clear();

		// A position given with resetPos is where the Guy goes; an x offset alone is a side hit's nudge.
		Body body = guy.getBody();
		// xOffset is zeroed in both branches so the same shift is not applied again next frame.
		// For example, a nudge of -0.3 with the Guy at x 10.8 moves the body to 10.5 at the same
		// height and resets its angle to 0.
		if (guy.resetPos) {
			body.setTransform(guy.getxOffset(), guy.getyOffset(), 0);
			guy.resetPos = false;
			guy.setxOffset(0);
		} else if (guy.getxOffset() != 0) {
			body.setTransform(guy.getX() + guy.getxOffset(), guy.getY(), 0);
			guy.setxOffset(0);
		}
		// Both buttons are checked, so holding both calls move in each direction in the same
		// frame.
		if (leftButton.isPressed()) {
			guy.move(false);
		}
		if (rightButton.isPressed()) {
			guy.move(true);
		}

		// Removals and moves above still run outside a level and in the editor's test run; only
		// the judging is skipped, and any pending gameRepeat is dropped.
		if (gameState != GameState.GOING || myMapEditor != null) {
			gameRepeat = false;
			return;
		}
		// A loss is a level collision, a requested repeat, or the Guy's centre below y 480. OVER
		// is set before repeatGame so the following frames do not report the loss again.
		if (levelModel.collision() || gameRepeat || guy.getCY() > CAMERA_HEIGHT) {
			gameRepeat = false;
			gameState = GameState.OVER;
			packs.getLevels().repeatGame();
			return;
		}
		ArrayList<Brick> stars = levelModel.getStarBricks();
		// The list is walked backward so removing index i skips no star. win is called once, from
		// the removal that empties the list; a level with no stars never wins here.
		for (int i = stars.size() - 1; i >= 0; i--) {
			if (stars.get(i).getFace().collidesWith(guy.getFace())) {
				removeArray.add(stars.remove(i).getFace());
				if (stars.isEmpty()) {
					gameState = GameState.OVER;
					packs.getLevels().win();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentScene == SceneType.PACKS) {
				finish();
			} else if (currentScene == SceneType.LEVEL_SELECTION) {
				showPacks();
			} else if (myMapEditor != null) {
				// the test run leaves the game scene to the next level, the Guy aside
				for (int i = 0; i < gameScene.getChildCount(); i++) {
					if (gameScene.getChildByIndex(i) != guy.getFace()) {
						removeArray.add(gameScene.getChildByIndex(i));
					}
				}
				// With the editor cleared, updateGame judges losses and wins again.
				myMapEditor = null;
				showPacks();
			} else {
				// This branch is a level in play: a new level selection is made and flagged with
				// clearBricks. GameTest shows only the Guy left in the game scene two frames
				// later.
				packs.createlevels();
				packs.getLevels().clearBricks = true;
				getEngine().setScene(packs.getLevels().getScene());
				currentScene = SceneType.LEVEL_SELECTION;
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU && currentScene == SceneType.PACKS) {
			// A new editor is made each time the menu key is pressed on the packs screen. Its
			// listener passes on only action-down positions, so a drag paints nothing.
			myMapEditor = new MyMapEditor(this, getVertexBufferObjectManager(), gridBgITextureRegion);
			myMapEditor.getScene().setOnSceneTouchListener(new IOnSceneTouchListener() {
				@Override
				public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
					if (pSceneTouchEvent.isActionDown()) {
						myMapEditor.touchDown(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
					return true;
				}
			});
			getEngine().setScene(myMapEditor.getScene());
			currentScene = SceneType.MAP_EDITOR;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showPacks() {
		getEngine().setScene(packs.getScene());
		currentScene = SceneType.PACKS;
		packs.goToScene();
	}
}
