// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl.dynamicapi;

/** A request that still streams its results. Nothing streams here (runProcedure gives null), so nothing implements it. */
public interface RqContext {
	boolean _isStreaming();

	void _release();
}
