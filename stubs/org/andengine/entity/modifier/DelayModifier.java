// Stand-in for AndEngine (GLES2), written for this project: only lets its duration pass.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
	}
}
