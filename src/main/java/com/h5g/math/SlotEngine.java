/*
 * Base of a game engine: it holds the configuration its subclasses read (symbol names, base and
 * bonus strips of symbol indices, paylines, reel and row counts, longest counted run) and one
 * shared Rng. Callers fill the fields, as from JSON, and call initializeEngine once. They then
 * call doSpin for a base round and doBonusSpin while the context still owes a bonus.
 */
package com.h5g.math;

import com.h5g.math.util.Rng;
import com.h5g.math.util.beans.context.Context;

public abstract class SlotEngine {

	private String[] symbols;

	private byte[][] reelStrips;

	private byte[][] bonusReelStrips;

	private int[][] paylines;

	private int numberOfReels;

	private int numberOfStops;

	private int maxOfAKind;

	/**
	 * One instance per engine that is never replaced, so every draw made through getRng uses the
	 * same SecureRandom.
	 */
	private final Rng rng = new Rng();

	public abstract void initializeEngine();

	public abstract EngineResponse doSpin(EngineRequest request);

	public abstract EngineResponse doBonusSpin(EngineRequest request);

	public abstract Context createContext();

	public Rng getRng() {
		return rng;
	}

	public String[] getSymbols() {
		return symbols;
	}

	public byte[][] getReelStrips() {
		return reelStrips;
	}

	public byte[][] getBonusReelStrips() {
		return bonusReelStrips;
	}

	public int[][] getPaylines() {
		return paylines;
	}

	public int getNumberOfReels() {
		return numberOfReels;
	}

	public int getNumberOfStops() {
		return numberOfStops;
	}

	public int getMaxOfAKind() {
		return maxOfAKind;
	}

	public void setSymbols(String[] symbols) {
		this.symbols = symbols;
	}

	public void setReelStrips(byte[][] reelStrips) {
		this.reelStrips = reelStrips;
	}

	public void setBonusReelStrips(byte[][] bonusReelStrips) {
		this.bonusReelStrips = bonusReelStrips;
	}

	public void setPaylines(int[][] paylines) {
		this.paylines = paylines;
	}

	public void setNumberOfReels(int numberOfReels) {
		this.numberOfReels = numberOfReels;
	}

	public void setNumberOfStops(int numberOfStops) {
		this.numberOfStops = numberOfStops;
	}

	public void setMaxOfAKind(int maxOfAKind) {
		this.maxOfAKind = maxOfAKind;
	}

}
