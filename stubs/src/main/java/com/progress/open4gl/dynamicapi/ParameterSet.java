// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl.dynamicapi;

import com.progress.open4gl.ProDataGraph;
import java.io.Serializable;

/** A procedure's parameters (by position, from 1) and its return value, as they go to the AppServer and back. */
public class ParameterSet implements Serializable {
	/** The mode of an input parameter; any other mode gives a value back. */
	private static final int INPUT = 1;

	private final Object[] values;
	private final int[] modes;
	private Object returnValue;

	public ParameterSet(int count) {
		values = new Object[count];
		modes = new int[count];
	}

	public void setDataGraphParameter(int position, ProDataGraph graph, int mode, boolean isDataset) {
		values[position - 1] = graph;
		modes[position - 1] = mode;
	}

	public Object getInputParameter(int position) {
		return values[position - 1];
	}

	public Object getOutputParameter(int position) {
		return values[position - 1];
	}

	public Object getProcedureReturnValue() {
		return returnValue;
	}

	public void setProcedureReturnValue(Object value) {
		returnValue = value;
	}

	/** Takes the output parameters and the return value from the AppServer's answer. */
	public void setOutputs(ParameterSet answer) {
		for (int i = 0; i < values.length; i++) {
			if (modes[i] != INPUT) {
				values[i] = answer.values[i];
			}
		}
		returnValue = answer.returnValue;
	}
}
