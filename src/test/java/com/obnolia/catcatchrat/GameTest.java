/*
 * Each test gets a new Game from Player, launched from its launcher intent, and plays it only
 * through touches, keys and frames. It then checks the static state that Game shares. The tests
 * cover launch, paging and opening packs, opening levels, moving the Guy, losing, winning and the
 * back key.
 */
package com.obnolia.catcatchrat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs of the game, each played from Game's start. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Player player = new Player();
	private final Game game = player.game;

	@Test
	public void launchShowsPacksScreen() {
		// The fixed landscape option shows up as the activity's requested orientation.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		assertEquals(Game.SceneType.PACKS, Game.currentScene);
		assertSame(Game.packs.getScene(), game.getEngine().getScene());
		assertEquals(800, game.getEngine().getCamera().getWidth(), 0);
		assertNotNull(Game.getUiTextureRegion(UI_IDS.THORN2_ID));
		assertNotNull(Game.myBricksPack.getTextureRegion(texturepack.BRICK6_3_ID));
		assertTrue(Game.guy.getFace().hasParent());
		assertNotNull(Game.myPhysics.getmPhysicsWorld().getPhysicsConnectorManager().findPhysicsConnectorByShape(Game.guy.getFace()));
		// Launch starts ADActivity and nothing else.
		assertEquals(ADActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void swipeMovesBetweenPacksAndTapOpensOne() {
		// A 200-unit swipe to the left pages to pack 2, which then sits at x 300 where pack 1 was;
		// swiping right brings pack 1 back.
		player.swipe(450, 250, 250);
		assertEquals(300, Game.packs.packs.get(1).buttonSprite.getX(), 0);
		player.swipe(300, 500, 250);
		assertEquals(300, Game.packs.packs.get(0).buttonSprite.getX(), 0);
		player.openPack(3);
		assertEquals(Game.SceneType.LEVEL_SELECTION, Game.currentScene);
		assertSame(Game.packs.getLevels().getScene(), game.getEngine().getScene());
		assertEquals(3, Game.packs.getLevels().packIndex);
		assertTrue(Player.played(R.raw.click));
	}

	@Test
	public void openedLevelLoadsItsMapLockedOneDoesNot() {
		player.openPack(1);
		Levels levels = Game.packs.getLevels();
		// With no saved progress, only level 1 of pack 1 is open. Tapping a locked level plays the
		// blur sound and stays on level selection.
		assertTrue(levels.getLevels().get(0).opened);
		assertFalse(levels.getLevels().get(1).opened);
		player.playLevel(2);
		assertTrue(Player.played(R.raw.blur));
		assertEquals(Game.SceneType.LEVEL_SELECTION, Game.currentScene);
		player.playLevel(1);
		assertEquals(Game.SceneType.GAME, Game.currentScene);
		assertSame(Game.getGameScene(), game.getEngine().getScene());
		assertEquals(1, Game.levelModel.getStarBricks().size());
		// Level 1 has one star and a 1 in grid column 0, row 2, and the Guy starts at x 0.5.
		assertEquals(1, LevelModel.grids[0][2]);
		assertEquals(0.5f, Game.guy.getX(), 0.01f);
	}

	@Test
	public void guyBouncesOnBricksAndMovesWhileAButtonIsHeld() {
		player.openPack(1);
		player.playLevel(1);
		player.frames(20);
		assertTrue(Player.played(R.raw.jump));
		assertTrue(Game.guy.getY() < 1.2f);
		float x = Game.guy.getX();
		// Ten frames of holding left move the Guy more than 0.3 to the left. Release clears the
		// button, and five frames later the total shift is near 0.55.
		player.hold(false, 10, () -> false);
		assertTrue(Game.guy.getX() < x - 0.3f);
		assertFalse(game.leftButton.isPressed());
		player.frames(5);
		assertEquals(x - 0.55f, Game.guy.getX(), 0.06f);
	}

	@Test
	public void fallingBelowTheScreenRestartsTheLevelOnce() {
		player.openPack(1);
		player.playLevel(1);
		// Holding left walks the Guy off the level until the fall sets OVER. Within 70 frames the
		// same level is loaded again, with its start position and star restored.
		player.hold(false, 200, () -> Game.gameState == Game.GameState.OVER);
		assertEquals(Game.GameState.OVER, Game.gameState);
		player.frames(70);
		assertEquals(Game.GameState.GOING, Game.gameState);
		assertEquals(1, Game.packs.getLevels().currentLevelIndex);
		assertEquals(0.5f, Game.guy.getX(), 0.01f);
		assertEquals(1, Game.levelModel.getStarBricks().size());
	}

	@Test
	public void catchingTheLastStarWinsAndLoadsTheNextLevel() {
		player.openPack(1);
		player.playLevel(1);
		player.hold(true, 300, () -> Game.gameState == Game.GameState.OVER && Game.levelModel.getStarBricks().isEmpty());
		// The win saves the key 1_1 and moves to level 2, which loads within 70 frames.
		assertTrue(F.getValue("1_1", false));
		assertEquals(2, Game.packs.getLevels().currentLevelIndex);
		player.frames(70);
		assertEquals(Game.GameState.GOING, Game.gameState);
		assertEquals(1, Game.levelModel.getStarBricks().size());
		assertEquals(0.5f, Game.guy.getX(), 0.01f);
	}

	@Test
	public void backKeyLeavesLevelThenSelectionThenGame() {
		// Saving the last level of pack 1 opens pack 2, and saving 2_1 opens its level 2.
		F.savePre("1_21", true);
		player.openPack(2);
		F.savePre("2_1", true);
		player.playLevel(1);
		// Back in a level returns to its pack's selection; two frames let its bricks be cleared,
		// leaving only the Guy.
		player.key(KeyEvent.KEYCODE_BACK);
		player.frames(2);
		Levels levels = Game.packs.getLevels();
		assertEquals(Game.SceneType.LEVEL_SELECTION, Game.currentScene);
		assertSame(levels.getScene(), game.getEngine().getScene());
		assertEquals(2, levels.packIndex);
		assertEquals("1", ((Text) levels.getLevels().get(0).getButtonSprite().getChildByIndex(0)).getText());
		assertTrue(levels.getLevels().get(1).opened);
		assertTrue(Game.levelModel.getStarBricks().isEmpty());
		assertEquals(1, Game.getGameScene().getChildCount()); // the Guy alone
		player.key(KeyEvent.KEYCODE_BACK);
		assertEquals(Game.SceneType.PACKS, Game.currentScene);
		assertSame(Game.packs.getScene(), game.getEngine().getScene());
		assertFalse(game.isFinishing());
		// Back on the packs screen finishes the activity.
		player.key(KeyEvent.KEYCODE_BACK);
		assertTrue(game.isFinishing());
	}
}
