/*
 * Manages spike hazards on the game scene. Fixed thorns with grid indices go in one list and
 * bobbing thorns in another, each a 32 by 12 sprite attached when created. collision tests the
 * player's face against every sprite, and clear disposes and detaches them all.
 */
package com.obnolia.catcatchrat;

import java.util.ArrayList;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Thorns {
	VertexBufferObjectManager vbo;
	ArrayList<Thorn> thorns;
	ArrayList<Thorn> thorns2;
	TextureRegion textureRegion;

	public Thorns(VertexBufferObjectManager vbo) {
		this.vbo = vbo;
		thorns = new ArrayList<Thorn>();
		thorns2 = new ArrayList<Thorn>();
		textureRegion=Game.getUiTextureRegion(UI_IDS.THORN_ID);
	}

	public void add(float x, float y,int i,int j) {
		thorns.add(new Thorn(x, y,i,j));
	}
	public void add(float x, float y) {
		thorns2.add(new Thorn(x, y));
	}

	/**
	 * Returns on the first hit, so one touching thorn is enough.
	 */
	public boolean collision() {
		for (int i = 0; i < thorns.size(); i++) {
			if(thorns.get(i).sprite.collidesWith(Game.guy.getFace())){
				return true;
			}
		}
		for (int i = 0; i < thorns2.size(); i++) {
			if(thorns2.get(i).sprite
					.collidesWith(Game.guy.getFace())){
				return true;
			}
		}
		return false;
	}
	
	public void clear(){
		// Always takes the front element, so the loop ends when the list is empty.
		while(thorns.size()>0){
			thorns.get(0).sprite.dispose();
			Game.getGameScene().detachChild(thorns.get(0).sprite);
			thorns.remove(0);
		}
		while(thorns2.size()>0){
			thorns2.get(0).sprite.dispose();
			Game.getGameScene().detachChild(thorns2.get(0).sprite);
			thorns2.remove(0);
		}
	}
	
	class Thorn {
		float x;
		float y;
		int i, j;
		Sprite sprite;

		public Thorn(float x, float y,int i,int j) {
			this.x = x;
			this.y = y;
			this.i=i;
			this.j=j;
			sprite = new Sprite(x, y, textureRegion, vbo);
			sprite.setSize(32, 12);
			Game.getGameScene().attachChild(sprite);
		}

		public Thorn(float x, float y) {
			this.x = x;
			this.y = y;
			sprite = new Sprite(x, y, Game.getUiTextureRegion(UI_IDS.THORN2_ID), vbo);
			sprite.setSize(32, 12);
			Game.getGameScene().attachChild(sprite);
			// One cycle lasts 5 seconds: rise 12 pixels over 1 second, wait 1, sink back over 1,
			// wait 2, repeated 1000 times.
			LoopEntityModifier entityModifier3=new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(1,x,x,y,y-12),
					new DelayModifier(1),new MoveModifier(1,x,x,y-12,y),
					new DelayModifier(2)),1000);
			sprite.registerEntityModifier(entityModifier3);
		}
		public void set(int startX,int endX){
			// The speed is 50 pixels per second each way, e.g. from 64 to 192 takes 128/50 = 2.56
			// seconds per leg.
			float duration=Math.abs(endX-startX)/50f;
			LoopEntityModifier entityModifier3=new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(duration,startX,endX,y,y),
					new MoveModifier(duration,endX,startX,y,y)),1000);
			sprite.registerEntityModifier(entityModifier3);
		}
	}
}
