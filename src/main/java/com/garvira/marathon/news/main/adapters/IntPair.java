/*
 * Holds two int values, first and second, which the constructor sets.
 */
package com.garvira.marathon.news.main.adapters;

class IntPair {
	public IntPair(int aFirst, int aSecond) {
		this.second = aSecond;
		this.first = aFirst;
	}

	int second;
	int first;
}
