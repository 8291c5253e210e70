package com.h5g.math.util.beans;

// One line win of the paytable: the leftmost symbol and how many reels in a row show it.
public class EvalStruct {

	private int symbol;

	/**
	 * Runs from 1 to the smaller of numberOfReels and maxOfAKind.
	 */
	private int count;

	public EvalStruct(int symbol, int count) {
		this.symbol = symbol;
		this.count = count;
	}

	public int getSymbol() {
		return symbol;
	}

	public int getCount() {
		return count;
	}

}
