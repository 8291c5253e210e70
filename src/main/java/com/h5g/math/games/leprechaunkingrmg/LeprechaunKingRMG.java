/*
 * Runs one slot game: a base spin that pays lines, bonus scatters, per-reel "bucket" credits and a
 * progressive count, plus a bonus played in one of two modes. initializeEngine must run before any
 * spin, because it builds the paytable and two equal-weight draw tables used later. doSpin draws
 * which reels are buckets and a credit value per reel, evaluates the window and records in the
 * request context whether the bonus triggered. doBonusSpin then either plays numBonusSpins free
 * spins, in which locked buckets build up, or resolves a pick bonus, and marks the bonus claimed.
 * Gaffe strings in the request can override reel stops, buckets and progressive counts.
 */
package com.h5g.math.games.leprechaunkingrmg;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import com.h5g.math.util.beans.outcome.ScatterBucksDisplayOutcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.Memory;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class LeprechaunKingRMG extends SlotEngine {

	/**
	 * Line pay values, used both to build the paytable and to evaluate each window.
	 */
	private short[][] pays;

	/**
	 * Base-game credit table: row n is drawn for reel n, and each draw is divided by the payline
	 * scale before use.
	 */
	private WeightedTable wysiwygs;

	/**
	 * Same role as wysiwygs, but drawn during free spins.
	 */
	private WeightedTable bonusWysiwygs;

	/**
	 * Row 0 gives how many of the shuffled pick values the pick bonus adds up.
	 */
	private WeightedTable numPicks;

	/**
	 * Row 0 gives how many distinct reels become buckets on a base spin.
	 */
	private WeightedTable buckets;

	/**
	 * Rows are indexed by the number of wysiwyg symbols in the window, and the last row covers
	 * that count and above; a draw is how many of those symbols turn progressive.
	 */
	private WeightedTable progressiveWT;

	private WeightedTable bonusProgressiveWT;

	/**
	 * Only row 0 is read: its entries are the prizes the pick bonus shuffles.
	 */
	private int[][] pickBonusValues;

	private int bonusSymbolType;

	private int wysiwygSymbolType;

	private int numBonusSpins;

	/**
	 * The first entry is the smallest progressive count that pays, and the last caps a gaffed
	 * count; Bet.getBetLevelIndex maps a count onto these entries to index dummyProgressivePays.
	 */
	private int[] progressiveThresholds;

	private int[] dummyProgressivePays;

	private int[] bonusSpinAwards;

	/**
	 * Entry n is the number of locked buckets free spin n aims for; it is read only once no gaffed
	 * reels are left to lock.
	 */
	private int[] numBucketsBonusProgression;

	/**
	 * Reel indices with equal weights, so drawing without replacement picks distinct reels
	 * uniformly.
	 */
	private WeightedTable baseBucketsDistribution;

	/**
	 * Row 0 of pickBonusPicks with equal weights; drawing all of its values without replacement
	 * yields a random ordering.
	 */
	private WeightedTable pickBonusPicks;

	private EvalStruct[][][][][][] paytable;

	/**
	 * Equal weights of 10 make every entry of both tables equally likely to be drawn.
	 */
	public void initializeEngine() {
		paytable = LinesEvaluation
				.generatePaytable(getSymbols(), getPays(), getNumberOfReels(), getMaxOfAKind());
		baseBucketsDistribution = new WeightedTable();
		int[][] vals = new int[1][getNumberOfReels()];
		int[][] weights = new int[1][getNumberOfReels()];
		for (int reel = 0; reel < getNumberOfReels(); reel++) {
			vals[0][reel] = reel;
			weights[0][reel] = 10;
		}
		baseBucketsDistribution.setValues(vals);
		baseBucketsDistribution.setWeights(weights);

		pickBonusPicks = new WeightedTable();
		weights = new int[1][getPickBonusValues()[0].length];
		for (int i = 0; i < weights[0].length; i++) {
			weights[0][i] = 10;
		}
		pickBonusPicks.setWeights(weights);
		pickBonusPicks.setValues(getPickBonusValues());
	}

	public EngineResponse doSpin(EngineRequest request) {
		EngineResponse response = new EngineResponse();
		response.setBonusChoiceRequired();

		// Integer division: 50 paylines with 25 played gives 2, and 50 with 50 gives 1; per-reel
		// draws and progressive pays are divided by it.
		int scaleOption = getPaylines().length / request.getBet().getLinesPlayed();

		long[] wysiwygDraws = new long[getNumberOfReels()];

		// The random bucket draw always runs, so it uses up RNG values even when a gaffe then
		// replaces the list.
		int numBuckets = getBuckets().drawValue(0, getRng());
		List<Integer> bucketsList = ArrayHelper.intArrayToList(baseBucketsDistribution
				.drawValuesWithoutReplacement(0, getRng(), numBuckets));
		int progressiveGaffe = -1;
		// A gaffe option reads "reels.count". For example, "0,3.2" makes reels 0 and 3 the buckets
		// and forces 2 progressives. Entries that aren't integers from 0 to reels-1 are dropped,
		// so an option with no valid entry leaves no buckets.
		if (request.getGaffe() != null && request.getGaffe().getOption() != null) {
			bucketsList = new ArrayList<Integer>();
			for (String str : request.getGaffe().getOption().split("\\.")[0].split(",")) {
				if (Gaffe.isInteger(str) && Integer.parseInt(str) >= 0
						&& Integer.parseInt(str) < getNumberOfReels()) {
					bucketsList.add(Integer.parseInt(str));
				}
			}
			if (request.getGaffe().getOption().split("\\.").length > 1
					&& Gaffe.isInteger(request.getGaffe().getOption().split("\\.")[1])) {
				progressiveGaffe = Integer.parseInt(request.getGaffe().getOption().split("\\.")[1]);
			}
		}
		int[] stops = request.getGaffe() != null ? ReelStops.gaffeBaseStops(request.getGaffe(),
				getReelStrips()) : ReelStops.randomStops(getRng(), getNumberOfReels(),
				getReelStrips());
		byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(),
				getNumberOfReels(), getNumberOfStops());
		SpinRecord baseSpin = new SpinRecord(stops);
		baseSpin.setVisibleWindow(visibleWindow);
		for (int reel = 0; reel < getNumberOfReels(); reel++) {
			// The draw is divided before the bet multiplier is applied: a draw of 5 with scale 2
			// shows 2 per symbol, then times the multiplier.
			wysiwygDraws[reel] = getWysiwygs().drawValue(reel, getRng()) / scaleOption;
			baseSpin.addOutcome(new ScatterBucksDisplayOutcome(getWysiwygSymbolType(), request
					.getBet().getMultiplierAsLong() * wysiwygDraws[reel], new int[] { reel }));
		}
		// Buckets pay with the same per-reel draws just shown, so a bucket pays exactly the value
		// displayed for each of its symbols.
		baseSpin.addOutcomes(evaluateBuckets(request.getBet(), visibleWindow, bucketsList,
				wysiwygDraws));

		baseSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow, request.getBet(),
				getPaylines(), paytable, getPays()));
		baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(),
				getBonusSymbolType(), getBonusSpinAwards()));
		baseSpin.addOutcomes(evaluateProgressive(visibleWindow, getProgressiveWT(),
				progressiveGaffe, request.getBet()));

		// doBonusSpin later marks this flag as claimed.
		Memory.updateFlagContextForBonusTriggered(request.getContext(), baseSpin.bonusTriggered());
		response.addSpin(baseSpin);
		return response;
	}

	public Context createContext() {
		return Memory.createNewFlagContextForBonus();
	}

	public EngineResponse doBonusSpin(EngineRequest request) {
		EngineResponse response = new EngineResponse();
		int scaleOption = getPaylines().length / request.getBet().getLinesPlayed();

		// Bonus choice 0 plays the free spins; any other value resolves the pick bonus instead.
		if (request.getBonusChoice() == 0) {
			long[] wysiwygDraws = new long[getNumberOfReels()];
			// Locked buckets carry over between spins, so once a reel is locked it pays its
			// wysiwyg symbols on every later free spin.
			List<Integer> lockedBucketsList = new ArrayList<Integer>();
			List<Integer> unlockedBucketsList = new ArrayList<Integer>();
			for (int reel = 0; reel < getNumberOfReels(); reel++) {
				unlockedBucketsList.add(reel);
			}
			// The bonus option reads "reels.counts". The LinkedHashSet drops repeated reels and
			// keeps their order. The counts give the forced progressive number for spin 0, 1, 2
			// and so on, and a spin without a count draws normally.
			LinkedHashSet<Integer> bucketGaffeList = new LinkedHashSet<Integer>();
			List<Integer> progressiveGaffe = new ArrayList<Integer>();
			if (request.getGaffe() != null && request.getGaffe().getBonusOption() != null) {
				for (String str : request.getGaffe().getBonusOption().split("\\.")[0].split(",")) {
					if (Gaffe.isInteger(str) && Integer.parseInt(str) >= 0
							&& Integer.parseInt(str) < getNumberOfReels()) {
						bucketGaffeList.add(Integer.parseInt(str));
					}
				}
				if (request.getGaffe().getBonusOption().split("\\.").length > 1) {
					for (String str : request.getGaffe().getBonusOption().split("\\.")[1]
							.split(",")) {
						if (Gaffe.isInteger(str) && Integer.parseInt(str) >= 0) {
							progressiveGaffe.add(Integer.parseInt(str));
						}
					}
				}
			}
			for (int spin = 0; spin < getNumBonusSpins(); spin++) {

				int[] stops = request.getGaffe() != null ? ReelStops.gaffeBonusStops(
						request.getGaffe(), getBonusReelStrips(), spin, getRng(),
						getNumberOfReels()) : ReelStops.randomStops(getRng(), getNumberOfReels(),
						getBonusReelStrips());
				byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops,
						getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());
				SpinRecord bonusSpin = new SpinRecord(stops);
				bonusSpin.setIsBonus();
				bonusSpin.setVisibleWindow(visibleWindow);

				// At most one reel is locked per spin. Gaffed reels go first, one per spin,
				// regardless of the progression. After that, a random unlocked reel is added
				// whenever fewer reels are locked than numBucketsBonusProgression[spin]; targets
				// 1,1,2 lock a reel at spins 0 and 2.
				if (!bucketGaffeList.isEmpty()) {
					int lockedReel = bucketGaffeList.iterator().next();
					bucketGaffeList.remove(lockedReel);
					lockedBucketsList.add(lockedReel);
					// Boxing the value selects remove(Object); a bare int would call remove(int)
					// and drop whatever sits at that index.
					unlockedBucketsList.remove(new Integer(lockedReel));
				} else if (lockedBucketsList.size() < getNumBucketsBonusProgression()[spin]) {
					// Here remove(int) is wanted: it takes the element at the random index out of
					// the unlocked list and returns it, so no reel is locked twice.
					lockedBucketsList.add(unlockedBucketsList.remove(getRng().nextRangeLimitedInt(
							unlockedBucketsList.size())));
				}

				for (int reel = 0; reel < getNumberOfReels(); reel++) {
					wysiwygDraws[reel] = getBonusWysiwygs().drawValue(reel, getRng())
							/ scaleOption;
					bonusSpin.addOutcome(new ScatterBucksDisplayOutcome(getWysiwygSymbolType(),
							request.getBet().getMultiplierAsLong() * wysiwygDraws[reel],
							new int[] { reel }));
				}

				bonusSpin.addOutcomes(evaluateBuckets(request.getBet(), visibleWindow,
						lockedBucketsList, wysiwygDraws));

				bonusSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow, request.getBet(),
						getPaylines(), paytable, getPays()));

				bonusSpin.addOutcomes(evaluateProgressive(visibleWindow, getBonusProgressiveWT(),
						progressiveGaffe.size() > spin ? progressiveGaffe.get(spin) : -1,
						request.getBet()));

				// Called on every free spin, leaving the flag claimed after the loop.
				Memory.updateFlagContextForBonusClaimed(request.getContext());
				response.addSpin(bonusSpin);
			}
		} else {
			SpinRecord bonusSpin = new SpinRecord();
			int numPicks = getNumPicks().drawValue(0, getRng());
			// Drawing every value without replacement shuffles row 0, and the picks are its first
			// numPicks positions: a shuffle of 20,5,50 with two picks sums to 25 credits.
			int[] optionsList = pickBonusPicks.drawValuesWithoutReplacement(0, getRng(),
					pickBonusPicks.getValues()[0].length);
			int[] pickedList = new int[numPicks];
			for (int i = 0; i < numPicks; i++) {
				pickedList[i] = i;
			}
			long credits = 0;
			for (int pick : pickedList) {
				credits += optionsList[pick];
			}
			PickBonusOutcome pickWin = new PickBonusOutcome(pickedList, optionsList);
			// Multiplying before dividing keeps precision: 5 credits × 2 / 3 gives 3, not 2.
			pickWin.setCreditsValue(credits * request.getBet().getMultiplierAsLong() / scaleOption);
			bonusSpin.addOutcome(pickWin);

			response.addSpin(bonusSpin);
			Memory.updateFlagContextForBonusClaimed(request.getContext());
		}
		return response;
	}

	/**
	 * Pays each reel in bucketList as its column's wysiwyg count times that reel's scaled draw
	 * times the bet multiplier; 3 symbols with draw 5 and multiplier 2 give 30. A listed reel with
	 * no such symbol still yields a zero-credit outcome. Outcomes follow reel order, and a reel
	 * listed twice pays once.
	 */
	private List<Outcome> evaluateBuckets(Bet bet, byte[][] window, List<Integer> bucketList,
			long[] wysiwygDraws) {
		List<Outcome> bucketWins = new ArrayList<Outcome>();

		for (int reel = 0; reel < getNumberOfReels(); reel++) {
			if (bucketList.contains(reel)) {
				int wysiwygCount = 0;
				long credits = 0;
				for (int stop = 0; stop < getNumberOfStops(); stop++) {
					if (window[reel][stop] == getWysiwygSymbolType()) {
						credits += wysiwygDraws[reel];
						wysiwygCount++;
					}
				}
				List<int[]> bucketPair = new ArrayList<int[]>(1);
				// The pair holds the reel and the column height, so the outcome spans the whole
				// column.
				bucketPair.add(new int[] { reel, getNumberOfStops() });
				ScatterOutcome bucket = new ScatterOutcome(getWysiwygSymbolType(), wysiwygCount,
						bucketPair);
				bucket.setCreditsValue(credits * bet.getMultiplierAsLong());
				bucketWins.add(bucket);
			}
		}
		return bucketWins;
	}

	/**
	 * Chooses how many wysiwyg symbols in the window turn progressive, and which ones. A gaffe of
	 * 0 or more forces the count, capped by the last threshold and by the symbols present; -1
	 * draws the count instead.
	 */
	private List<Outcome> evaluateProgressive(byte[][] window, WeightedTable progressiveWT,
			int gaffe, Bet bet) {

		int scaleOption = getPaylines().length / bet.getLinesPlayed();

		List<Outcome> wins = new ArrayList<Outcome>();
		List<int[]> wysiwygPairs = new ArrayList<int[]>();

		for (int reel = 0; reel < window.length; reel++) {
			for (int stop = 0; stop < window[reel].length; stop++) {
				if (window[reel][stop] == getWysiwygSymbolType()) {
					wysiwygPairs.add(new int[] { reel, stop });
				}
			}
		}

		int numProgressives;
		if (gaffe >= 0) {
			numProgressives = Math.min(Math.min(gaffe,
					getProgressiveThresholds()[getProgressiveThresholds().length - 1]),
					wysiwygPairs.size());
		} else {
			// The row drawn is the symbol count, clamped to the last row: 5 symbols with a 4-row
			// table use row 3.
			numProgressives = progressiveWT.drawValue(
					wysiwygPairs.size() >= progressiveWT.getValues().length ? progressiveWT
							.getValues().length - 1 : wysiwygPairs.size(), getRng());
		}

		if (numProgressives > 0) {
			List<int[]> progPairs = new ArrayList<int[]>();
			// Positions are removed as they are chosen, so each progressive lands on a different
			// symbol.
			for (int i = 0; i < numProgressives; i++) {
				progPairs.add(wysiwygPairs
						.remove(getRng().nextRangeLimitedInt(wysiwygPairs.size())));
			}
			ScatterOutcome progWin = new ScatterOutcome(-2, progPairs.size(), progPairs);
			// A count below the first threshold still records an outcome but sets no credits;
			// otherwise the pay is the bet multiplier times the selected entry, divided by the
			// scale.
			if (numProgressives >= getProgressiveThresholds()[0]) {
				progWin.setCreditsValue(bet.getMultiplierAsLong()
						* getDummyProgressivePays()[Bet.getBetLevelIndex(numProgressives,
								getProgressiveThresholds())] / scaleOption);
			}
			wins.add(progWin);
		}

		return wins;
	}

	/**
	 * Plain accessors for configured values; arrays and tables are returned as held, so changes
	 * made through them reach the engine.
	 */
	public short[][] getPays() {
		return pays;
	}

	public int getBonusSymbolType() {
		return bonusSymbolType;
	}

	public int[] getProgressiveThresholds() {
		return progressiveThresholds;
	}

	public int[] getDummyProgressivePays() {
		return dummyProgressivePays;
	}

	public WeightedTable getWysiwygs() {
		return wysiwygs;
	}

	public WeightedTable getBonusWysiwygs() {
		return bonusWysiwygs;
	}

	public int[] getBonusSpinAwards() {
		return bonusSpinAwards;
	}

	public int getWysiwygSymbolType() {
		return wysiwygSymbolType;
	}

	public int getNumBonusSpins() {
		return numBonusSpins;
	}

	public WeightedTable getBuckets() {
		return buckets;
	}

	public WeightedTable getNumPicks() {
		return numPicks;
	}

	public int[][] getPickBonusValues() {
		return pickBonusValues;
	}

	public WeightedTable getProgressiveWT() {
		return progressiveWT;
	}

	public int[] getNumBucketsBonusProgression() {
		return numBucketsBonusProgression;
	}

	public WeightedTable getBonusProgressiveWT() {
		return bonusProgressiveWT;
	}

	public void setPays(short[][] pays) {
		this.pays = pays;
	}

	public void setBonusSymbolType(int bonusSymbolType) {
		this.bonusSymbolType = bonusSymbolType;
	}

	public void setProgressiveThresholds(int[] progressiveThresholds) {
		this.progressiveThresholds = progressiveThresholds;
	}

	public void setDummyProgressivePays(int[] dummyProgressivePays) {
		this.dummyProgressivePays = dummyProgressivePays;
	}

	public void setWysiwygs(WeightedTable wysiwygs) {
		this.wysiwygs = wysiwygs;
	}

	public void setBonusWysiwygs(WeightedTable bonusWysiwygs) {
		this.bonusWysiwygs = bonusWysiwygs;
	}

	public void setBonusSpinAwards(int[] bonusSpinAwards) {
		this.bonusSpinAwards = bonusSpinAwards;
	}

	public void setWysiwygSymbolType(int wysiwygSymbolType) {
		this.wysiwygSymbolType = wysiwygSymbolType;
	}

	public void setNumBonusSpins(int numBonusSpins) {
		this.numBonusSpins = numBonusSpins;
	}

	public void setBuckets(WeightedTable buckets) {
		this.buckets = buckets;
	}

	public void setNumPicks(WeightedTable numPicks) {
		this.numPicks = numPicks;
	}

	public void setPickBonusValues(int[][] pickBonusValues) {
		this.pickBonusValues = pickBonusValues;
	}

	public void setProgressiveWT(WeightedTable progressiveWT) {
		this.progressiveWT = progressiveWT;
	}

	public void setNumBucketsBonusProgression(int[] numBucketsBonusProgression) {
		this.numBucketsBonusProgression = numBucketsBonusProgression;
	}

	public void setBonusProgressiveWT(WeightedTable bonusProgressiveWT) {
		this.bonusProgressiveWT = bonusProgressiveWT;
	}

}
