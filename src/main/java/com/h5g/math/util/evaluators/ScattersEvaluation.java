package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.ArrayList;
import java.util.List;

public class ScattersEvaluation {

	// The bonus symbol counts anywhere in the window; a count past the awards' end takes the
	// last award, and an award above 0 triggers the bonus.
	public static List<Outcome> evaluateBonus(byte[][] window, String[] symbols,
			int bonusSymbolType, int[] bonusSpinAwards) {
		// Every (reel, row) holding the symbol, reel by reel, top row first.
		List<int[]> positions = new ArrayList<int[]>();
		for (int reel = 0; reel < window.length; reel++) {
			for (int stop = 0; stop < window[reel].length; stop++) {
				if (window[reel][stop] == bonusSymbolType) {
					positions.add(new int[] { reel, stop });
				}
			}
		}
		List<Outcome> wins = new ArrayList<Outcome>();
		// With awards {0,0,0,8}, five symbols read the last entry and trigger; an empty array
		// throws.
		if (bonusSpinAwards[Math.min(positions.size(), bonusSpinAwards.length - 1)] > 0) {
			// Its credits stay 0; it carries only the count and positions.
			ScatterOutcome trigger = new ScatterOutcome(bonusSymbolType, positions.size(),
					positions);
			trigger.setBonusTrigger(true);
			wins.add(trigger);
		}
		return wins;
	}

}
