/*
 * Base of all spin results: the credits paid and whether the result starts a bonus, 0 and false
 * until set. SpinRecord reads the flag.
 */
package com.h5g.math.util.beans.outcome;

public class Outcome {

	private long creditsValue;

	private boolean bonusTrigger;

	public long getCreditsValue() {
		return creditsValue;
	}

	public boolean isBonusTrigger() {
		return bonusTrigger;
	}

	public void setCreditsValue(long creditsValue) {
		this.creditsValue = creditsValue;
	}

	public void setBonusTrigger(boolean bonusTrigger) {
		this.bonusTrigger = bonusTrigger;
	}

}
