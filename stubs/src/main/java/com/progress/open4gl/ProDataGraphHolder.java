// Stand-in for Progress's Open4GL runtime (o4glrt.jar, which no public registry serves): a small replacement of the members this project calls.
package com.progress.open4gl;

/** Holds a dataset that a procedure gives back. */
public class ProDataGraphHolder {
	private ProDataGraph value;

	public void setValue(Object value) {
		this.value = (ProDataGraph) value;
	}

	public ProDataGraph getProDataGraphValue() {
		return value;
	}
}
