// Stand-in for AndEngine (GLES2), written for this project.
package org.andengine.util.modifier;

public interface IModifier<T> {
	public void reset();

	public boolean isFinished();

	/** Spends up to pSecondsElapsed on pItem and returns the seconds it used. */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public interface IModifierListener<T> {
		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
