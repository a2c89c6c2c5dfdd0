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

	public ProDataObjectMetaData getTableMetaData(int index) {
		return tables.get(index);
	}
}
