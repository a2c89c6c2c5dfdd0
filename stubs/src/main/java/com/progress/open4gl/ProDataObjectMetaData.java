// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

import java.io.Serializable;

/** A table's definition: its name and its fields' names, by position. */
public class ProDataObjectMetaData implements Serializable {
	private final String tableName;
	private final String[] fieldNames;

	/** Indexes, before-images and XML names are not kept: nothing here reads them. */
	public ProDataObjectMetaData(String tableName, int fieldCount, boolean hasBeforeImage, int indexCount,
			String multiIndexColumns, String xmlNamespace, String xmlPrefix) {
		this.tableName = tableName;
		this.fieldNames = new String[fieldCount];
	}

	/** Names the field at position (from 1); its extent, type, order and flags are not needed here. */
	public void setFieldMetaData(int position, String name, int extent, int type, int order, int flags) {
		fieldNames[position - 1] = name;
	}

	public void setFieldDesc(int position, String name, int extent, int type, int order, int flags) {
		setFieldMetaData(position, name, extent, type, order, flags);
	}

	/** No index is kept: rows stay in the order in which they are added. */
	public void setPrimeUniqueName(String indexName) {
	}

	public String getTableName() {
		return tableName;
	}

	public int getFieldCount() {
		return fieldNames.length;
	}

	/** The name of the field at index (from 0). */
	public String getFieldName(int index) {
		return fieldNames[index];
	}
}
