// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

/** The session with the AppServer broke. */
public class SystemErrorException extends Open4GLException {
	public SystemErrorException(String message) {
		super(message);
	}
}
