// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

import com.progress.common.ehnlog.IAppLogger;

public class RunTimeProperties {
	/** No tracing is done here. */
	public static IAppLogger tracer;

	/** The proxy version that this runtime serves. */
	public static int getDynamicApiVersion() {
		return 5;
	}
}
