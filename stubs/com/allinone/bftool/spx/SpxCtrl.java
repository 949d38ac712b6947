// Stand-in for the game's engine (the original is not available): there are no sprite data
// files to load, so loading and releasing do nothing.
package com.allinone.bftool.spx;

public class SpxCtrl {
	public static SpxCtrl sc = new SpxCtrl();

	public boolean isLoadSpxdb;

	/** ids: the data to load, out of a table of n entries. */
	public void loadingData(int[] ids, int n) {
	}

	public void disingData() {
	}
}
