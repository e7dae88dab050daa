/*
 * Builds the player as a 14x14 sprite tied to a Box2D circle body tagged "guy", then steers it by
 * setting vertical launch velocities or shifting the body sideways. A PhysicsConnector copies the
 * body's position and rotation onto the sprite each step, so the body drives where the sprite
 * appears. setPos and setBodyPos only store an offset and raise resetPos; nothing in this class
 * applies or clears them.
 */
package com.obnolia.catcatchrat;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class Guy {
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
	Sprite face;
	Body body;

	TextureRegion faceTextureRegion;
	BaseGameActivity activity;
	/**
	 * Held in physics units; setPos converts from pixels by dividing by 32.
	 */
	float xOffset,yOffset;			//設置Position用
	boolean resetPos;				//設置Position後為true
	
	public Body getBody() {
		return body;
	}

	public TextureRegion getFaceTextureRegion() {
		return faceTextureRegion;
	}

	public Sprite getFace() {
		return face;
	}

	public Guy(BaseGameActivity activity,float x,float y) {
		this.activity=activity;
		face = new Sprite(x, y, Game.guyTextureRegion, activity.getVertexBufferObjectManager());
		face.setSize(14, 14);
		body= Game.myPhysics.createCircleBody(face);
		body.setUserData("guy");
		Game.getGameScene().attachChild(face);
		Game.myPhysics.getmPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		
		yOffset=0;
		xOffset=0;
		resetPos=false;
	}
	public void setV() {
		// Replaces the whole velocity, so any sideways speed is dropped with each launch.
		body.setLinearVelocity(new Vector2(0, -7.55f));
	}
	public void move(boolean isRight) {
		if (isRight) {
			// Shifts the body by 0.055 physics units per call, about 1.76 pixels at 32 pixels per
			// unit, and resets its angle to 0.
			body.setTransform(new Vector2(body.getPosition().x+0.055f,body.getPosition().y), 0);
			
		}else {
			body.setTransform(new Vector2(body.getPosition().x-0.055f,body.getPosition().y), 0);
		}
	}
	
	/******************* for setPos() **************************/
	public void setPos(float x,float y) {
		resetPos=true;
		setxOffset(x/32);
		setyOffset(y/32);
	}
	
	public void setBodyPos(float x,float y) {
		resetPos=true;
		setxOffset(x);
		setyOffset(y);
	}
	
	public float getX() {
		return getBody().getPosition().x;
	}
	
	public float getY() {
		return getBody().getPosition().y;
	}
	
	public void setxOffset(float xOffset) {
		this.xOffset = xOffset;
	}

	public float getxOffset() {
		return xOffset;
	}

	public void setyOffset(float yOffset) {
		this.yOffset = yOffset;
	}

	public float getyOffset() {
		return yOffset;
	}

	
	/******************* for setPos() **************************/
	
	public void setHighV() {
		body.setLinearVelocity(new Vector2(0, -9.65f));
		Game.mySound.playHighJump();
	}
	
	 /**
	  * Sprite subclass that registers its own PhysicsHandler, so velocities set on that handler
	  * move it each frame without Box2D.
	  */
	 class face extends Sprite {
	        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

			public face(float pX, float pY, float pWidth, float pHeight,
					ITextureRegion pTextureRegion,
					ISpriteVertexBufferObject pSpriteVertexBufferObject) {
				super(pX, pY, pWidth, pHeight, pTextureRegion,
						pSpriteVertexBufferObject);
				
		        this.registerUpdateHandler(this.mPhysicsHandler);
			}

			
			@Override
	        protected void onManagedUpdate(final float pSecondsElapsed) {
	            super.onManagedUpdate(pSecondsElapsed);
	        }
	    }

	 /**
	  * Pixel position of the sprite, whereas getX and getY return the body's physics position.
	  */
	 public float getCX() {
		return face.getX();
	}
	 
	 public float getCY() {
		return face.getY();
	}
}
