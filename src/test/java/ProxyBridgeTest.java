/*
 * Runs ProxyBridge's calls end to end against an AppServerStandIn that listens on a free loopback
 * port and serves the rows of stubs/records.tsv. startStandIn must run before any test, because it
 * fills the static url that every test builds its ProxyBridge from; runMain also hands that url to
 * main through the appServerURL system property. The AppServerStandIn gives each accepted socket
 * its own session id, and each test opens its own bridge and releases it at the end. map builds
 * the nested HashMaps that the bridge takes as input and is expected to give back.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progress.open4gl.ConnectException;
import com.progress.open4gl.Open4GLException;
import com.progress.open4gl.ProSQLException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** ProxyBridge's jobs against the stand-in AppServer, started in this JVM on a free port. */
class ProxyBridgeTest {
	static String url;

	@BeforeAll
	static void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port, and the records path is resolved against the
		// working directory.
		AppServerStandIn standIn = new AppServerStandIn(0, Path.of("stubs/records.tsv"));
		Thread thread = new Thread(standIn);
		// A daemon thread keeps the endless accept loop from holding the JVM open after the tests
		// end.
		thread.setDaemon(true);
		thread.start();
		// getLocalPort gives the port actually bound. The client session takes the host and port
		// from this URL and drops the leading slash from the path to get the service name.
		url = "AppServer://localhost:" + standIn.server.getLocalPort() + "/GLIMS86local";
	}

	/**
	 * Pairs arguments in order, key then value. An odd count fails on keysAndValues[i + 1]:
	 * map("a", 1, "b") reads index 3 of a 3-element array.
	 */
	static HashMap<Object, Object> map(Object... keysAndValues) {
		HashMap<Object, Object> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	void bothConstructorsOpenTheirOwnSessionSharedByCyberTrack() throws Exception {
		ProxyBridge plain = new ProxyBridge(url, "demo.user1", "");
		ProxyBridge autoLogin = new ProxyBridge(url, "demo.user2", "secret", true);
		// The bridge's CyberTrack proxy runs on the MIPS proxy's session, so both report one
		// connection id.
		assertEquals(plain.getMipsObject()._getConnectionId(), plain.cbtObject._getConnectionId());
		assertNotEquals(plain.getMipsObject()._getConnectionId(), autoLogin.getMipsObject()._getConnectionId());
		assertEquals(map("bbag_Id", "1001", "Barcode", "=B0340091072391286"),
				autoLogin.retrieveSingleObject("cbtm_FindByBarcode", map("Barcode", "=B0340091072391286"), "BloodBag", 0));
		plain.releaseConnection();
		autoLogin.releaseConnection();
	}

	@Test
	void nestedInputsOfSeveralTablesAllBecomeConditions() throws Exception {
		ProxyBridge bridge = new ProxyBridge(url, "demo.user1", "");
		// Input is table, then record key, then field, then value; only record 1003 is expected to
		// match both conditions.
		HashMap full = bridge.retrieveObjectFullInput("cbtm_GetBloodbag",
				map("BloodBag", map("0", map("BloodGroup", "O+")), "Stock", map("7", map("Status", "InStock"))));
		assertEquals("1003", full.get("Id"));
		HashMap multi = bridge.retrieveObjectMultiInput("cbtm_GetBloodbag",
				map("BloodBag", map("BloodGroup", "O+"), "Product", map("ProductCode", "E0382")), 0);
		// Fields from several tables are expected back in one flat map.
		assertEquals(map("Id", "1001", "Barcode", "=B0340091072391286", "ProductCode", "E0382", "BloodGroup", "O+",
				"Status", "Issued"), multi);
		bridge.releaseConnection();
	}

	@Test
	void listOfObjectsIsGroupedByTableAndRecordId() throws Exception {
		ProxyBridge bridge = new ProxyBridge(url, "demo.user1", "");
		assertEquals(map("Ward", map("2", map("Code", "SUR", "Name", "Surgery", "Floor", "2"),
				"3", map("Code", "PED", "Name", "Paediatrics", "Floor", "2"))),
				bridge.retrieveListOfObjects("cbtm_GetWards", map("Floor", "2"), "Ward", 0));
		// A condition that matches no row gives an empty map, not null.
		assertEquals(Map.of(), bridge.retrieveListOfObjects("cbtm_GetWards", map("Floor", "9"), "Ward", 0));
		// The AppServerStandIn keeps a row only if the row has every condition's field, so an
		// unknown field matches nothing.
		assertEquals(Map.of(), bridge.retrieveSingleObject("cbtm_FindByBarcode", map("Colour", "red"), "BloodBag", 0));
		bridge.releaseConnection();
	}

	@Test
	void aCallAfterReleaseConnectionFindsNoSession() throws Exception {
		ProxyBridge bridge = new ProxyBridge(url, "demo.user1", "");
		// Releasing the MIPS proxy alone only lowers the session's hold count; the CyberTrack
		// proxy still holds the session, so the next call succeeds.
		bridge.getMipsObject()._release();
		assertEquals("Surgery", bridge.retrieveSingleObject("cbtm_GetWards", map("Code", "SUR"), "Ward", 0).get("Name"));
		bridge.releaseConnection();
		Open4GLException e = assertThrows(Open4GLException.class,
				() -> bridge.retrieveSingleObject("cbtm_GetWards", map(), "Ward", 0));
		assertTrue(e.getMessage().startsWith("Session not available"), e.getMessage());
	}

	@Test
	void proxySessionCallsAnswerForTheLastRequest() throws Exception {
		ProxyBridge bridge = new ProxyBridge(url, "demo.user1", "");
		MIPS mips = bridge.getMipsObject();
		CyberTrack cyberTrack = bridge.cbtObject;
		// cbtm_Nothing has no records, so the answer is empty and its return string names the
		// unknown procedure.
		assertEquals(Map.of(), bridge.retrieveSingleObject("cbtm_Nothing", map(), "Ward", 0));
		Object firstRequest = cyberTrack._getRequestId();
		assertEquals("Unknown procedure cbtm_Nothing", mips._getProcReturnString());
		bridge.retrieveSingleObject("cbtm_GetWards", map(), "Ward", 0);
		assertNotEquals(firstRequest, mips._getRequestId());
		// Request ids are kept on the shared session, so both proxies report the latest request.
		assertEquals(mips._getRequestId(), cyberTrack._getRequestId());
		assertEquals("", cyberTrack._getProcReturnString());
		assertNull(mips._getSSLSubjectName());
		assertFalse(cyberTrack._isStreaming());
		cyberTrack._cancelAllRequests();
		assertThrows(ProSQLException.class, () -> mips._createSDOResultSet("dBloodBag.w"));
		assertThrows(Open4GLException.class, () -> cyberTrack._createSDOProcObject("dBloodBag.w"));
		bridge.releaseConnection();
	}

	@Test
	void connectingWhereNothingListensNamesHostAndPort() throws Exception {
		int port;
		// Closing the socket frees the port, leaving nothing listening on it.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		ConnectException e = assertThrows(ConnectException.class,
				() -> new ProxyBridge("AppServerDC://localhost:" + port + "/GLIMS86local", "demo.user1", ""));
		// The runtime's ConnectException message includes host:port.
		assertTrue(e.getMessage().contains("localhost:" + port), e.getMessage());
	}

	/** Runs the command line with Enter on its input and gives back what it printed. */
	static String runMain(String... args) throws Exception {
		// System.in and System.out are swapped for the call and restored in finally, even when
		// main throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setProperty("appServerURL", url);
		// The single newline answers main's wait for Enter.
		System.setIn(new ByteArrayInputStream("\n".getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			ProxyBridge.main(args);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void commandLineListsTheWardsThenPrintsTheBloodBagAfterEnter() throws Exception {
		String text = runMain("cbtm_GetWards", "Code", "HEM");
		assertTrue(text.startsWith("cbtm_GetWards\nWard => \n    4 => \n"), text);
		assertTrue(text.contains("       Name => Haematology\n"), text);
		assertFalse(text.contains("Surgery"), text);
		assertTrue(text.contains("=B0340091072391286\n"), text);
		// Counts occurrences as pieces minus one; the -1 limit keeps a trailing empty piece, so an
		// occurrence at the very end still counts.
		assertEquals(20, text.split("Id => 1001\n", -1).length - 1, text);
		assertTrue(text.contains("Status => Issued\n"), text);

		// A parameter without its value sets no condition: every ward is listed.
		text = runMain("cbtm_GetWards", "Code");
		assertTrue(text.contains("Name => Surgery\n"), text);
	}
}
