/*
 * Lazily created holder of one shared java.util.Random. nextInt(range) returns 0 to range-1 and
 * throws IllegalArgumentException when range is not positive.
 */
package com.wellavel.prisonofcarbon.data.managers;

import java.util.Random;

public class RandomContainer {
	private static RandomContainer instance = null;
	private static Random randomObj = null;
	private RandomContainer() {
		randomObj = new Random();
	};
	public static RandomContainer getInstance() {
		if(instance == null) {
			instance = new RandomContainer();
		}
		return instance;
	}
	public int nextInt(int range) {
		return randomObj.nextInt(range);
	}
}
