/*
 * Checks that DB writes gold, unlocked level and gun levels to one record and that a new DB object
 * reads them back. Store.store is rebuilt before each read, so the gun levels checked can only
 * come from the record. The first test saves twice to show the record is replaced; the second
 * shows delDB both resets the values and saves them.
 */
package com.bf.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allinone.bftool.T;
import com.allinone.bftool.plugin.CanvasView;
import com.lorralix.gzcq.MidpRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The saved progress: gold, unlocked level and gun levels in one record store. */
@RunWith(MidpRunner.class)
public class DBTest {
	@Before
	public void view() {
		T.cv = new CanvasView(RuntimeEnvironment.getApplication()); // the record store's context
		Store.store = new Store();
	}

	@Test
	public void savedProgressIsReadBackByANewDB() {
		// On an empty store nothing is read back: not old, no gold, level 0.
		DB fresh = new DB();
		assertFalse(fresh.getIsold());
		assertEquals(0, fresh.getMoney());
		assertEquals(0, fresh.getLayer());
		fresh.setMoney(1234);
		fresh.setLayer(9);
		Store.store.setArms(3, 2);
		fresh.saveDB();
		fresh.setMoney(1); // saved again: the record is replaced, not added
		fresh.saveDB();

		// A fresh Store forgets the levels set above, so the array checked below can only come
		// from what the new DB read.
		Store.store = new Store();
		DB read = new DB();
		assertTrue(read.getIsold());
		assertEquals(1, read.getMoney());
		assertEquals(9, read.getLayer());
		assertArrayEquals(new int[] { 1, 0, 0, 2, 0, 0, 0 }, Store.store.getArms());
	}

	@Test
	public void delDBGivesANewPlayersValuesAndSavesThem() {
		DB db = new DB();
		db.setMoney(500);
		db.setLayer(3);
		for (int i = 0; i < 7; i++) {
			Store.store.setArms(i, 3);
		}
		db.saveDB();
		db.delDB();
		assertEquals(0, db.getMoney());
		assertEquals(0, db.getLayer());
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0 }, Store.store.getArms());

		// This is changed after delDB so that the reread below proves the reset values were
		// written, not just kept in memory.
		Store.store.setArms(5, 3);
		DB read = new DB();
		assertEquals(0, read.getMoney());
		assertEquals(0, read.getLayer());
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0 }, Store.store.getArms());
	}
}
