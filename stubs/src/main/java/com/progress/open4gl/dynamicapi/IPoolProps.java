// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl.dynamicapi;

/** What an AppObject needs to open its session on the AppServer. */
public interface IPoolProps {
	String getUrl();

	String getUserId();

	String getPassword();

	String getAppServerInfo();
}
