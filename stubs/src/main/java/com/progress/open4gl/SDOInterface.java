// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

/** The SmartDataObject engine is not rebuilt here, and nothing calls its members, so this has none. */
public interface SDOInterface {
}
