package com.h5g.math.util;

import java.security.SecureRandom;

public class Rng {

	private final SecureRandom random = new SecureRandom();

	// A uniform int in 0..limit-1.
	public int nextRangeLimitedInt(int limit) {
		// SecureRandom throws IllegalArgumentException when limit is not positive.
		return random.nextInt(limit);
	}

}
