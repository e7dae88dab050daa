/*
 * Sets up rules directly inside a running level. The brick helper adds a brick to the scene, the
 * physics world and LevelModel.grids the way level loading does. dropGuyOn places the Guy just
 * above a brick, stops it and lets twenty frames pass. The tests cover landing on each brick type,
 * side nudges, lasers and bombs, saved progress opening levels, moving to the next pack, and a
 * short drag on the packs screen.
 */
package com.obnolia.catcatchrat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on, met in a running game. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Player player = new Player();
	private final VertexBufferObjectManager vbo = player.game.getVertexBufferObjectManager();

	private void startLevel(int level) {
		player.openPack(1);
		player.playLevel(level);
	}

	/** A brick put in the level as LevelModel puts a normal brick there. */
	private Brick brick(int type, int column, int row) {
		// Cells are 32 units square, so column 10, row 6 is placed at (320, 192).
		Brick brick = new Brick(vbo, type, column * 32, row * 32, column, row);
		Game.getGameScene().attachChild(brick.getFace());
		Game.myPhysics.getmPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(brick.getFace(), brick.getBody(), true, true));
		LevelModel.grids[column][row] = type;
		return brick;
	}

	private void dropGuyOn(Brick brick) {
		// The Guy goes half a unit right of coordX and 0.8 above coordY, and its speed is zeroed
		// so every drop starts the same way.
		Game.guy.setBodyPos(brick.coordX + 0.5f, brick.coordY - 0.8f);
		Game.guy.getBody().setLinearVelocity(0, 0);
		player.frames(20);
	}

	@Test
	public void landingOnBricksFollowsTheirRules() {
		startLevel(1);
		Brick mover = brick(9, 10, 6);
		dropGuyOn(mover);
		// A type 9 brick moves down one row when landed on: its old cell becomes -1, the row below
		// becomes 9, and its centre y ends at 7.5.
		assertEquals(-1, LevelModel.grids[10][6]);
		assertEquals(9, LevelModel.grids[10][7]);
		assertEquals(7.5f, mover.getCY(), 0.01f);

		Brick breakable = brick(2, 14, 6);
		dropGuyOn(breakable);
		// A type 2 brick breaks: jump1 plays, its face and body are removed, and its particles are
		// gone within twenty frames.
		assertTrue(Player.played(R.raw.jump1));
		assertFalse(breakable.getFace().hasParent());
		assertNull(Game.myPhysics.getmPhysicsWorld().getPhysicsConnectorManager().findPhysicsConnectorByShape(breakable.getFace()));
		assertTrue(Game.brickParticle.particleSystem.hasParent());
		player.frames(20);
		assertFalse(Game.brickParticle.particleSystem.hasParent());

		Brick spring = brick(3, 18, 6);
		dropGuyOn(spring);
		// A type 3 brick plays the high jump sound and the level goes on; the type 4 brick below
		// ends the level.
		assertTrue(Player.played(R.raw.highjump));
		assertEquals(Game.GameState.GOING, Game.gameState);

		dropGuyOn(brick(4, 22, 6));
		assertEquals(Game.GameState.OVER, Game.gameState);
	}

	@Test
	public void sideHitNudgesTheGuyAway() {
		startLevel(1);
		brick(1, 11, 6);
		// The Guy overlaps the left side of the brick in column 11; two frames later the side hit
		// has pushed it back below 10.55.
		Game.guy.setBodyPos(10.8f, 6.5f);
		player.frames(2);
		assertTrue(Game.guy.getX() < 10.55f);
	}

	@Test
	public void laserOrBombNearTheGuyRestartsTheLevel() {
		F.savePre("1_2", true);
		startLevel(3); // an upward laser brick sits in the top row
		assertEquals(33, LevelModel.grids[3][0]);
		assertEquals(Game.SceneType.GAME, Game.currentScene);
		player.frames(30);
		// A laser added at the Guy's centre ends the level within one frame, and the level reloads
		// within 70 frames.
		Game.levelModel.lasers.add(32, 10, Game.guy.getCX(), Game.guy.getCY(), 17);
		player.frames(1);
		assertEquals(Game.GameState.OVER, Game.gameState);
		player.frames(70);
		assertEquals(Game.GameState.GOING, Game.gameState);

		Brick bomb = brick(30, 1, 2);
		// A timed bomb near the Guy lets the level run for 30 frames and ends it by frame 60.
		bomb.setTimeBomb();
		player.frames(30);
		assertEquals(Game.GameState.GOING, Game.gameState);
		player.frames(30);
		assertEquals(Game.GameState.OVER, Game.gameState);
	}

	@Test
	public void levelsOpenByTheProgressSaved() {
		// Pack 2 starts locked. Saving 1_21 opens its first level, and a saved 2_5 opens levels 5
		// and 6 but not 2 or 7.
		assertFalse(new Levels(player.game, 2, vbo).getLevels().get(0).opened);
		F.savePre("1_21", true);
		F.savePre("2_5", true);
		Levels levels = new Levels(player.game, 2, vbo);
		assertTrue(levels.getLevels().get(0).opened);
		assertFalse(levels.getLevels().get(1).opened);
		assertTrue(levels.getLevels().get(4).opened);
		assertTrue(levels.getLevels().get(5).opened);
		assertFalse(levels.getLevels().get(6).opened);
	}

	@Test
	public void winningTheLastLevelOfAPackOpensTheNextPack() {
		F.savePre("1_20", true);
		startLevel(21);
		// Winning level 21, the last of pack 1, saves 1_21 and moves to level 1 of pack 2; back
		// then stays in pack 2.
		player.hold(true, 300, () -> Game.gameState == Game.GameState.OVER);
		player.frames(70);
		assertTrue(F.getValue("1_21", false));
		assertEquals(2, Game.packs.getLevels().packIndex);
		assertEquals(1, Game.packs.getLevels().currentLevelIndex);
		assertEquals(Game.GameState.GOING, Game.gameState);
		player.key(KeyEvent.KEYCODE_BACK);
		assertEquals(2, Game.packs.getLevels().packIndex);

		// The last level of pack 5 has no next level, so goNext leaves the pack and level
		// unchanged.
		Levels lastPack = new Levels(player.game, 5, vbo);
		lastPack.currentLevelIndex = 21;
		lastPack.goNext();
		assertEquals(5, lastPack.packIndex);
		assertEquals(21, lastPack.currentLevelIndex);
	}

	@Test
	public void shortDragOnAPackNeitherPagesNorOpensIt() {
		// A 15-unit drag is too short to page or to count as a tap, so pack 1 stays at x 300 and
		// the packs screen remains.
		player.touch(MotionEvent.ACTION_DOWN, 400, 250);
		player.touch(MotionEvent.ACTION_MOVE, 385, 250);
		player.touch(MotionEvent.ACTION_UP, 385, 250);
		player.frames(40);
		assertEquals(Game.SceneType.PACKS, Game.currentScene);
		assertEquals(300, Game.packs.packs.get(0).buttonSprite.getX(), 0);
	}
}
