package com.bf.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.canvas.GameCanvas;
import com.bf.obj.ui.FirstGameLayer;
import com.bf.obj.ui.GameLayer;
import com.lorralix.gzcq.MidpRunner;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The level tables: 24 levels, a boss level every sixth, and tables that line up. */
@RunWith(MidpRunner.class)
public class LayerDataTest {
	private static boolean bossLevel(int i) {
		return (i + 1) % 6 == 0;
	}

	@Test
	public void everySixthOfThe24LevelsIsABossLevelWithNoTimeLimit() throws Exception {
		// the level grid has 4 x 6 cells and a win after index 23 wins the game
		assertEquals(24, LayerData.layerTimeo.length);
		assertEquals("one boss group per boss level", 24 / 6, LayerData.boss.length);
		Field bossNum = GameLayer.class.getDeclaredField("bossNum");
		Field total = GameLayer.class.getDeclaredField("soldierTotalNum");
		bossNum.setAccessible(true);
		total.setAccessible(true);
		for (int i = 0; i < 24; i++) {
			assertEquals("level index " + i + " time limit", bossLevel(i), LayerData.layerTimeo[i] == 0);
			LayerData.gameLayerIndex = i;
			GameLayer layer = new FirstGameLayer(10, 50);
			int bosses = bossLevel(i) ? LayerData.boss[(i + 1) / 6 - 1].length : 0;
			assertEquals("level index " + i + " bosses", bosses, bossNum.getInt(layer));
			assertEquals("level index " + i + " kills to win", bossLevel(i) ? -1 : 50, total.getInt(layer));
		}
		// the game's own totals: none on boss levels, and past the table never fewer than before
		GameCanvas canvas = new GameCanvas();
		int last = 0;
		for (int i = 0; i < 24; i++) {
			LayerData.gameLayerIndex = i;
			int kills = total.getInt(canvas.getGameLayerTemp(0, i));
			if (bossLevel(i)) {
				assertEquals("level index " + i, -1, kills);
			} else {
				assertTrue("level index " + i + " kills to win: " + kills, kills >= last && kills > 0);
				last = kills;
			}
		}
	}

	@Test
	public void theEnemyAndGunTablesLineUp() {
		// every boss a boss level brings has its size, life, damage and gold
		for (int[] group : LayerData.boss) {
			for (int b : group) {
				int n = LayerData.bossLayer[b].length;
				assertTrue("boss " + b, n == 4 || n == 6);
				assertTrue(LayerData.bossDestructive[b] > 0);
				assertTrue(LayerData.bossMoney[b] > 0);
			}
		}
		// soldier types 0..9 (the most GameLayer spawns is type 9)
		assertEquals(10, LayerData.ordinaryLayer.length);
		assertEquals(10, LayerData.ordinaryDestructive.length);
		assertEquals(10, LayerData.ordinaryMoney.length);
		for (int[] row : LayerData.ordinaryLayer) {
			assertTrue(row.length == 4 || row.length == 6);
		}
		// 7 guns, 3 levels each
		assertEquals(7, LayerData.gunMuau.length);
		for (int[][] t : new int[][][] { LayerData.gunPower, LayerData.gunImgs }) {
			assertEquals(7, t.length);
			for (int[] levels : t) {
				assertEquals(3, levels.length);
			}
		}
		assertEquals(7, LayerData.gunBullet.length);
		for (int[][] levels : LayerData.gunBullet) {
			assertEquals(3, levels.length);
		}
	}
}
