package com.dortatra.user.Adapter;

/**
 * Exception to alert of an inconsistent navigation action.
 * 
 */
public class InconsistentNavigationException extends RuntimeException {

	/**
	 * A fixed serial version keeps serialized instances readable across builds of this class.
	 */
	private static final long serialVersionUID = -141646966964573212L;

	/**
	 * Instances an InconsistentNavigationException without an error message.
	 */
	public InconsistentNavigationException() {
		// Unchecked, so callers need not declare or catch it.
		super();
	}
}
