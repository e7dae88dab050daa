/*
 * Owns the Box2D world used for the game, with gravity pulling down at 18 units, and makes bodies
 * for sprites: static boxes and dynamic circles that share one fixture definition.
 * setGravityVector2 with no arguments puts back the default gravity after the two-argument form
 * has changed it.
 */
package com.obnolia.catcatchrat;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.ui.activity.BaseGameActivity;

public class MyPhysics {
	Vector2 gravityVector2=new Vector2(0, 9*2);
	PhysicsWorld mPhysicsWorld;
	BaseGameActivity activity;
	FixtureDef FIXTURE_DEF;
	Rectangle rectangle;
	public MyPhysics(BaseGameActivity baseActivity){
		this.activity=baseActivity;
		// Sleeping is disabled, so every body is simulated on each step.
		this.mPhysicsWorld = new PhysicsWorld(gravityVector2, false);
		
		rectangle=new Rectangle(0, 0, 32, 32, 
				activity.getVertexBufferObjectManager());
		// Density 1, elasticity 1 and friction 0: bodies bounce fully and slide without drag.
		FIXTURE_DEF=PhysicsFactory.createFixtureDef(1f, 1f, 0);
	}

	public void setGravityVector2() {
		getmPhysicsWorld().setGravity(gravityVector2);
	}

	public void setGravityVector2(float x,float y) {
		getmPhysicsWorld().setGravity(new Vector2(x, y));
	}
	public PhysicsWorld getmPhysicsWorld() {
		return mPhysicsWorld;
	}

	public Rectangle getRectangle() {
		return rectangle;
	}
	
	/**
	 * The box takes its size and place from the sprite.
	 */
	public Body createRectBody(Sprite face){
		return PhysicsFactory.createBoxBody(mPhysicsWorld, face, 
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	}
	
	public Body createCircleBody(Sprite face){
		return PhysicsFactory.createCircleBody(mPhysicsWorld, face, 
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	}
}
