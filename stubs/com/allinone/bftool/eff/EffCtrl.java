// Stand-in for the game's engine (the original is not available): keeps which effect data ids
// are loaded; there are no effect data files to read.
package com.allinone.bftool.eff;

import java.util.HashSet;
import java.util.Set;

public class EffCtrl {
	public static EffCtrl effc = new EffCtrl();

	private final Set<Integer> loaded = new HashSet<Integer>();

	/** ids: the data to load, out of a table of n entries. */
	public void loadingData(int[] ids, int n) {
		for (int id : ids)
			loaded.add(id);
	}

	public void disingData() {
		loaded.clear();
	}
}
