// Stand-in for AndEngine (GLES2), written for this project: runs its modifier a number of times, or for
// ever, telling its loop listener when each run starts and ends.
package org.andengine.util.modifier;

/**
 * Unlike AndEngine's LoopModifier, this stub has no getDuration or deepCopy, so its length shows
 * only by running it.
 */
public class LoopModifier<T> extends BaseModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private final ILoopModifierListener<T> mLoopModifierListener;
	private int mLoop;
	private boolean mLoopStarted;

	public LoopModifier(final IModifierListener<T> pModifierListener, final int pLoopCount,
			final ILoopModifierListener<T> pLoopModifierListener, final IModifier<T> pModifier) {
		super(pModifierListener);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		float secondsLeft = pSecondsElapsed;
		float secondsUsed;
		do {
			if (!this.mLoopStarted) {
				this.mLoopStarted = true;
				if (this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
				}
			}
			secondsUsed = this.mModifier.onUpdate(secondsLeft, pItem);
			secondsLeft -= secondsUsed;
			if (this.mModifier.isFinished()) {
				if (this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
				}
				this.mLoop++;
				this.mLoopStarted = false;
				if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
					this.setFinished();
				} else {
					this.mModifier.reset();
				}
			}
		} while (secondsLeft > 0 && secondsUsed > 0 && !this.isFinished());
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mLoopStarted = false;
		this.mModifier.reset();
	}

	public interface ILoopModifierListener<T> {
		public void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		public void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}
}
