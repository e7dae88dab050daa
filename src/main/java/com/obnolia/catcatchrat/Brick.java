/*
 * Holds one playfield tile: either a star sprite with no physics body, or a block sprite with a
 * static Box2D body whose user data is the Brick itself. Other methods attach AndEngine modifiers
 * to the sprite to slide, blink or pulse it, reposition the body, or run a time bomb that sets
 * Game.gameRepeat when the guy is close. Methods that touch the body need the block constructor,
 * because stars keep body null.
 */
package com.obnolia.catcatchrat;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;

public class Brick {
	Sprite face;
	Body body=null;
	VertexBufferObjectManager vbo;
	int type;			//類型
	/**
	 * Grid coordinates, set only by the block constructor; setHide passes them straight to the
	 * body as its physics position.
	 */
	int coordX;
	int coordY;
	
	/****星星，無物理body******/
	public Brick(VertexBufferObjectManager vbo, int type, float x, float y) {
		this.vbo = vbo;
		this.type = type;
		face = new Sprite(x, y, Game.starTextureRegion, vbo);
		face.setScale(.7f);
		face.setPosition(x, y);
	}
	/****方塊，帶靜態物理body******/
	public Brick(VertexBufferObjectManager vbo, int type, float x, float y, int cX, int cY) {
		this.vbo = vbo;
		this.type = type;
		TextureRegion faceTextureRegion=Game.myBricksPack.getTextureRegion(type);
		face = new Sprite(x, y, faceTextureRegion, vbo);
		body= Game.myPhysics.createRectBody(face);
		body.setType(BodyDef.BodyType.StaticBody);
		face.setPosition(x, y);
		
		body.setUserData(this);
		
		coordX=cX;
		coordY=cY;
	}

	public Sprite getFace() {
		return face;
	}
	
	public Body getBody() {
		return body;
	}

	public int getType() {
		return type;
	}
	
	public float getX() {
		return face.getX();
	}
	
	public float getY() {
		return face.getY();
	}
	
	public float getCX() {
		return getBody().getPosition().x;
	}
	
	public float getCY() {
		return getBody().getPosition().y;
	}
	
	public void setMove(final float x1,final float x2) {
		// Moves at 70 pixels per second each way. For example, x1=100 and x2=240 give 2 s out and
		// 2 s back. Only the sprite moves; the body is not touched.
		float time=Math.abs(x2-x1)/70f;
		LoopEntityModifier entityModifier = new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(time, x1, x2,
						getY(), getY()), new MoveModifier(time, x2, x1, getY(),
						getY())));
		
		getFace().registerEntityModifier(entityModifier);
	}
	public void setHide() {
		// Repeats 1000 times: 1 s parked at x=-100, then 2 s at the x captured now. The listener
		// fires once for the whole loop, so the body sits at coordX, coordY while it runs and goes
		// to (-300, -300) after the last repeat.
		LoopEntityModifier entityModifier = new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(1f, -100f, -100f,
						getY(), getY()), new MoveModifier(2f, getX(), getX(), getY(),
						getY())), 1000,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						getBody().setTransform(coordX, coordY, 0);
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// move the body out of the playfield
						getBody().setTransform(-300f, -300f, 0);
					}
				});
		
		getFace().registerEntityModifier(entityModifier);
		

	}
	
	/******設置Position******/
	public void setPos(float x,float y) {
		// Takes physics units, not pixels, and resets the body's angle to 0.
		getBody().setTransform(x, y, 0);
	}
	
	/******time bomb******/
	public void setTimeBomb() {
		// A separate 15x18 bomb sprite, placed 8 px in from the brick's top-left corner.
		final Sprite bombSprite = new Sprite(getX()+8, getY()+8, Game.getUiTextureRegion(UI_IDS.BOMB_ID), vbo);
		bombSprite.setSize(15,18);
		Game.getGameScene().attachChild(bombSprite);
		// A single pass of the sequence below takes about 0.82 s and grows the bomb to 1.5 and
		// then 2.0 scale before the finish callback fires.
		LoopEntityModifier entityModifier = new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				Game.brickParticle.setPartices(getX()-41,getY()-48);
				Game.removeArray.add(bombSprite);
				
				float guyX = Game.guy.getCX();
				float guyY = Game.guy.getCY();
				// Compares the guy's sprite position with the brick's top-left plus 16. For
				// example, a brick at (100, 200) and a guy at (130, 230) give 14 and 14; both are
				// under 40, so gameRepeat is set.
				float distanceX = Math.abs(guyX-getX()-16);
				float distanceY = Math.abs(guyY-getY()-16);
				F.d("_x+_y====", distanceX+","+distanceY);
				if (distanceX<40 && distanceY<40) {
					Game.gameRepeat=true;
				}

			}}, 1, new LoopEntityModifier.ILoopEntityModifierListener() {
			@Override
			public void onLoopStarted(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {}
			@Override
			public void onLoopFinished(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {}
			
				}, new SequenceEntityModifier(
					new DelayModifier(0.3f),
					new ScaleAtModifier(0.01f, 1.0f, 1.5f, 7,9),
					new DelayModifier(0.3f),
					new ScaleAtModifier(0.01f, 1.5f, 2.0f, 7,10),
					new DelayModifier(0.2f)
				));
		
		bombSprite.registerEntityModifier(entityModifier);
	}
	
	/******設置Position******/
	public void setPos() {
		// Converts the sprite's top-left pixels to physics units at 32 pixels per unit, then adds
		// 0.5. For example, a face at (64, 96) puts the body at (2.5, 3.5).
		getBody().setTransform(face.getX()/32+0.5f, face.getY()/32+0.5f, 0);
	}
	
	/******Loop Rotation Modifier******/
	public void setLoopRotationModifier() {
		LoopEntityModifier entityModifier = new LoopEntityModifier(
				new RotationAtModifier(1, 0f, 360f, getFace().getWidth()/2, getFace().getHeight()/2));
		getFace().registerEntityModifier(entityModifier);
	}
	
	/******Scale Modifier******/
	public void setScaleModifier() {
		// Clears every modifier first, so any slide, blink or spin on this brick stops. The pulse
		// then runs from 1.0 to 1.2 and back in 0.12 s.
		getFace().clearEntityModifiers();
		SequenceEntityModifier entityModifier = new SequenceEntityModifier(
				new ScaleAtModifier(0.06f, 1.0f, 1.2f, getFace().getWidth()/2, getFace().getHeight()/2),
				new ScaleAtModifier(0.06f, 1.2f, 1.0f, getFace().getWidth()/2, getFace().getHeight()/2));
		getFace().registerEntityModifier(entityModifier);
	}

}
