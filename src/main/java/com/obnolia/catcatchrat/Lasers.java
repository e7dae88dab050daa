package com.obnolia.catcatchrat;

import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Laser hazards built from plain sprites. Hits are found by sprite overlap in collision(), not by
 * physics.
 */
public class Lasers {
	class Laser {
		Sprite sprite;

		public Laser(float sWidth, float sHeight, float x, float y, TextureRegion textureRegion) {
			sprite = new Sprite(x, y, textureRegion, vbo);
			sprite.setSize(sWidth,sHeight);
			Game.getGameScene().attachChild(sprite);
			
			// add() flips blinkPhase before this runs, so consecutive lasers start on opposite
			// halves of the 2.5 s cycle: 1 s in place, then 1.5 s parked at 10000.
			if (blinkPhase) {
				LoopEntityModifier entityModifier1 = new LoopEntityModifier(new SequenceEntityModifier(
								new MoveModifier(1f, x, x, y, y), new MoveModifier(1.5f, 10000, 10000, 10000, 10000)));
				getSprite().registerEntityModifier(entityModifier1);
			}else {
				LoopEntityModifier entityModifier2 = new LoopEntityModifier(new SequenceEntityModifier(
								new MoveModifier(1.5f, 10000, 10000, 10000, 10000), new MoveModifier(1f, x, x, y, y)));
				getSprite().registerEntityModifier(entityModifier2);
			}
		}
		
		public Laser(float sWidth, float sHeight, float x, float y, float x2, float y2,TextureRegion textureRegion,int type) {
			sprite = new Sprite(x, y, textureRegion, vbo);
			sprite.setSize(sWidth,sHeight);
			Game.getGameScene().attachChild(sprite);
			// Manhattan distance over 100: from (0,0) to (150,50) takes 2 s, then the sprite is
			// parked for 1 s. movePhase alternates the phase the same way blinkPhase does.
			float _time=  (Math.abs(x-x2) + Math.abs(y-y2)) / 100f;
			
			if (movePhase) {
				LoopEntityModifier entityModifier = new LoopEntityModifier(new SequenceEntityModifier(
								new MoveModifier(_time, x, x2, y, y2),new MoveModifier(1f, 10000, 10000, 10000, 10000)));
				sprite.registerEntityModifier(entityModifier);
			}else {
				LoopEntityModifier entityModifier = new LoopEntityModifier(new SequenceEntityModifier(
								new MoveModifier(1f, 10000, 10000, 10000, 10000),new MoveModifier(_time, x, x2, y, y2)));
				sprite.registerEntityModifier(entityModifier);
			}
			
		}
		
		public Laser(float sWidth, float sHeight, float scaleX1,float scaleX2,float scaleY1,float scaleY2, float x, float y, float cX, float cY, TextureRegion textureRegion) {
			sprite = new Sprite(x, y, textureRegion, vbo);
			sprite.setSize(sWidth, sHeight);
			Game.getGameScene().attachChild(sprite);
			// Each half takes (sWidth + sHeight) / 120 s: a 32 x 208 sprite takes 2 s to shrink
			// and 2 s to grow.
			float time=(sWidth+sHeight)/120f;
			
			// ScaleAtModifier takes fromX, toX, fromY, toY, so one half runs scaleX1 to scaleX2 and
			// scaleY1 to scaleY2 and the other reverses. scalePhase picks which half comes first.
			if(scalePhase){
				LoopEntityModifier entityModifier =new LoopEntityModifier( new SequenceEntityModifier(
						new ScaleAtModifier(time, scaleX2, scaleX1, scaleY2, scaleY1, cX,  cY),
						new ScaleAtModifier(time, scaleX1, scaleX2, scaleY1, scaleY2, cX,  cY)));
					sprite.registerEntityModifier(entityModifier);
			}else {
				LoopEntityModifier entityModifier =new LoopEntityModifier( new SequenceEntityModifier(
						new ScaleAtModifier(time, scaleX1, scaleX2, scaleY1, scaleY2, cX,  cY),
						new ScaleAtModifier(time, scaleX2, scaleX1, scaleY2, scaleY1, cX,  cY)));
					sprite.registerEntityModifier(entityModifier);
			}
			// Flipped after construction, unlike blinkPhase and movePhase, so the first scaling
			// laser takes the else branch.
			scalePhase=!scalePhase;
		}
		
		
		public Sprite getSprite() {
			return sprite;
		}
	}
	
