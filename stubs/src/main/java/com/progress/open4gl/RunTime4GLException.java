// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

/** The AppServer raised an error in the procedure. */
public class RunTime4GLException extends Open4GLException {
	public RunTime4GLException(String message) {
		super(message);
	}
}
