/*
 * Input of one engine call: the bet, an optional gaffe forcing outcomes, the context linking a
 * base spin to its bonus, and the bonus choice.
 */
package com.h5g.math;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.context.Context;

public class EngineRequest {

	private Bet bet;

	private Gaffe gaffe;

	/**
	 * Read it back after a call, because the engine updates its flag.
	 */
	private Context context;

	// 0 plays the free spins, any other value the pick bonus.
	private int bonusChoice;

	public Bet getBet() {
		return bet;
	}

	public Gaffe getGaffe() {
		return gaffe;
	}

	public Context getContext() {
		return context;
	}

	public int getBonusChoice() {
		return bonusChoice;
	}

	public void setBet(Bet bet) {
		this.bet = bet;
	}

	public void setGaffe(Gaffe gaffe) {
		this.gaffe = gaffe;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setBonusChoice(int bonusChoice) {
		this.bonusChoice = bonusChoice;
	}

}
