/*
 * Wraps one SoundPool of at most four streams. The constructor loads each clip once and keeps its
 * id, and each play method plays that id at full volume on both channels, with priority 0, no loop
 * and normal rate.
 */
package com.obnolia.catcatchrat;

import android.content.Context;
import android.media.SoundPool;

/**
 * The game's five short sounds, each loaded once from res/raw into one SoundPool.
 */
public class MySound {
	SoundPool soundPool;
	private int clickID, blurID, jumpID, jump1ID, highJumpID;

	public MySound(Context context) {
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		// SoundPool loads asynchronously, so a play call made before loading finishes may be
		// silent.
		clickID = soundPool.load(context, R.raw.click, 1);
		blurID = soundPool.load(context, R.raw.blur, 1);
		jumpID = soundPool.load(context, R.raw.jump, 1);
		jump1ID = soundPool.load(context, R.raw.jump1, 1);
		highJumpID = soundPool.load(context, R.raw.highjump, 1);
	}

	public void playClick() {
		play(clickID);
	}

	public void playBlur() {
		play(blurID);
	}

	public void playJump() {
		play(jumpID);
	}

	public void playJump1() {
		play(jump1ID);
	}

	public void playHighJump() {
		play(highJumpID);
	}

	private void play(int soundID) {
		soundPool.play(soundID, 1f, 1f, 0, 0, 1f);
	}
}
