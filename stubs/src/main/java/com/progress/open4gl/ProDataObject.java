// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A row of a table: its values by field name. */
public class ProDataObject implements Serializable {
	final String tableName;
	private final Map<String, Object> values = new HashMap<>();

	ProDataObject(String tableName) {
		this.tableName = tableName;
	}

	public void setString(String field, String value) {
		values.put(field, value);
	}

	public void setInt(String field, int value) {
		values.put(field, value);
	}

	public String getString(String field) {
		return (String) values.get(field);
	}

	public int getInt(String field) {
		return (Integer) values.get(field);
	}
}
