// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl.javaproxy;

import com.progress.common.ehnlog.IAppLogger;
import com.progress.open4gl.ConnectException;
import com.progress.open4gl.dynamicapi.IPoolProps;

/** A proxy that opens its own session on the AppServer. */
public class AppObject extends ProObject {
	/** Opens the session that the properties point at; the tracer and the last argument are not needed here. */
	public AppObject(String client, IPoolProps props, IAppLogger tracer, Object options) throws ConnectException {
		super(new Session(props));
	}
}
