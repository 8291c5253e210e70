/*
 * A pick bonus result: the values offered and which of them were picked. Its credits are set
 * through Outcome.
 */
package com.h5g.math.util.beans.outcome;

public class PickBonusOutcome extends Outcome {

	// Indices into options.
	private int[] picked;

	private int[] options;

	public PickBonusOutcome(int[] picked, int[] options) {
		this.picked = picked;
		this.options = options;
	}

	public int[] getPicked() {
		return picked;
	}

	public int[] getOptions() {
		return options;
	}

}
