// Stand-in for AndEngine (GLES2), written for this project: tells its listener when it starts and when
// it finishes, once each until it is reset.
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	private final IModifierListener<T> mModifierListener;
	private boolean mStarted;
	private boolean mFinished;

	protected BaseModifier(final IModifierListener<T> pModifierListener) {
		this.mModifierListener = pModifierListener;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mModifierListener != null) {
				this.mModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = this.onManagedUpdate(pSecondsElapsed, pItem);
		if (this.mFinished && this.mModifierListener != null) {
			this.mModifierListener.onModifierFinished(this, pItem);
		}
		return secondsUsed;
	}

	protected abstract float onManagedUpdate(float pSecondsElapsed, T pItem);

	protected void setFinished() {
		this.mFinished = true;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}
}
