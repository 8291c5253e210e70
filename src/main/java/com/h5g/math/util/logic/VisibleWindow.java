package com.h5g.math.util.logic;

public class VisibleWindow {

	// window[reel][row] is the strip's symbol at stop + row, wrapping past the strip's end.
	public static byte[][] generateVisibleWindow(int[] stops, byte[][] strips, int numberOfReels,
			int numberOfStops) {
		// Stop 2 on a three-symbol strip shows indices 2, 0, 1.
		byte[][] window = new byte[numberOfReels][numberOfStops];
		for (int reel = 0; reel < numberOfReels; reel++) {
			for (int row = 0; row < numberOfStops; row++) {
				// A negative stop gives a negative index and throws.
				window[reel][row] = strips[reel][(stops[reel] + row) % strips[reel].length];
			}
		}
		return window;
	}

}
