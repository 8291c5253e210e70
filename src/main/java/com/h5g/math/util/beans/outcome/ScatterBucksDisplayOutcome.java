package com.h5g.math.util.beans.outcome;

// The value shown on a reel: no win, so it pays no credits.
public class ScatterBucksDisplayOutcome extends Outcome {

	private int symbol;

	private long value;

	/**
	 * reels[0] is the reel showing this value.
	 */
	private int[] reels;

	public ScatterBucksDisplayOutcome(int symbol, long value, int[] reels) {
		this.symbol = symbol;
		this.value = value;
		this.reels = reels;
	}

	public int getSymbol() {
		return symbol;
	}

	public long getValue() {
		return value;
	}

	public int[] getReels() {
		return reels;
	}

}
