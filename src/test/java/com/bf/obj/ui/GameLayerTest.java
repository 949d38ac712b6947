package com.bf.obj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allinone.bftool.obj.ObjectUtil;
import com.bf.db.DB;
import com.bf.db.Store;
import com.bf.obj.spx.BossSpx;
import com.bf.obj.spx.Bullet1Spx;
import com.bf.obj.spx.FlyBossSpx;
import com.bf.obj.spx.FlySoldier;
import com.bf.obj.spx.GunHurt;
import com.bf.obj.spx.OrdinarySoldier;
import com.bf.status.GS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.lorralix.gzcq.BFFAActivity;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Kills, gold, vitality and the end of a level, in play: the game runs level 2 and its frames
 * drive a layer of the test's own, with the enemies the test puts in it (no random spawns).
 */
@RunWith(MidpRunner.class)
public class GameLayerTest {
	private Player player;
	private GameLayer layer;
	private List<ObjectUtil> enemies;

	@Before
	public void play() throws Exception {
		// the screens' states are statics: start from the fresh game's (all 0)
		for (Field f : GS.class.getFields()) {
			if (f.getType() == int.class && !Modifier.isFinal(f.getModifiers())) {
				f.setInt(null, 0);
			}
		}
		for (int g = 0; g < 7; g++) {
			Store.store.setArms(g, g == 0 ? 1 : 0);
		}
		GunHurt.gh = new GunHurt();
		player = new Player();
		assertTrue(player.waitUntil(player::menuShown, 60000));
		// a returning player continues at level 2 (index 1): menu entry "continue", then its cell
		DB.db.setLayer(1);
		player.tap(562, 415);
		player.tap(403, 415);
		player.waitMs(500);
		player.tap(256, 166);
		assertTrue(player.waitUntil(() -> GS.gameStatus == GS.GAME_INTO, 30000));
	}

	@After
	public void close() {
		player.close();
	}

	/** The game's frames now run a layer of level index `level` with no spawns, kills to win `total`. */
	@SuppressWarnings("unchecked")
	private void ownLayer(int level, int total) throws Exception {
		LayerData.gameLayerIndex = level;
		layer = new FirstGameLayer(0, total);
		layer.loadingImage();
		Field f = GameLayer.class.getDeclaredField("soldierList");
		f.setAccessible(true);
		enemies = (List<ObjectUtil>) f.get(layer);
		BFFAActivity.bffa.gameCanvas.gameLayer = layer;
		LayerData.gameMoney = 0;
		LayerData.Vitality = 100;
		GameData.gameStatus = 0;
	}

	@Test
	public void killedSoldiersPayTheirGoldAndEnoughKillsWin() throws Exception {
		ownLayer(1, 2);
		OrdinarySoldier first = new OrdinarySoldier(500, 410, 0);
		enemies.add(first);
		enemies.add(new OrdinarySoldier(800, 410, 2));
		// a gun 0 level 3 shot (35) kills a soldier of type 0 (30) at once
		layer.bulletList.add(new Bullet1Spx(300, 395, 90, 0, 2));
		player.waitMs(1000);
		assertTrue(!enemies.contains(first));
		assertEquals(LayerData.ordinaryMoney[0], LayerData.gameMoney);
		assertEquals("1 kill of 2", 0, GameData.gameStatus);
		// type 2 has 150: five such shots
		for (int i = 0; i < 5; i++) {
			layer.bulletList.add(new Bullet1Spx(100, 395, 90, 0, 2));
			player.waitMs(300);
		}
		player.waitMs(1000);
		assertEquals(LayerData.ordinaryMoney[0] + LayerData.ordinaryMoney[2], LayerData.gameMoney);
		assertEquals("won", 2, GameData.gameStatus);
		assertEquals(GS.GAME_SUC, GS.gameStatus);
	}

	@Test
	public void aFlyingSoldierClimbingAwayCanStillBeShotDown() throws Exception {
		ownLayer(1, 50);
		// past its turn point the flier hits the base and climbs away (status 6)
		FlySoldier flier = new FlySoldier(100, 150, 3);
		enemies.add(flier);
		player.waitMs(300);
		assertEquals(6, flier.getStatus());
		flier.fireMe(1000);
		player.waitMs(1000);
		assertTrue(!enemies.contains(flier));
		assertEquals(LayerData.ordinaryMoney[3], LayerData.gameMoney);
	}

	@Test
	public void survivingTheLevelsTimeWins() throws Exception {
		// level index 1 lasts 80 s (LayerData.layerTimeo); the clock started when play did
		ownLayer(1, 50);
		player.waitMs(78000);
		assertEquals(0, GameData.gameStatus);
		// the level clock counts a second on the first frame past it (1.023 s at 30 fps)
		assertTrue("won", player.waitUntil(() -> GameData.gameStatus == 2, 6000));
		player.waitMs(100);
		assertEquals(GS.GAME_SUC, GS.gameStatus);
	}

	@Test
	public void aSoldierAtTheBaseCostsItsDamageOnceAndVitalityZeroLoses() throws Exception {
		ownLayer(1, 50);
		enemies.add(new OrdinarySoldier(LayerData.faulX + 1, 410, 7));
		player.waitMs(1000);
		assertEquals(100 - LayerData.ordinaryDestructive[7], LayerData.Vitality);
		assertEquals(0, GameData.gameStatus);
		LayerData.Vitality = 10;
		enemies.add(new OrdinarySoldier(LayerData.faulX + 1, 410, 7));
		player.waitMs(500);
		assertEquals(0, LayerData.Vitality);
		assertEquals("lost", 1, GameData.gameStatus);
	}

	@Test
	public void bossFireCostsVitality() throws Exception {
		ownLayer(5, 50);
		// a ground boss hits once per fire action
		BossSpx boss = new BossSpx(700, 415, 0);
		enemies.add(boss);
		boss.setStatus(7);
		player.waitMs(700);
		assertEquals(100 - LayerData.bossDestructive[0], LayerData.Vitality);
		enemies.clear();
		// a flying boss at most once per 500 ms while firing (its action lasts 600 ms)
		LayerData.Vitality = 100;
		FlyBossSpx fly = new FlyBossSpx(600, 200, 1);
		enemies.add(fly);
		fly.setStatus(7);
		player.waitMs(700);
		assertEquals(100 - 2 * LayerData.bossDestructive[1], LayerData.Vitality);
	}

	@Test
	public void aBossLevelIsWonByKillingAllItsBossesAndNothingElse() throws Exception {
		// level index 11 has two bosses: flying 1 and ground 3; a kill total is not a way out
		ownLayer(11, 1);
		OrdinarySoldier soldier = new OrdinarySoldier(500, 410, 0);
		soldier.fireMe(1000);
		enemies.add(soldier);
		FlyBossSpx fly = new FlyBossSpx(600, 200, 1);
		BossSpx boss = new BossSpx(700, 415, 3);
		enemies.add(fly);
		enemies.add(boss);
		fly.fireMe(100000);
		player.waitMs(1000);
		assertEquals(1, enemies.size());
		assertEquals(LayerData.ordinaryMoney[0] + LayerData.bossMoney[1], LayerData.gameMoney);
		assertEquals("one boss of two dead", 0, GameData.gameStatus);
		boss.fireMe(100000);
		player.waitMs(1000);
		assertEquals(LayerData.ordinaryMoney[0] + LayerData.bossMoney[1] + LayerData.bossMoney[3],
				LayerData.gameMoney);
		assertEquals("won", 2, GameData.gameStatus);
	}
}
