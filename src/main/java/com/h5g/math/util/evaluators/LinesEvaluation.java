/*
 * Precomputes the line wins for every five-symbol combination, then scores a window by reading
 * each played payline's symbols and indexing that table. evaluate needs a table built with the
 * same pays. A win pays its leftmost symbol's run from the first reel, capped at maxOfAKind, times
 * the bet multiplier.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.outcome.LineOutcome;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class LinesEvaluation {

	// Indexed by the symbol on each of the five reels of a line; the last level lists that
	// combination's wins.
	public static EvalStruct[][][][][][] generatePaytable(String[] symbols, short[][] pays,
			int numberOfReels, int maxOfAKind) {
		int n = symbols.length;
		// The number of cells grows as the symbol count to the fifth power: 12 symbols give 248832
		// arrays.
		EvalStruct[][][][][][] paytable = new EvalStruct[n][n][n][n][n][];
		for (int a = 0; a < n; a++) {
			for (int b = 0; b < n; b++) {
				for (int c = 0; c < n; c++) {
					for (int d = 0; d < n; d++) {
						for (int e = 0; e < n; e++) {
							paytable[a][b][c][d][e] = lineWins(new int[] { a, b, c, d, e }, pays,
									numberOfReels, maxOfAKind);
						}
					}
				}
			}
		}
		return paytable;
	}

	private static EvalStruct[] lineWins(int[] line, short[][] pays, int numberOfReels,
			int maxOfAKind) {
		int count = 1;
		// Counts the run of reels equal to the first: 4,4,4,2,4 gives 3, so pays[4][2] decides the
		// win.
		while (count < numberOfReels && count < maxOfAKind && line[count] == line[0]) {
			count++;
		}
		// A pay of 0 or less leaves an empty array, and evaluate adds nothing for that
		// combination.
		return pays[line[0]][count - 1] > 0 ? new EvalStruct[] { new EvalStruct(line[0], count) }
				: new EvalStruct[0];
	}

	public static List<Outcome> evaluate(byte[][] window, Bet bet, int[][] paylines,
			EvalStruct[][][][][][] paytable, short[][] pays) {
		List<Outcome> wins = new ArrayList<Outcome>();
		for (int line = 0; line < bet.getLinesPlayed(); line++) {
			int[] rows = paylines[line];
			EvalStruct[] cell = paytable[window[0][rows[0]]][window[1][rows[1]]][window[2][rows[2]]]
					[window[3][rows[3]]][window[4][rows[4]]];
			for (EvalStruct win : cell) {
				LineOutcome outcome = new LineOutcome(line, win.getSymbol(), win.getCount());
				outcome.setCreditsValue(pays[win.getSymbol()][win.getCount() - 1]
						* bet.getMultiplierAsLong());
				wins.add(outcome);
			}
		}
		return wins;
	}

}
