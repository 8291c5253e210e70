/*
 * A payline win: the payline's index, the matched symbol and how many reels in a row show it;
 * credits are set through Outcome.
 */
package com.h5g.math.util.beans.outcome;

public class LineOutcome extends Outcome {

	private int line;

	private int symbol;

	private int count;

	public LineOutcome(int line, int symbol, int count) {
		this.line = line;
		this.symbol = symbol;
		this.count = count;
	}

	public int getLine() {
		return line;
	}

	public int getSymbol() {
		return symbol;
	}

	public int getCount() {
		return count;
	}

}
