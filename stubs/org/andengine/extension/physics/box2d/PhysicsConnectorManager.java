// Stand-in for AndEngine's Box2D extension, written for this project.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/**
 * AndEngine's manager is itself an update handler that PhysicsWorld updates; this stub is only a
 * list with a search, and PhysicsWorld calls each connector's onUpdate itself.
 */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	private static final long serialVersionUID = 1L;

	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
