// Stand-in for AndEngine (GLES2), written for this project.
package org.andengine.entity;

/**
 * Holds only a small part of AndEngine's IEntity.
 */
public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	public void setScale(float pScaleX, float pScaleY);

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	public void setRotation(float pRotation);

	public void setAlpha(float pAlpha);

	public boolean hasParent();

	public IEntity getParent();

	public void setParent(IEntity pEntity);

	public void onUpdate(float pSecondsElapsed);
}
