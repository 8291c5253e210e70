/*
 * Forced stops and option strings for a spin and its free spins; isInteger tests whether a string
 * parses as an int.
 */
package com.h5g.math.util.beans;

// A forced outcome for testing the game.
public class Gaffe {

	/**
	 * Reels past its end read as stop 0.
	 */
	private int[] stops;

	// One row of stops per free spin.
	private int[][] bonusStops;

	private String option;

	private String bonusOption;

	/**
	 * Tries Integer.parseInt and catches its failure: "12" and "-3" give true, while "2.4" and
	 * null give false.
	 */
	public static boolean isInteger(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public int[] getStops() {
		return stops;
	}

	public int[][] getBonusStops() {
		return bonusStops;
	}

	public String getOption() {
		return option;
	}

	public String getBonusOption() {
		return bonusOption;
	}

	public void setStops(int[] stops) {
		this.stops = stops;
	}

	public void setBonusStops(int[][] bonusStops) {
		this.bonusStops = bonusStops;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public void setBonusOption(String bonusOption) {
		this.bonusOption = bonusOption;
	}

}
