// Stand-in for AndEngine (GLES2), written for this project: pressed on a down, showing its pressed region
// where one is given, and released on the up, which calls its click listener.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {
	private final ITextureRegion mNormalTextureRegion;
	private final ITextureRegion mPressedTextureRegion;
	private boolean mPressed;
	private OnClickListener mOnClickListener;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pNormalTextureRegion, pNormalTextureRegion, pVertexBufferObjectManager);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion,
			final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		this.mNormalTextureRegion = pNormalTextureRegion;
		this.mPressedTextureRegion = pPressedTextureRegion;
	}

	public boolean isPressed() {
		return this.mPressed;
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) {
		this.mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Move events are ignored here, so a held press stays pressed when the touch slides off.
		// AndEngine's ButtonSprite drops back to normal when a touch moves outside it, and it also
		// has a disabled state.
		if (pSceneTouchEvent.isActionDown()) {
			this.setPressed(true);
		} else if (pSceneTouchEvent.isActionUp() && this.mPressed) {
			this.setPressed(false);
			if (this.mOnClickListener != null) {
				this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	private void setPressed(final boolean pPressed) {
		this.mPressed = pPressed;
		this.setTextureRegion(pPressed ? this.mPressedTextureRegion : this.mNormalTextureRegion);
	}

	public interface OnClickListener {
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
