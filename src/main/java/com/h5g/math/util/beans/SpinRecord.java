/*
 * One spin's result: its stops, the window shown, outcomes in the order added, and a bonus-spin
 * flag that stays true once set. bonusTriggered says whether any outcome starts a bonus.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class SpinRecord {

	/**
	 * Null for a pick bonus record.
	 */
	private int[] stops;

	private byte[][] visibleWindow;

	private List<Outcome> outcomes = new ArrayList<Outcome>();

	private boolean isBonus;

	public SpinRecord(int[] stops) {
		this.stops = stops;
	}

	// A pick bonus has no reels.
	public SpinRecord() {
	}

	public void addOutcome(Outcome outcome) {
		outcomes.add(outcome);
	}

	public void addOutcomes(List<Outcome> outcomes) {
		this.outcomes.addAll(outcomes);
	}

	/**
	 * Stops at the first trigger and gives false when there are no outcomes.
	 */
	public boolean bonusTriggered() {
		for (Outcome outcome : outcomes) {
			if (outcome.isBonusTrigger()) {
				return true;
			}
		}
		return false;
	}

	public int[] getStops() {
		return stops;
	}

	public byte[][] getVisibleWindow() {
		return visibleWindow;
	}

	public List<Outcome> getOutcomes() {
		return outcomes;
	}

	public boolean isBonus() {
		return isBonus;
	}

	public void setVisibleWindow(byte[][] visibleWindow) {
		this.visibleWindow = visibleWindow;
	}

	public void setIsBonus() {
		isBonus = true;
	}

}
