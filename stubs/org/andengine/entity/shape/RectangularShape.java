// Stand-in for AndEngine (GLES2), written for this project: an entity with a size, scaled and rotated
// about its centre unless told otherwise; touch areas and collisions use its scaled bounding box.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements ITouchArea {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.setSize(pWidth, pHeight);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setScaleCenter(pWidth / 2, pHeight / 2);
		this.setRotationCenter(pWidth / 2, pHeight / 2);
	}

	/** The scaled bounding box in scene coordinates: left, top, right, bottom. */
	private float[] getSceneBounds() {
		// Unlike AndEngine, which maps the corners through the full scene transformation, this box
		// uses only this shape's scale and its parents' positions, so rotation and any parent
		// scale are ignored by contains, collidesWith and convertSceneToLocalCoordinates.
		float x = this.mX + this.mScaleCenterX * (1 - this.mScaleX);
		float y = this.mY + this.mScaleCenterY * (1 - this.mScaleY);
		for (IEntity parent = this.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getX();
			y += parent.getY();
		}
		final float width = this.mWidth * this.mScaleX;
		final float height = this.mHeight * this.mScaleY;
		return new float[] { Math.min(x, x + width), Math.min(y, y + height), Math.max(x, x + width), Math.max(y, y + height) };
	}

	public boolean collidesWith(final RectangularShape pOtherShape) {
		final float[] a = this.getSceneBounds();
		final float[] b = pOtherShape.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = this.getSceneBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] bounds = this.getSceneBounds();
		return new float[] { (pX - bounds[0]) / this.mScaleX, (pY - bounds[1]) / this.mScaleY };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
