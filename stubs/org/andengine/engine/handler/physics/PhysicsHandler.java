// Stand-in for AndEngine (GLES2), written for this project: no velocity is ever given to it here, so each
// update leaves its entity where it is.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	public PhysicsHandler(final IEntity pEntity) {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
