package com.mivivel.miidbasep.view;

/**
 * Base of the views an activity drives: ActivityBase forwards its lifecycle here.
 */
public abstract class ViewBase {

	/**
	 * Release memory
	 */
	public abstract void dispose();

	/**
	 * A subclass with nothing to do on a step still implements it, with an empty body.
	 */
	public abstract void start();

	public abstract void resume();

	public abstract void pause();

	public abstract void stop();
}
