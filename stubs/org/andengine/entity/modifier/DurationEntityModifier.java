// Stand-in for AndEngine (GLES2), written for this project: sets its entity's values along an ease
// function as its duration runs out.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private static final IEaseFunction EASE_LINEAR = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		super(null);
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction == null ? EASE_LINEAR : pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsUsed = Math.min(this.mDuration - this.mSecondsElapsed, pSecondsElapsed);
		this.mSecondsElapsed += secondsUsed;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.onSetValues(pItem, 1);
			this.setFinished();
		} else {
			this.onSetValues(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValues(IEntity pItem, float pPercentage);

	protected static float between(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
