/*
 * Installs a Box2D contact listener that turns the guy's collisions with Brick bodies into game
 * effects. beginContact stops sideways motion, restores gravity and sorts each hit into a type-14
 * brick that ends the attempt, a landing from above or a side hit. Landings run checkByType, which
 * applies the bounce and sets makeEffect. The next endContact consumes makeEffect and runs
 * reactByType, which breaks, moves, launches or arms the brick through static state in Game and
 * LevelModel.
 */
package com.obnolia.catcatchrat;

import android.os.Vibrator;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class MyContact {

	/**
	 * Position of the guy's body at the most recent beginContact.
	 */
	float contactX;
	float contactY;
	Vibrator vibrator;
	/**
	 * Set by checkByType on a landing and cleared by the first endContact that sees it set.
	 */
	boolean makeEffect;
	public MyContact(PhysicsWorld physicsWorld) {
		physicsWorld.setContactListener(createContactListener());
		makeEffect=false;
	}

	public ContactListener createContactListener() {
		ContactListener contactListener = new ContactListener() {

			@Override
			public void endContact(Contact contact) {
				// The flag is cleared whether or not this contact pairs the guy with a Brick, so
				// the brick effect fires only when the first ending contact is such a pair.
				if(makeEffect){
					Brick brick=null;
					final Fixture fixtureA = contact.getFixtureA();
					final Fixture fixtureB = contact.getFixtureB();
					if(fixtureA.getBody().getUserData()=="guy"){
						if(fixtureB.getBody().getUserData() instanceof Brick){
							brick=(Brick) fixtureB.getBody().getUserData();
						}
					}else if (fixtureB.getBody().getUserData()=="guy") {
						if(fixtureA.getBody().getUserData() instanceof Brick){
							brick=(Brick) fixtureA.getBody().getUserData();
						}
					}
					makeEffect=false;
					if(brick!=null){
						reactByType(brick);
					}
				}
				
			}

			private void reactByType(Brick brick) {
				int type=brick.type;
				// The particle burst is offset by (-41, -48) from the brick's position, and the
				// face is queued in Game.removeArray rather than removed inside the callback.
				if(type==2||type==21||type==29){
					Game.brickParticle.setPartices(brick.getX()-41, brick.getY()-48);
					Game.removeArray.add(brick.getFace());
				}else if (type==4||type==31) {
					Game.gameRepeat=true;
				}else if (type==9) {
					int brickX=brick.coordX;
					int brickY=brick.coordY;
					if(brickY<14&&LevelModel.grids[brickX][brickY+1]==-1){
						LevelModel.moveBrick=brick;
						LevelModel.xMove=0;
						LevelModel.yMove=1;
					}
				}else if (type==10) {
					int brickX=brick.coordX;
					int brickY=brick.coordY;
					if(brickY>0&&LevelModel.grids[brickX][brickY-1]==-1){
						// The guy is also placed at column centre brickX + 0.5, two rows above the
						// brick's row.
						Game.guy.setBodyPos(brickX+0.5f, brickY-2);
						LevelModel.moveBrick=brick;
						LevelModel.xMove=0;
						LevelModel.yMove=-1;
					}
				}else if (type==11) {
					int brickX=brick.coordX;
					int brickY=brick.coordY;
					if(brickX>0&&LevelModel.grids[brickX-1][brickY]==-1){
						LevelModel.moveBrick=brick;
						LevelModel.xMove=-1;
						LevelModel.yMove=0;
					}
				}else if (type==12) {
					int brickX=brick.coordX;
					int brickY=brick.coordY;
					if(brickX<24&&LevelModel.grids[brickX+1][brickY]==-1){
						LevelModel.moveBrick=brick;
						LevelModel.xMove=1;
						LevelModel.yMove=0;
					}
				}else if (type==7) {
					// Types 7 and 8 launch the guy sideways at speed 6 with gravity set to zero,
					// starting 0.8 right or 1.8 left of the brick's centre; the next beginContact
					// restores gravity.
					brick.setScaleModifier();
					Game.guy.resetPos=true;
					Game.guy.setxOffset(brick.getCX()+0.8f);
					Game.guy.setyOffset(brick.getCY());
					Game.guy.getBody().setLinearVelocity(6, 0f);
					Game.myPhysics.getmPhysicsWorld().setGravity(new Vector2(0, 0f));
				}else if (type==8) {
					brick.setScaleModifier();
					Game.guy.resetPos=true;
					Game.guy.setxOffset(brick.getCX()-1.8f);
					Game.guy.setyOffset(brick.getCY());
					Game.guy.getBody().setLinearVelocity(-6, 0f);
					Game.myPhysics.getmPhysicsWorld().setGravity(new Vector2(0, 0f));
				}else if (type==30) {
					// Type 30 queues its face for removal and starts the brick's bomb timer.
					Game.removeArray.add(brick.getFace());
					brick.setTimeBomb();
				}
			}

			private void checkByType(Brick brick) {
				makeEffect=true;
				int type=brick.type;
				if(type==6){
					// Magic bricks teleport to the next one in the list, wrapping from last to
					// first: with three bricks, landing on index 2 sends the guy to index 0,
					// placed 0.4 above its centre.
					for (int i = 0; i < Game.levelModel.getMagicBricks().size(); i++) {
						if(brick.equals(Game.levelModel.getMagicBricks().get(i))){
							int indexID=0;
							if(i==Game.levelModel.getMagicBricks().size()-1){
								indexID=0;
							}else {
								indexID=i+1;
							}
							float xx=Game.levelModel.getMagicBricks().get(indexID).getCX();
							float yy=Game.levelModel.getMagicBricks().get(indexID).getCY();
							Game.guy.setBodyPos(xx,yy-0.4f);
							Game.guy.setV();
							Game.mySound.playJump();
							break;
						}
					}
				}else if (type==3||type==22||type==29) {
					Game.guy.setHighV();
					if(type==22||type==3){
						brick.setScaleModifier();
					}
				}else if (type==14) {
					Game.gameRepeat=true;
				}else if (type==7||type==8) {
					Game.mySound.playHighJump();
					
				}else if (type==2||type==21) {
					Game.guy.setV();
					Game.mySound.playJump1();
					
				}else {
					Game.guy.setV();
					Game.mySound.playJump();
				}
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {

			}

			@Override
			public void beginContact(Contact contact) {
				// Every new contact zeroes horizontal velocity and restores gravity, which ends a
				// type 7 or 8 launch.
				Game.guy.getBody().setLinearVelocity(0,
						Game.guy.getBody().getLinearVelocity().y);
				Game.myPhysics.setGravityVector2();
				final Fixture fixtureA = contact.getFixtureA();
				final Fixture fixtureB = contact.getFixtureB();

				float x1 = fixtureA.getBody().getPosition().x;
				float x2 = fixtureB.getBody().getPosition().x;
				float y1 = fixtureA.getBody().getPosition().y;
				float y2 = fixtureB.getBody().getPosition().y;

				F.d("coooo", x1 + "," + y1 + "||" + x2 + "," + y2);

				// A hit counts as a landing when the centres differ by at least 0.5 vertically and
				// the guy's y is the smaller one; anything else is a side hit.
				float d = Math.abs(y1 - y2);
				if (fixtureA.getBody().getUserData().equals("guy")) {
					contactX = x1;
					contactY = y1;
					if (fixtureB.getBody().getUserData() instanceof Brick) {
						Brick brick = (Brick) fixtureB.getBody().getUserData();
						// Type 14 ends the attempt on any contact, before the landing test.
						if(brick.type==14){
							Game.brickParticle.setPartices(brick.getX()-41, brick.getY()-48);
							Game.removeArray.add(brick.getFace());
							Game.gameRepeat=true;
						}else if (d >= 0.5f && y1 < y2) {
							checkByType(brick);
						} else {
							F.d("dddddddddddddd", d);
							F.d("xOffset","ooooopppppppp");
							// Side hit: the guy is nudged 0.3 away from the brick horizontally.
							if (x1 < x2) {
								Game.guy.setxOffset(-0.3f);
							}else {
								Game.guy.setxOffset(0.3f);
							}
						}
					}
				} else {
					// Here fixture B is taken as the guy, so the position tests and offsets mirror
					// the branch above.
					contactX = x2;
					contactY = y2;
					if (fixtureA.getBody().getUserData() instanceof Brick) {
						Brick brick = (Brick) fixtureA.getBody().getUserData();
						if(brick.type==14){
							Game.brickParticle.setPartices(brick.getX()-41, brick.getY()-48);
							Game.removeArray.add(brick.getFace());
							Game.gameRepeat=true;
						}else if (d >= 0.5f && y2 < y1) {
							checkByType(brick);
						} else {
							if (x1 < x2) {
								Game.guy.setxOffset(0.3f);
							}else {
								Game.guy.setxOffset(-0.3f);
							}
						}
					}
				}
			}
		
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {

			}
		};
		return contactListener;
	}

}
