/*
 * Output of one engine call: spin records in the order added, starting empty, and a flag that
 * stays true for the response's life once it is set.
 */
package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

public class EngineResponse {

	private boolean bonusChoiceRequired;

	private List<SpinRecord> spins = new ArrayList<SpinRecord>();

	public void setBonusChoiceRequired() {
		bonusChoiceRequired = true;
	}

	public boolean isBonusChoiceRequired() {
		return bonusChoiceRequired;
	}

	public void addSpin(SpinRecord spin) {
		spins.add(spin);
	}

	public List<SpinRecord> getSpins() {
		return spins;
	}

}