	LoopEntityModifier entityModifier1;
	LoopEntityModifier entityModifier2;
	
	ArrayList<Laser> lasers = new ArrayList<Laser>();
	VertexBufferObjectManager vbo;
	boolean blinkPhase = false;
	boolean movePhase = false;
	boolean scalePhase = false;
	TextureRegion textureRegionH;
	TextureRegion textureRegionV;
	TextureRegion textureRegionMH;
	TextureRegion textureRegionMV;
	TextureRegion scaleTextureRegionH;
	TextureRegion scaleTextureRegionV;
	
	public Lasers(VertexBufferObjectManager vbo) {
		this.vbo = vbo;
		textureRegionH= Game.getUiTextureRegion(UI_IDS.LASERH_ID);
		textureRegionV= Game.getUiTextureRegion(UI_IDS.LASERV_ID);
		textureRegionMH=Game.getUiTextureRegion(UI_IDS.MOVELASERH_ID);
		textureRegionMV=Game.getUiTextureRegion(UI_IDS.MOVELASERV_ID);
		scaleTextureRegionH=Game.getUiTextureRegion(UI_IDS.LASERH_ID);
		scaleTextureRegionV=Game.getUiTextureRegion(UI_IDS.LASERV_ID);
	}
	
	public void add(float sWidth, float sHeight, float x, float y, int type) {
		blinkPhase = !blinkPhase;
		
		// Any other type adds nothing but still flips blinkPhase, shifting the phase of the next
		// laser.
		if (type==15||type==16) {
			lasers.add(new Laser(sWidth, sHeight , x , y, textureRegionV));
		}
		else if (type==17||type==18) {
			lasers.add(new Laser(sWidth, sHeight , x , y, textureRegionH));
		}
		else if (type==35) {
			lasers.add(new Laser(sWidth, sHeight , x , y, textureRegionH));
		}
		
	}
	
	/******************type=35~38***********/
	public void addScaling(float sWidth, float sHeight, float x, float y, int type) {
		// Only one axis scales between 0 and 1. The pivot keeps one edge fixed: bottom for 35, top
		// for 36, right for 37, left for 38.
		if(type==35){
			lasers.add(new Laser(sWidth, sHeight, 1.0f, 1.0f, 0f, 1.0f, x, y, 0, sHeight, textureRegionV));
		}else if(type==36){
			lasers.add(new Laser(sWidth, sHeight, 1.0f, 1.0f, 0, 1.0f, x, y, 0f, 0, textureRegionV));
		}else if(type==37){
			lasers.add(new Laser(sWidth, sHeight,0f, 1.0f,  1.0f, 1.0f, x, y, sWidth, 0f, textureRegionH));
		}else if(type==38){
			lasers.add(new Laser(sWidth, sHeight, 0f, 1.0f, 1.0f, 1.0f, x, y, 0, 0, textureRegionH));
		}
	}
	
	
	public void add(float sWidth, float sHeight, float x, float y, float x2, float y2, int type) {
		// Any type other than 33, 34, 19 or 32 adds nothing but still flips movePhase.
		movePhase = !movePhase;
		
		if (type==33||type==34) {
			lasers.add(new Laser(sWidth, sHeight,x,  y,  x2,  y2, textureRegionMV,type));
		}
		else if (type==19||type==32) {
			lasers.add(new Laser(sWidth, sHeight,x,  y,  x2,  y2, textureRegionMH,type));
		}
		
	}
	
	
	
	
	public boolean collision() {
		// Returns false for an empty list.
		boolean b=false;
		for (int i = 0; i < lasers.size(); i++) {
			if(lasers.get(i).sprite.collidesWith(Game.guy.getFace()))
			{
				b=true;
				break;
			}
		}
		return b;
	}
	
	public void clear() {
		// Each sprite is disposed and detached before its entry is dropped; the list ends empty.
		while (lasers.size()>0) {
			lasers.get(0).sprite.dispose();
			Game.getGameScene().detachChild(lasers.get(0).sprite);
			lasers.remove(0);
		}
	}
}
