// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl.javaproxy;

import com.progress.open4gl.ConnectException;
import com.progress.open4gl.Open4GLException;
import com.progress.open4gl.ProSQLException;
import com.progress.open4gl.RunTime4GLException;
import com.progress.open4gl.SDOInterface;
import com.progress.open4gl.SDOParameters;
import com.progress.open4gl.SDOResultSet;
import com.progress.open4gl.SystemErrorException;
import com.progress.open4gl.dynamicapi.IPoolProps;
import com.progress.open4gl.dynamicapi.MetaSchema;
import com.progress.open4gl.dynamicapi.ParameterSet;
import com.progress.open4gl.dynamicapi.RqContext;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.URI;

/** A proxy: it runs procedures on an AppServer session, which closes when every proxy on it is released. */
public abstract class ProObject {
	final Session session;
	private boolean released;

	ProObject(Session session) {
		this.session = session;
		session.holds++;
	}

	public void _release() {
		if (!released) {
			released = true;
			session.drop();
		}
	}

	public boolean isSessionAvailable() {
		return !released;
	}

	public Object _getConnectionId() {
		return session.id;
	}

	public Object _getRequestId() {
		return session.requestId;
	}

	public String _getProcReturnString() {
		return session.returnString;
	}

	/** No session here uses SSL. */
	public Object _getSSLSubjectName() {
		return null;
	}

	/** Nothing streams: each request has been read in full when its call returns. */
	public boolean _isStreaming() {
		return false;
	}

	/** Each request has ended by the time its call returns, so there is nothing to cancel. */
	public void _cancelAllRequests() {
	}

	public SDOResultSet _createSDOResultSet(String procName, String filter, String sort, SDOParameters params)
			throws ProSQLException {
		throw new ProSQLException("SmartDataObjects are not rebuilt in this stand-in runtime: " + procName);
	}

	public SDOInterface _createSDOProcObject(String procName) throws Open4GLException {
		throw new Open4GLException("SmartDataObjects are not rebuilt in this stand-in runtime: " + procName);
	}

	/** Runs the procedure on the session and fills the parameters' outputs and return value; nothing streams. */
	protected RqContext runProcedure(String procName, ParameterSet params, MetaSchema schema) throws Open4GLException {
		session.run(procName, params, schema);
		return null;
	}

	/**
	 * A session with the AppServer: a socket to the URL's host and port (a bare name is that service at
	 * localhost:5162), on which each request goes out as procedure name, ParameterSet and MetaSchema and comes
	 * back as the request's id and the filled ParameterSet, or the AppServer's error text.
	 */
	static final class Session {
		final Object id;
		Object requestId;
		String returnString;
		int holds;
		private final Socket socket;
		private final ObjectOutputStream out;
		private final ObjectInputStream in;

		Session(IPoolProps props) throws ConnectException {
			URI url = URI.create(props.getUrl());
			boolean bare = url.getScheme() == null;
			String host = bare ? "localhost" : url.getHost();
			int port = bare ? 5162 : url.getPort();
			String service = bare ? url.getPath() : url.getPath().substring(1);
			try {
				socket = new Socket(host, port);
				out = new ObjectOutputStream(socket.getOutputStream());
				out.writeObject(new String[] {service, props.getUserId(), props.getPassword(), props.getAppServerInfo()});
				out.flush();
				in = new ObjectInputStream(socket.getInputStream());
				id = in.readObject();
			} catch (IOException | ClassNotFoundException e) {
				throw new ConnectException("No AppServer answers at " + host + ":" + port + ": " + e);
			}
		}

		synchronized void run(String procName, ParameterSet params, MetaSchema schema) throws Open4GLException {
			Object[] answer;
			try {
				out.writeObject(new Object[] {procName, params, schema});
				out.reset();
				out.flush();
				answer = (Object[]) in.readObject();
			} catch (IOException | ClassNotFoundException e) {
				throw new SystemErrorException("The session with the AppServer broke: " + e);
			}
			requestId = answer[0];
			if (answer[1] instanceof String) {
				throw new RunTime4GLException((String) answer[1]);
			}
			params.setOutputs((ParameterSet) answer[1]);
			returnString = (String) params.getProcedureReturnValue();
		}

		void drop() {
			if (--holds == 0) {
				try {
					socket.close();
				} catch (IOException e) {
					// the socket is gone either way
				}
			}
		}
	}
}
