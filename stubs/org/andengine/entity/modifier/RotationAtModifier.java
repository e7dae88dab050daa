// Stand-in for AndEngine (GLES2), written for this project: rotates about a given centre.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationAtModifier extends DurationEntityModifier {
	private final float mFromRotation;
	private final float mToRotation;
	private final float mRotationCenterX;
	private final float mRotationCenterY;

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final float pRotationCenterX, final float pRotationCenterY) {
		super(pDuration, null);
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		pItem.setRotationCenter(this.mRotationCenterX, this.mRotationCenterY);
		pItem.setRotation(between(this.mFromRotation, this.mToRotation, pPercentage));
	}
}
