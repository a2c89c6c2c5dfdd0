// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

/** A SmartDataObject call failed. */
public class ProSQLException extends Open4GLException {
	public ProSQLException(String message) {
		super(message);
	}
}
