// Stand-in for the GLIMS AppServer (an OpenEdge host program that can't be had here): a plain program on loopback
// that answers the stand-in runtime's sessions and runs gp_asWrapper.p alone, over the records in a plain data file.
import com.progress.open4gl.ProDataGraph;
import com.progress.open4gl.ProDataObject;
import com.progress.open4gl.dynamicapi.MetaSchema;
import com.progress.open4gl.dynamicapi.ParameterSet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Usage: AppServerStandIn [port] [records file], by default 5162 and stubs/records.tsv. Each line of the file is
 * procedure, table, record id, field and value, split by tabs; '#' starts a comment. Any service, user and password
 * is taken: sign-in is not rebuilt.
 */
public class AppServerStandIn implements Runnable {
	final ServerSocket server;
	/** procedure -> "table TAB recordId" -> field -> value */
	private final Map<String, Map<String, Map<String, String>>> records = new LinkedHashMap<>();
	private final AtomicInteger sessions = new AtomicInteger();

	AppServerStandIn(int port, Path recordsFile) throws IOException {
		for (String line : Files.readAllLines(recordsFile)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] column = line.split("\t", 5);
			records.computeIfAbsent(column[0], procedure -> new LinkedHashMap<>())
					.computeIfAbsent(column[1] + "\t" + column[2], record -> new LinkedHashMap<>())
					.put(column[3], column[4]);
		}
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		AppServerStandIn standIn = new AppServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 5162,
				Path.of(args.length > 1 ? args[1] : "stubs/records.tsv"));
		System.out.println("AppServerStandIn listening on localhost:" + standIn.server.getLocalPort());
		standIn.run();
	}

	/** Accepts sessions, a thread for each. */
	public void run() {
		while (true) {
			try {
				Socket socket = server.accept();
				new Thread(() -> serve(socket)).start();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** One session: its sign-in, answered with its id, then each request, answered with its id and its result. */
	private void serve(Socket socket) {
		try (socket) {
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			in.readObject();
			String sessionId = "session-" + sessions.incrementAndGet();
			out.writeObject(sessionId);
			out.flush();
			for (int request = 1; ; request++) {
				Object[] call = (Object[]) in.readObject();
				out.writeObject(new Object[] {sessionId + "-request-" + request,
						answer((String) call[0], (ParameterSet) call[1], (MetaSchema) call[2])});
				out.reset();
				out.flush();
			}
		} catch (IOException | ClassNotFoundException e) {
			// the client closed the session
		}
	}

	/** The filled parameters, or the error text for a procedure that the AppServer doesn't have. */
	private Object answer(String procedure, ParameterSet params, MetaSchema schema) {
		if (!procedure.equals("gp_asWrapper.p")) {
			return "** \"" + procedure + "\" was not found. (293)";
		}
		String name = null;
		List<ProDataObject> conditions = new ArrayList<>();
		for (ProDataObject input : ((ProDataGraph) params.getInputParameter(1)).getProDataObjects("InputParameters")) {
			if (input.getString("ParameterName").equals("ProcedureName")) {
				name = input.getString("ParameterValue");
			} else {
				conditions.add(input);
			}
		}
		Map<String, Map<String, String>> given = records.getOrDefault(name, Map.of());
		ProDataGraph output = new ProDataGraph(schema.getProDataGraphSchema(2));
		for (Map.Entry<String, Map<String, String>> record : given.entrySet()) {
			Map<String, String> fields = record.getValue();
			if (conditions.stream().allMatch(condition -> fields.containsKey(condition.getString("ParameterName"))
					&& fields.get(condition.getString("ParameterName")).equals(condition.getString("ParameterValue")))) {
				String[] tableAndId = record.getKey().split("\t");
				for (Map.Entry<String, String> field : fields.entrySet()) {
					ProDataObject row = output.createProDataObject("OutputParameters");
					row.setString("TableName", tableAndId[0]);
					row.setInt("RecordId", Integer.parseInt(tableAndId[1]));
					row.setString("ParameterName", field.getKey());
					row.setString("ParameterValue", field.getValue());
					output.addProDataObject(row);
				}
			}
		}
		params.setDataGraphParameter(2, output, 2, true);
		params.setProcedureReturnValue(given.isEmpty() ? "Unknown procedure " + name : "");
		return params;
	}
}
