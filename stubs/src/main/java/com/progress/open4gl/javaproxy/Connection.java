// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl.javaproxy;

import com.progress.open4gl.dynamicapi.IPoolProps;

/**
 * Where and as whom an AppObject opens its AppServer session. The Connection holds only these properties:
 * each AppObject built on it owns the session it opens.
 */
public class Connection implements IPoolProps {
	private String url;
	private final String userId;
	private final String password;
	private final String appServerInfo;

	public Connection(String url, String userId, String password, String appServerInfo) {
		this.url = url;
		this.userId = userId;
		this.password = password;
		this.appServerInfo = appServerInfo;
	}

	/** The stand-in AppServer gives each session its own thread, so it is never busy: there is nothing to wait for. */
	public void setWaitIfBusy() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserId() {
		return userId;
	}

	public String getPassword() {
		return password;
	}

	public String getAppServerInfo() {
		return appServerInfo;
	}

	/** Drops the Connection's own hold, which is no session: the AppObjects built on it keep theirs open. */
	public void releaseConnection() {
	}
}
