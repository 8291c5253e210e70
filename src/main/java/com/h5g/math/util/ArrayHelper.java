/*
 * Boxes an int array into a new list in the same order; a null array throws.
 */
package com.h5g.math.util;

import java.util.ArrayList;
import java.util.List;

public class ArrayHelper {

	public static List<Integer> intArrayToList(int[] array) {
		List<Integer> list = new ArrayList<Integer>(array.length);
		for (int value : array) {
			list.add(value);
		}
		return list;
	}

}
