// Stand-in for the game's engine (the original is not available): there are no effect data
// files to load, so loading and releasing do nothing.
package com.allinone.bftool.eff;

public class EffCtrl {
	public static EffCtrl effc = new EffCtrl();

	/** ids: the data to load, out of a table of n entries. */
	public void loadingData(int[] ids, int n) {
	}

	public void disingData() {
	}
}
