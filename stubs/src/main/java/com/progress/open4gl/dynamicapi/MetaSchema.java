// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl.dynamicapi;

import com.progress.open4gl.ProDataGraphMetaData;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The definitions of a procedure's dataset parameters, by position, which the AppServer shapes its answer by. */
public class MetaSchema implements Serializable {
	private final Map<Integer, ProDataGraphMetaData> dataGraphs = new HashMap<>();

	/** The mode is the ParameterSet's to keep. */
	public void addProDataGraphSchema(ProDataGraphMetaData metaData, int position, int mode, boolean isDataset) {
		dataGraphs.put(position, metaData);
	}

	public ProDataGraphMetaData getProDataGraphSchema(int position) {
		return dataGraphs.get(position);
	}
}
