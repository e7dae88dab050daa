// Stand-in for AndEngine (GLES2), written for this project: no particles are made or drawn here.
package org.andengine.entity.particle.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha, final IEaseFunction pEaseFunction) {
	}
}
