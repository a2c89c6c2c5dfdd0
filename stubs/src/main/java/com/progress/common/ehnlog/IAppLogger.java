// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.common.ehnlog;

/** A tracer for the runtime. Nothing here logs through it, so it has no members. */
public interface IAppLogger {
}
