// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl.dynamicapi;

/** A result set read from a streaming request. Nothing streams here, so nothing implements it. */
public interface ResultSet {
	void setRqContext(RqContext context);
}
