/*
 * Unchecked exception that carries only a message; BaseSessionVO throws it when preferences are
 * used before init.
 */
package com.welnevio.framework.exception;

public class SharedPreferenceNameNotSet extends RuntimeException{
	private static final long serialVersionUID = -5549375878306328204L;
	
	public SharedPreferenceNameNotSet(String message) {
		super(message);
	}
}
