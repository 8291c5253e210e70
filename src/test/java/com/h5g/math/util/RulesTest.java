/*
 * Checks weighted draws, bet level lookup and window wrapping on their own.
 */
package com.h5g.math.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RulesTest {

	@Test
	void weightedTableSkipsZeroWeightsAndNeverRepeatsWithoutReplacement() {
		WeightedTable table = new WeightedTable();
		table.setValues(new int[][] { { 1, 2, 3 } });
		// The middle value has weight 0, so drawValue must never give 2, and two draws without
		// replacement must give 1 and 3. The draws are sorted because their order varies, and 200
		// rounds make a failure likely to show.
		table.setWeights(new int[][] { { 5, 0, 5 } });
		Rng rng = new Rng();
		for (int i = 0; i < 200; i++) {
			assertNotEquals(2, table.drawValue(0, rng));
			int[] drawn = table.drawValuesWithoutReplacement(0, rng, 2);
			Arrays.sort(drawn);
			assertArrayEquals(new int[] { 1, 3 }, drawn);
		}
	}

	@Test
	void betLevelIndexIsTheHighestLevelReached() {
		int[] levels = { 3, 5 };
		assertEquals(-1, Bet.getBetLevelIndex(2, levels));
		assertEquals(0, Bet.getBetLevelIndex(3, levels));
		assertEquals(0, Bet.getBetLevelIndex(4, levels));
		assertEquals(1, Bet.getBetLevelIndex(5, levels));
		assertEquals(1, Bet.getBetLevelIndex(9, levels));
	}

	@Test
	void windowWrapsPastTheStripsEnd() {
		// Stop 2 on a three-symbol strip reads indices 2, 3 % 3 = 0 and 4 % 3 = 1, giving 3, 1, 2.
		byte[][] window = VisibleWindow.generateVisibleWindow(new int[] { 2 },
				new byte[][] { { 1, 2, 3 } }, 1, 3);
		assertArrayEquals(new byte[] { 3, 1, 2 }, window[0]);
	}

}
