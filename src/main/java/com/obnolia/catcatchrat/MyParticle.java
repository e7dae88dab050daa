/*
 * Plays a short burst of additive-blended sparks on the game scene. setPartices moves the emitter
 * to a point and attaches the system if needed. updateIt, called once per frame, counts frames and
 * detaches the system again after a fixed number of calls. The two share the removed and frames
 * fields, so a new burst restarts the countdown.
 */
package com.obnolia.catcatchrat;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class MyParticle{
	final PointParticleEmitter particleEmitter;
	final SpriteParticleSystem particleSystem;
	TextureRegion textureRegion;
	BaseGameActivity activity;
	boolean removed;
	int frames;
	public MyParticle(BaseGameActivity activity,TextureRegion textureRegion) {
		this.textureRegion=textureRegion;
		this.activity=activity;
		removed=false;
		frames=0;
		particleEmitter = new PointParticleEmitter(400f, 200);
		// The emitter starts at (400, 200) until setPartices moves it; the system spawns between 0
		// and 360 particles per second, with at most 10 alive at once.
		particleSystem = new SpriteParticleSystem(particleEmitter, 0f, 360f, 10, this.textureRegion, activity.getVertexBufferObjectManager());
		particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0));
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		// Each spark flies off in a random direction at up to 100 pixels per second on each axis,
		// with a random starting angle, and lives 0.7 seconds.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-100,100, -100, 100)); 
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.7f));
		// Over its first 0.7 seconds a spark grows from 0.07 to 0.2 scale while its alpha fades
		// from 1 to 0 with a cubic ease-out, so it has faded out by the time it expires.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 0.7f, 0.07f, 0.2f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.0f, 0.69f, 1, 0, EaseCubicOut.getInstance()));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.7f));
	}
	
	public void updateIt(){
		// frames counts calls to updateIt, one each frame of the game scene. On the 19th call the
		// system is reset and detached, once, because removed guards it.
		if(frames>17&&!removed){
			particleSystem.reset();
			Game.getGameScene().detachChild(particleSystem);
			removed = true;
		}
		if (!removed) {
			frames++;
		}
	}
	
	public void setPartices(float x, float y) {
		if(F.getValue("effect", true)){
			// Clearing removed and frames makes updateIt count a fresh run of frames from this
			// call.
			removed=false;
			frames=0;
			particleSystem.reset();
			particleEmitter.setCenter(x, y);
			// The hasParent check keeps a burst that starts before the previous one was detached
			// from attaching the system a second time.
			if (!particleSystem.hasParent()) {
				Game.getGameScene().attachChild(particleSystem);
			}
		}
	}
	
}
