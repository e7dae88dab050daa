package com.obnolia.catcatchrat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays Game as a player would: starts it from its launcher intent, touches its view, presses keys, lets frames pass. */
class Player {
	final Game game;
	private final View view;

	Player() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		game = Robolectric.buildActivity(Game.class, launch).setup().get();
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	void frames(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17L * count));
	}

	/** A touch at camera coordinates (800 x 480), whatever the size of the view. */
	void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800, y * view.getHeight() / 480, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void swipe(float fromX, float toX, float y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, toX, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, toX, y);
		frames(40);
	}

	void key(int keyCode) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** Swipes to the pack and taps it. */
	void openPack(int pack) {
		for (int i = 1; i < pack; i++) {
			swipe(450, 250, 250);
		}
		tap(400, 250);
		frames(1);
	}

	/** Taps the level's button (3 rows of 7) and lets the load run. */
	void playLevel(int level) {
		tap((level - 1) % 7 * 100 + 90, (level - 1) / 7 * 130 + 110);
		frames(10);
	}

	/** Holds the left or right control button until the condition holds, for at most the given frames. */
	void hold(boolean right, int maxFrames, BooleanSupplier until) {
		float x = right ? 750 : 60;
		touch(MotionEvent.ACTION_DOWN, x, 420);
		for (int i = 0; i < maxFrames && !until.getAsBoolean(); i++) {
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x, 420);
	}

	static boolean played(int sound) {
		return shadowOf(Game.mySound.soundPool).wasResourcePlayed(sound);
	}
}
