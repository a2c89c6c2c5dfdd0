// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

/** No AppServer answers where the URL points. */
public class ConnectException extends Open4GLException {
	public ConnectException(String message) {
		super(message);
	}
}
