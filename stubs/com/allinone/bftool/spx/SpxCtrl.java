// Stand-in for the game's engine (the original is not available): keeps which sprite data ids
// are loaded; there are no sprite data files to read.
package com.allinone.bftool.spx;

import java.util.HashSet;
import java.util.Set;

public class SpxCtrl {
	public static SpxCtrl sc = new SpxCtrl();

	public boolean isLoadSpxdb;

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
