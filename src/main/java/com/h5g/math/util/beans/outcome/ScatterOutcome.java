/*
 * A win by a symbol counted anywhere in the window, with its count and positions;
 * ScattersEvaluation sets count to the positions' size.
 */
package com.h5g.math.util.beans.outcome;

import java.util.List;

public class ScatterOutcome extends Outcome {

	private int symbol;

	private int count;

	// (reel, stop) pairs.
	private List<int[]> positions;

	public ScatterOutcome(int symbol, int count, List<int[]> positions) {
		this.symbol = symbol;
		this.count = count;
		this.positions = positions;
	}

	public int getSymbol() {
		return symbol;
	}

	public int getCount() {
		return count;
	}

	public List<int[]> getPositions() {
		return positions;
	}

}
