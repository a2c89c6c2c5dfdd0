// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl.javaproxy;

/** A proxy that runs on the session of the proxy it was made from. */
public class SubAppObject extends ProObject {
	public SubAppObject(ProObject parent) {
		super(parent.session);
	}
}
