// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

import java.io.Serializable;

/** A table's definition: only its name is kept. */
public class ProDataObjectMetaData implements Serializable {
	private final String tableName;

	/** Field count, indexes, before-images and XML names are not kept: nothing here reads them. */
	public ProDataObjectMetaData(String tableName, int fieldCount, boolean hasBeforeImage, int indexCount,
			String multiIndexColumns, String xmlNamespace, String xmlPrefix) {
		this.tableName = tableName;
	}

	/** A field's definition is not needed here: rows hold their values by field name. */
	public void setFieldMetaData(int position, String name, int extent, int type, int order, int flags) {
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
}
