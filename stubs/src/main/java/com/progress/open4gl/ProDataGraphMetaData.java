// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A dataset's definition: its tables, in the order in which they are added. */
public class ProDataGraphMetaData implements Serializable {
	private final List<ProDataObjectMetaData> tables = new ArrayList<>();

	/** The dataset's name is not needed here. */
	public ProDataGraphMetaData(String name) {
	}

	/** As the proxies build it; the proxy type, name, table count and mode are not needed here. */
	public ProDataGraphMetaData(int proxyType, String name, int tableCount, int mode) {
	}

	public void addTable(ProDataObjectMetaData table) {
		tables.add(table);
	}

	public int getNumTables() {
		return tables.size();
	}

	/** The index (from 0) of the table of that name, or -1. */
	public int getTableIndex(String tableName) {
		for (int i = 0; i < tables.size(); i++) {
			if (tables.get(i).getTableName().equals(tableName)) {
				return i;
			}
		}
		return -1;
	}

	public ProDataObjectMetaData getTableMetaData(int index) {
		return tables.get(index);
	}
}
