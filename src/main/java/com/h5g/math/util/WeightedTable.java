package com.h5g.math.util;

/**
 * Each row pairs values with weights; an entry is drawn with chance weight over the row's total.
 */
public class WeightedTable {

	private int[][] values;

	private int[][] weights;

	public int drawValue(int row, Rng rng) {
		return values[row][drawIndex(weights[row], rng)];
	}

	// Each draw is by weight among the entries not yet drawn, so n must not exceed the row's
	// entries of non-zero weight.
	public int[] drawValuesWithoutReplacement(int row, Rng rng, int n) {
		// Cloned so zeroing drawn entries leaves the table's weights intact.
		int[] remaining = weights[row].clone();
		int[] drawn = new int[n];
		for (int i = 0; i < n; i++) {
			int index = drawIndex(remaining, rng);
			drawn[i] = values[row][index];
			remaining[index] = 0;
		}
		return drawn;
	}

	private static int drawIndex(int[] rowWeights, Rng rng) {
		int total = 0;
		for (int weight : rowWeights) {
			total += weight;
		}
		// A row whose weights total zero throws here.
		int draw = rng.nextRangeLimitedInt(total);
		int index = 0;
		// Weights {5,0,5} map draws 0-4 to index 0 and 5-9 to index 2.
		while (draw >= rowWeights[index]) {
			draw -= rowWeights[index++];
		}
		return index;
	}

	public int[][] getValues() {
		return values;
	}

	public void setValues(int[][] values) {
		this.values = values;
	}

	public void setWeights(int[][] weights) {
		this.weights = weights;
	}

}
