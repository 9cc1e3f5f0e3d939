/*
 * Declares a deprecated contract for a wheel's content: how many items there are, the string for
 * each index and the longest item length.
 */
package com.fenbetec.widget;

@Deprecated
public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
