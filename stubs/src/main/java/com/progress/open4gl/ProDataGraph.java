// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A dataset in memory: for each of its tables, the rows. */
public class ProDataGraph implements Serializable {
	private final Map<String, List<ProDataObject>> rows = new LinkedHashMap<>();

	public ProDataGraph(ProDataGraphMetaData metaData) {
		for (int i = 0; i < metaData.getNumTables(); i++) {
			rows.put(metaData.getTableMetaData(i).getTableName(), new ArrayList<>());
		}
	}

	/** A new row of the table, not yet in the graph. */
	public ProDataObject createProDataObject(String tableName) {
		return new ProDataObject(tableName);
	}

	public void addProDataObject(ProDataObject row) {
		rows.get(row.tableName).add(row);
	}

	public String[] getTableNames() {
		return rows.keySet().toArray(new String[0]);
	}

	public List<ProDataObject> getProDataObjects(String tableName) {
		return rows.get(tableName);
	}

	/** Nothing tracks changes here, so there is nothing to accept. */
	public void acceptChanges() {
	}
}
