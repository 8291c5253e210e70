package com.h5g.math.util.beans.context;

// Carried from a base spin to its bonus: the flag says a bonus is owed.
public class Context {

	/**
	 * Starts false, so a new context owes no bonus.
	 */
	private boolean flag;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
