/*
 * Shows the pack selection screen: five pack buttons spaced 400 pixels apart slide sideways under
 * a shared offset, and a tap on one opens level selection for that pack. Touch handlers record
 * downX, lastX and moveX. An update handler applies the drag to offsetX while the finger is down,
 * and after release it eases offsetX toward goalX, which a swipe of more than 20 pixels moves by
 * one page. goToScene plays a short fade from black when the screen is shown.
 */
package com.obnolia.catcatchrat;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;

public class Packs {
	private static final int FULLPACKINDEX = 4;
	float downX;
	Scene scene;
	Sprite bgSprite;
	ArrayList<Pack> packs;
	float lastX;
	/**
	 * The scroll amount subtracted from every pack's x; goalX is where it settles, always a
	 * multiple of 400 from 0 to 1600.
	 */
	float offsetX;
	float moveX;
	float goalX;
	BaseGameActivity activity;
	/**
	 * True while a finger is down; it switches onUpdate between following the drag and easing
	 * toward goalX.
	 */
	Boolean down;
	LoopEntityModifier entityModifier;
	Sprite blackSprite;
	VertexBufferObjectManager vbo;
	Levels levels;
	int currentPackIndex;
	public Packs(BaseGameActivity activity,VertexBufferObjectManager vbo){
		this.vbo=vbo;
		scene=new Scene();
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		this.activity=activity;
		lastX=0;
		moveX=0;
		goalX=0;
		offsetX=0;
		bgSprite=new Sprite(0, 0, Game.bgRegion, vbo);
		scene.attachChild(bgSprite);
		packs=new ArrayList<Packs.Pack>();
		down=true;
		// Packs sit at x = 300 + 400k, so with offsetX at 400k, pack k+1 lands at x = 300.
		packs.add(new Pack(300, 150, 1,Game.getUiTextureRegion(UI_IDS.PACK1_ID)));
		packs.add(new Pack(700, 150, 2,Game.getUiTextureRegion(UI_IDS.PACK2_ID)));
		packs.add(new Pack(1100, 150, 3,Game.getUiTextureRegion(UI_IDS.PACK3_ID)));
		packs.add(new Pack(1500, 150, 4,Game.getUiTextureRegion(UI_IDS.PACK4_ID)));
		packs.add(new Pack(1900, 150, 5,Game.getUiTextureRegion(UI_IDS.PACK5_ID)));
		// Starts below the visible area; goToScene moves it to (-5, -5), where 810 by 490 covers a
		// little past each edge of the screen.
		blackSprite=new Sprite(0, Game.CAMERA_HEIGHT, Game.getUiTextureRegion(UI_IDS.BLACK_ID), vbo);
		blackSprite.setSize(810, 490);
		scene.attachChild(blackSprite);
		// Fades the cover from opaque to clear over 0.3 seconds in one loop, then moves it back
		// below the screen.
		entityModifier=new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {
	        public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	        	
	        }
	        public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pEntity) {
	        	blackSprite.setPosition(0, Game.CAMERA_HEIGHT);
	        }
	    }, 1, 
	            		new LoopEntityModifier.ILoopEntityModifierListener() {
	                public void onLoopStarted(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {
	                }
	                public void onLoopFinished(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {
	                       
	                }
	            },new SequenceEntityModifier(							
        		new AlphaModifier(0.3f, 1, 0)));
		scene.registerUpdateHandler(new IUpdateHandler() {
			public void reset() {
				
		}
			
			public void onUpdate(float pSecondsElapsed) {
				if (down) {
					if(lastX!=moveX)
					{
						// Dragging left makes moveX smaller than lastX, so offsetX grows and the
						// packs move left with the finger.
						offsetX-=(moveX-lastX);
						lastX=moveX;
						setPacksPos();
						}
				}
				// Moves 15 pixels a frame toward goalX and snaps once within 15. Example: from 370
				// toward 400 it goes to 385 and then 400, because a gap of 15 is not below 15 and
				// still takes a step.
				if (goalX!=offsetX&&!down) {
					float temp=goalX-offsetX;
					if(Math.abs(temp)<15)
					 offsetX=goalX;
					else if(temp>0)
						offsetX+=15;
					 else if (temp<0) { 
						offsetX-=15;
					}
					setPacksPos();
				}
				}
		});
		scene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent
					)
               {
				if (pSceneTouchEvent.isActionDown()) {
					down=true;
					downX=pSceneTouchEvent.getX();
					moveX=lastX=pSceneTouchEvent.getX();
				}else if (pSceneTouchEvent.isActionMove()) {
					moveX=pSceneTouchEvent.getX();
				}else if (pSceneTouchEvent.isActionUp()) {
					down=false;
					float distance=pSceneTouchEvent.getX()-downX;
					
					// Swipes of 20 pixels or less leave goalX alone, so the packs ease back to the
					// current page.
					if (distance>20) {
						//前一页
						goPre();
					}else if (distance<-20) {
						//后一页
						goNext();
					}
					F.d("goalX====", goalX);
				}
				return false;
			}
		});
	}
	private void setPacksPos() {
		for (int i = 0; i < packs.size(); i++) {
			packs.get(i).setPos();
		}
	}
	
	public Scene getScene(){
		return scene;
	}
	
	private void goNext() {
		// Steps one page right; at 1600, the last page, nothing changes.
		if (goalX==0) {
			goalX=400;
		}else if (goalX==400) {
			goalX=800;
		}else if (goalX==800) {
			goalX=1200;
		}
		else if (goalX==1200) {
			goalX=1600;
		}
	}

	private void goPre() {
		// Steps one page left and stays at 0 on the first page.
		if (goalX==1600) {
			goalX=1200;
		}else if (goalX==1200) {
			goalX=800;
		}
		else if (goalX==800) {
			goalX=400;
		}
		else if (goalX==400) {
			goalX=0;
		}
	}

	/**
	 * One pack button: its home position, its pack number from 1 to 5, and a button whose shown x
	 * is the home x minus offsetX.
	 */
	class Pack{
		ButtonSprite buttonSprite;
		Sprite sprite;
		float x;
		float y;
		final int packIndex;
		public Pack(float x, float y,final int packIndex,ITextureRegion iTextureRegion) {
			this.x=x;
			this.y=y;
			this.packIndex=packIndex;
			buttonSprite=new ButtonSprite(x,y,iTextureRegion,vbo){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					// Returning true claims the touch for this button, so the scene listener's
					// drag and swipe handling is repeated here to keep scrolling working when a
					// drag starts on a pack.
					if (pSceneTouchEvent.isActionDown()) {
						down=true;
						downX=pSceneTouchEvent.getX();
						moveX=lastX=pSceneTouchEvent.getX();
					}else if (pSceneTouchEvent.isActionMove()) {
						moveX=pSceneTouchEvent.getX();
					}else if (pSceneTouchEvent.isActionUp()) {
						down=false;
						float distance=pSceneTouchEvent.getX()-downX;
						
						if (distance>20) {
							//前一页
							goPre();
						}else if (distance<-20) {
							//后一页
							goNext();
						}
						// A release within 10 pixels of the press counts as a tap: it plays the
						// click, remembers the pack and opens a new level selection scene for it.
						// Distances from 10 to 20 pixels neither scroll nor open.
						if (Math.abs(distance)<10) {
							Game.mySound.playClick();
							currentPackIndex=packIndex;
							levels=new Levels(activity, packIndex, vbo);
							activity.getEngine().setScene(levels.getScene());
							Game.currentScene=Game.SceneType.LEVEL_SELECTION;
						}
					}
					return true;
				}
			};
			scene.attachChild(buttonSprite);
			buttonSprite.setSize(200, 200);
			buttonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					Game.mySound.playClick();
					currentPackIndex=packIndex;
					levels=new Levels(activity, packIndex, vbo);
					activity.getEngine().setScene(levels.getScene());
					Game.currentScene=Game.SceneType.LEVEL_SELECTION;
				}
			});
			scene.registerTouchArea(buttonSprite);
		}
		private void setPos() {
			buttonSprite.setPosition(x-offsetX, y);
		}
	}
	public Levels getLevels() {
		return levels;
	}

	public void goToScene() {
		// Covering the screen first and resetting the modifier lets each call replay the fade from
		// the start, even if an earlier fade is still running.
		blackSprite.setPosition(-5, -5);
		blackSprite.clearEntityModifiers();
		entityModifier.reset();
		blackSprite.registerEntityModifier(entityModifier);
	}
	public void createlevels() {
		// Rebuilds level selection for the pack last tapped, or the one play has moved on to.
		levels=new Levels(activity, currentPackIndex, vbo);
	}
	

}
