/*
 * Each colour is a three-element list kept in a list the caller owns and reads first in, first
 * out; only the Random is shared between calls.
 */
package com.almenia.saxindo4;

import java.util.ArrayList;
import java.util.Random;

/**
 * A queue of colours for the share button: pushColor adds a random light colour (red, green and
 * blue, each 128 to 255, so that the button's black text stays readable), popColor takes the
 * oldest.
 */
public class ColorGenerator {
	private static Random random = new Random();

	public static void pushColor(ArrayList<ArrayList<Integer>> colors) {
		ArrayList<Integer> color = new ArrayList<Integer>();
		for (int i = 0; i < 3; i++) {
			color.add(128 + random.nextInt(128));
		}
		colors.add(color);
	}

	public static ArrayList<Integer> popColor(ArrayList<ArrayList<Integer>> colors) {
		// An empty list makes remove(0) throw IndexOutOfBoundsException, so at least one push must
		// come before each pop.
		return colors.remove(0);
	}
}
