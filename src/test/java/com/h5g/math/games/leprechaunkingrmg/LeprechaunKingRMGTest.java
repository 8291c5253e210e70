/*
 * Loads the game from its JSON configuration and checks spins end to end: base line and bucket
 * pays, free-spin bucket locking, the pick bonus pay, and what gaffe option strings force. Each
 * test gets a fresh engine and context, and helpers filter outcomes by type and symbol.
 */
package com.h5g.math.games.leprechaunkingrmg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.LineOutcome;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import com.h5g.math.util.beans.outcome.ScatterBucksDisplayOutcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LeprechaunKingRMGTest {

	private static final int COIN = 9;

	private LeprechaunKingRMG engine;

	/**
	 * Runs before each test, so no state carries between tests; initializeEngine must follow the
	 * JSON load.
	 */
	@BeforeEach
	void load() throws Exception {
		engine = new ObjectMapper().readValue(getClass().getResource("/leprechaunkingrmg.json"),
				LeprechaunKingRMG.class);
		engine.initializeEngine();
	}

	// Multiplier 2; a gaffe only where stops are given.
	private EngineRequest request(int lines, String option, String bonusOption, int... stops) {
		Bet bet = new Bet();
		bet.setLinesPlayed(lines);
		bet.setMultiplier(2);
		EngineRequest request = new EngineRequest();
		request.setBet(bet);
		request.setContext(engine.createContext());
		// Without stops no gaffe is set, so option and bonusOption are ignored.
		if (stops.length > 0) {
			Gaffe gaffe = new Gaffe();
			gaffe.setStops(stops);
			gaffe.setOption(option);
			gaffe.setBonusOption(bonusOption);
			request.setGaffe(gaffe);
		}
		return request;
	}

	private static List<ScatterOutcome> scatters(SpinRecord spin, int symbol) {
		return spin.getOutcomes().stream()
				.filter(o -> o instanceof ScatterOutcome s && s.getSymbol() == symbol)
				.map(o -> (ScatterOutcome) o).toList();
	}

	private static List<Integer> bucketReels(SpinRecord spin) {
		// Takes the reel of each COIN scatter's first position; a scatter without positions would
		// throw.
		return scatters(spin, COIN).stream().map(s -> s.getPositions().get(0)[0]).toList();
	}

	// Each bucket pays its reel's shown value once per coin on the reel.
	private static void assertBucketsPaid(SpinRecord spin) {
		for (ScatterOutcome bucket : scatters(spin, COIN)) {
			int reel = bucket.getPositions().get(0)[0];
			long coins = new String(spin.getVisibleWindow()[reel]).chars().filter(c -> c == COIN)
					.count();
			// Sums every display value shown for this reel. For example, 2 coins under a shown 40
			// must pay 80.
			long shown = spin.getOutcomes().stream()
					.filter(o -> o instanceof ScatterBucksDisplayOutcome d && d.getReels()[0] == reel)
					.mapToLong(o -> ((ScatterBucksDisplayOutcome) o).getValue()).sum();
			assertEquals(coins, bucket.getCount());
			assertEquals(coins * shown, bucket.getCreditsValue());
		}
	}

	@Test
	void baseSpinPaysLinesAndBucketsAndOwesTheBonus() {
		EngineRequest request = request(30, "0,1,3,4", null, 0, 2, 15, 0, 0);
		SpinRecord spin = engine.doSpin(request).getSpins().get(0);

		List<LineOutcome> lines = spin.getOutcomes().stream()
				.filter(o -> o instanceof LineOutcome).map(o -> (LineOutcome) o).toList();
		// Fixed stops give exactly one line win: payline index 8, symbol 4 three in a row, paying
		// 10 times multiplier 2.
		assertEquals(1, lines.size());
		assertEquals(8, lines.get(0).getLine());
		assertEquals(4, lines.get(0).getSymbol());
		assertEquals(3, lines.get(0).getCount());
		assertEquals(10 * 2, lines.get(0).getCreditsValue());
		assertEquals(4, bucketReels(spin).size());
		assertBucketsPaid(spin);
		assertEquals(3, scatters(spin, 8).get(0).getCount());
		assertTrue(request.getContext().isFlag());
	}

	@Test
	void freeSpinsLockBucketsByTheProgressionAndKeepThem() {
		EngineRequest request = request(30, null, null);
		// Set as a triggering base spin would leave it.
		request.getContext().setFlag(true);
		List<SpinRecord> spins = engine.doBonusSpin(request).getSpins();

		assertEquals(engine.getNumBonusSpins(), spins.size());
		for (int spin = 0; spin < spins.size(); spin++) {
			assertTrue(spins.get(spin).isBonus());
			List<Integer> locked = bucketReels(spins.get(spin));
			// The locked count for each spin comes from the progression, indexed by spin.
			assertEquals(engine.getNumBucketsBonusProgression()[spin], locked.size());
			// spin == 0 short-circuits the get(spin - 1). Each later spin must keep every reel
			// locked on the spin before.
			assertTrue(spin == 0 || locked.containsAll(bucketReels(spins.get(spin - 1))));
			assertBucketsPaid(spins.get(spin));
		}
		assertFalse(request.getContext().isFlag());
	}

	@Test
	void pickBonusPaysThePickedValuesScaledByLinesAndClaimsTheBonus() {
		EngineRequest request = request(10, null, null);
		request.setBonusChoice(1);
		request.getContext().setFlag(true);
		SpinRecord spin = engine.doBonusSpin(request).getSpins().get(0);

		PickBonusOutcome pick = (PickBonusOutcome) spin.getOutcomes().get(0);
		long picked = 0;
		for (int index : pick.getPicked()) {
			picked += pick.getOptions()[index];
		}
		// The sum times multiplier 2, divided by 3 for 10 of 30 lines, in long arithmetic: picks
		// summing 50 expect 100 / 3 = 33.
		assertEquals(picked * 2 / 3, pick.getCreditsValue());
		assertFalse(request.getContext().isFlag());
	}

	@Test
	void gaffeOptionSetsTheBucketsAndForcesTheProgressive() {
		SpinRecord spin = engine.doSpin(request(30, "7,x,1,2.4", null, 0, 0, 0, 0, 0)).getSpins()
				.get(0);

		// Only reels 1 and 2 hold buckets for this option.
		assertEquals(List.of(1, 2), bucketReels(spin));
		ScatterOutcome progressive = scatters(spin, -2).get(0);
		assertEquals(4, progressive.getCount());
		// Packs each (reel, row) pair as reel * 3 + row so that distinct drops repeats: (1, 2)
		// gives 5, read back as 5 / 3 = 1 and 5 % 3 = 2. All four distinct positions must show
		// COIN. This packing holds only for rows below 3.
		assertEquals(4, progressive.getPositions().stream().map(p -> p[0] * 3 + p[1]).distinct()
				.filter(p -> spin.getVisibleWindow()[p / 3][p % 3] == COIN).count());
		assertEquals(6000 * 2, progressive.getCreditsValue());
	}

	@Test
	void bonusOptionLocksOneListedReelPerSpinInOrder() {
		List<SpinRecord> spins = engine.doBonusSpin(request(30, null, "4,0,4,2", 0, 0, 0, 0, 0))
				.getSpins();

		// Locked reels grow by one per spin. List.equals is order-sensitive, so outcomes must come
		// in ascending reel order.
		assertEquals(List.of(4), bucketReels(spins.get(0)));
		assertEquals(List.of(0, 4), bucketReels(spins.get(1)));
		assertEquals(List.of(0, 2, 4), bucketReels(spins.get(2)));
	}

	@Test
	void fewerLinesScaleBucketsAndProgressiveDown() {
		SpinRecord spin = engine.doSpin(request(10, "0,1,2,3,4.4", null, 0, 0, 0, 0, 0))
				.getSpins().get(0);

		for (var outcome : spin.getOutcomes()) {
			if (outcome instanceof ScatterBucksDisplayOutcome shown) {
				assertTrue(Set.of(10L, 20L, 30L, 50L, 100L, 250L).contains(shown.getValue() / 2));
			}
		}
		assertBucketsPaid(spin);
		// With 10 of 30 lines: 6000 * 2 / 3 = 4000.
		assertEquals(6000 * 2 / 3, scatters(spin, -2).get(0).getCreditsValue());
	}

}
