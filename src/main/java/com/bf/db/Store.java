package com.bf.db;

/**
 * 商店数据：7把枪的等级(0未拥有,1..3)和升级价格
 */
public class Store {
	public static Store store = new Store();

	/** 枪的等级，新玩家只有第0把枪(1级) */
	private int[] arms = { 1, 0, 0, 0, 0, 0, 0 };

	/**
	 * 升级价格(金币)，[枪][当前等级0..2]：当前等级为0是购买价格，1、2是升到下一级的价格。
	 * A soldier pays 10..30 gold and a boss 1000..6000 (LayerData), so the first level (50
	 * soldiers at 10) buys gun 1 or the next level of gun 0.
	 */
	public int[][] armsPrice = {
			{ 200, 500, 1200 },
			{ 400, 1000, 2000 },
			{ 800, 1600, 3200 },
			{ 1200, 2400, 4800 },
			{ 1600, 3200, 6400 },
			{ 2400, 4800, 9600 },
			{ 3200, 6400, 12800 } };

	public int[] getArms() {
		return arms;
	}

	public void setArms(int gun, int level) {
		arms[gun] = level;
	}
}
