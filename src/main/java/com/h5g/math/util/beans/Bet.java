package com.h5g.math.util.beans;

public class Bet {

	/**
	 * Only the first linesPlayed paylines are evaluated.
	 */
	private int linesPlayed;

	/**
	 * Line pays are multiplied by this as a long.
	 */
	private long multiplier;

	// The index of the highest of the ascending levels that value reaches, -1 below the first.
	public static int getBetLevelIndex(int value, int[] levels) {
		int index = -1;
		while (index + 1 < levels.length && value >= levels[index + 1]) {
			index++;
		}
		return index;
	}

	public int getLinesPlayed() {
		return linesPlayed;
	}

	public long getMultiplierAsLong() {
		return multiplier;
	}

	public void setLinesPlayed(int linesPlayed) {
		this.linesPlayed = linesPlayed;
	}

	public void setMultiplier(long multiplier) {
		this.multiplier = multiplier;
	}

}
