/*
 * Paints a small map in the editor opened by the menu key and runs it with the test button. It
 * checks that the bricks enter the game scene with bodies, that the Guy lands on them, and that
 * back leaves the bricks to be removed when the next level loads.
 */
package com.obnolia.catcatchrat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapEditorTest {
	private final Player player = new Player();

	@Test
	public void paintedMapRunsInTheGameSceneAndBackReturnsToPacks() {
		player.key(KeyEvent.KEYCODE_MENU);
		assertEquals(Game.SceneType.MAP_EDITOR, Game.currentScene);
		MyMapEditor editor = player.game.myMapEditor;
		assertSame(editor.getScene(), player.game.getEngine().getScene());

		// Taps at y 15 pick a palette tile, and each grid tap paints the current tile. Tapping the
		// first cell again with tile 5 repaints it, so the three cells end up as 5, 3 and 5.
		player.tap(75, 15); // palette tile 3
		player.tap(100, 100);
		player.tap(140, 100);
		player.tap(140, 15); // palette tile 5
		player.tap(170, 100);
		player.tap(110, 110); // the first cell again
		assertEquals(5, editor.xmlData[3][3].type);
		assertEquals(3, editor.xmlData[4][3].type);
		assertEquals(5, editor.xmlData[5][3].type);
		player.tap(500, 15); // palette tile 16
		assertEquals(16, editor.currentType);
		assertEquals(1 + 16 + 1 + 1 + 3, editor.scene.getChildCount()); // background, palette, focus, test button, a sprite a cell

		IEntity oldGuy = Game.guy.getFace();
		player.tap(750, 465); // test button
		assertEquals(Game.SceneType.GAME, Game.currentScene);
		Scene gameScene = Game.getGameScene();
		assertSame(gameScene, player.game.getEngine().getScene());
		assertEquals(1 + 1 + 3, gameScene.getChildCount()); // background, Guy, bricks
		// Every child from index 2 on is a painted brick and must have a physics connector.
		for (int i = 2; i < gameScene.getChildCount(); i++) {
			assertNotNull(Game.myPhysics.getmPhysicsWorld().getPhysicsConnectorManager().findPhysicsConnectorByShape(gameScene.getChildByIndex(i)));
		}
		player.frames(60);
		assertTrue("the Guy lands on the painted bricks", Game.guy.getY() < 3);
		// Running the map replaces the Guy's face, and the old face's connector is gone.
		assertNull(Game.myPhysics.getmPhysicsWorld().getPhysicsConnectorManager().findPhysicsConnectorByShape(oldGuy));

		IEntity paintedBrick = gameScene.getChildByIndex(2);
		player.key(KeyEvent.KEYCODE_BACK);
		assertEquals(Game.SceneType.PACKS, Game.currentScene);
		player.openPack(1);
		player.playLevel(1);
		// The painted brick was queued by back and is detached once the game scene runs again for
		// the new level.
		assertFalse(paintedBrick.hasParent());
	}
}
