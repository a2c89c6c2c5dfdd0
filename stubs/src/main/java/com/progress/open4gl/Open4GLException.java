// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

import java.util.Map;

/** An error of the runtime, or of the AppServer that it talks to. */
public class Open4GLException extends Exception {
	private static final Map<Long, String> MESSAGES = Map.of(
			7665970990714723420L, "Session not available: the proxy has been released.",
			7665970990714723421L, "The proxy's version does not match the runtime's version.");

	/** The runtime's message for the id; the messages here take no arguments. */
	public Open4GLException(long messageId, Object[] args) {
		super(MESSAGES.get(messageId));
	}

	public Open4GLException(String message) {
		super(message);
	}
}
