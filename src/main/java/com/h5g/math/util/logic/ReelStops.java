package com.h5g.math.util.logic;

import com.h5g.math.util.Rng;
import com.h5g.math.util.beans.Gaffe;

import java.util.Arrays;

public class ReelStops {

	/**
	 * Strips needs at least numberOfReels rows, each non-empty, or the draw throws.
	 */
	public static int[] randomStops(Rng rng, int numberOfReels, byte[][] strips) {
		int[] stops = new int[numberOfReels];
		for (int reel = 0; reel < numberOfReels; reel++) {
			stops[reel] = rng.nextRangeLimitedInt(strips[reel].length);
		}
		return stops;
	}

	// A reel the gaffe leaves out stops at 0.
	public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] strips) {
		return Arrays.copyOf(gaffe.getStops(), strips.length);
	}

	// A free spin the gaffe has no stops for stops at random.
	public static int[] gaffeBonusStops(Gaffe gaffe, byte[][] bonusStrips, int spin, Rng rng,
			int numberOfReels) {
		if (gaffe.getBonusStops() == null || gaffe.getBonusStops().length <= spin) {
			return randomStops(rng, numberOfReels, bonusStrips);
		}
		// Padded with 0 or cut to numberOfReels.
		return Arrays.copyOf(gaffe.getBonusStops()[spin], numberOfReels);
	}

}
