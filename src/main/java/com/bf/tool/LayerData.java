/*
 * Static level tables for enemy and boss stats, timings, rewards and gun settings, plus mutable
 * values for the current level such as gameLayerIndex and gameMoney.
 */
package com.bf.tool;

import com.bf.sound.MUAU;

public class LayerData {
	public static int Vitality;
	public static int boss1Sped;
	public static int bossSped;
	public static int ordinarySped;
	public static int gameLayerIndex;//当前第几个关卡
	public static final int layero=12;
	public static int[] layerVitality={100,150,200,250,300,350,700,750,800,850,900,950,1000};
	public static final int[][] gunImgs={{82,83,84},{146,147,148},{94,95,96},{85,86,87},{88,89,90},{91,92,93},{97,98,99}};
	public static final int[][] boss={{0},{1,3},{2,4},{5}};
	/**
	 * 24 entries in four blocks of six, each block ending in 0 (indices 5, 11, 17 and 23).
	 */
	public static int[] layerTimeo={60,80,100,120,60,0,100,120,140,160,100,0,140,160,180,220,120,0,160,160,160,220,120,0};
	public static final int scoreo=300;
	/**
	 * Rows hold either 4 or 6 values. ordinaryDestructive and ordinaryMoney give one value for
	 * each of these 10 rows.
	 */
	public static int[][] ordinaryLayer={{10,43,30,5},{10,41,120,5},{10,45,150,5},
		{36,22,75,55,100,5},{38,12,75,36,120,5},{41,16,80,41,150,5},
		{41,76,200,5},{46,71,250,5},{42,68,300,5},{35,62,400,5}
	};
	public static int[] ordinaryDestructive={5,5,5,7,8,9,10,15,18,20};
	public static int[] bossDestructive={20,20,15,15,23,30};
	/**
	 * 6 rows, matched one-to-one by bossDestructive, bossPosition and bossMoney.
	 */
	public static int[][] bossLayer={{56,102,2000,5},{62,31,118,66,4000,5},{76,30,145,78,4000,5},
		{53,113,2000,5},{65,116,2000,5},{108,89,219,205,8000,5}
	};
	public static int[] ordinaryNum={5,8,10,10,12,13,14,15,16,17,18,19,20,21,25,30};
	public static int[] enemyNum={50,100,150,200,250,300,400,500,600};
	public static int[][] bossPosition={{426,104},{500,207},{405,238},{558,88},{616,210},{567,267}};
	public static int[] ordinaryMoney={10,15,20,10,15,20,25,20,25,30};
	public static int[] bossMoney={2000,1000,1500,2000,2000,6000};
	public static int gameMoney;
	public static int faulX;
/**
 * gunImgs, gunBullet, gunMuau and gunPower each have 7 rows in the same order; gunBullet repeats
 * gunImgs as one-element arrays except for row 2, which holds {62},{76},{79} instead of 94, 95,
 * 96.
 */
public static final int[][][] gunBullet={
	{{82},{83},{84}},{{146},{147},{148}},{{62},{76},{79}},
	{{85},{86},{87}},{{88},{89},{90}},{{91},{92},{93}},
	{{97},{98},{99}}
	};
/**
 * AU_4 serves rows 0, 1, 3 and 4; rows 2, 5 and 6 use AU_7, AU_8 and AU_6.
 */
public static final int[] gunMuau={
	MUAU.AU_4,MUAU.AU_4,
	MUAU.AU_7,MUAU.AU_4,
	MUAU.AU_4,MUAU.AU_8,
	MUAU.AU_6
};
/**
 * Three values per row, rising left to right; for example, row 1 goes 60, 125, 210.
 */
public static final int[][] gunPower={
	{10,20,35},{60,125,210},{10,35,70},
	{45,65,90},{10,20,35},{40,60,100},
	{60,100,200}
};
	public static int[][] frameData={{56,240,20,103,45,9,56,0},
	{56,240,20,104,45,9,56,255},
	{56,400,40,105,31,0,100,255},
	{56,800,40,104,47,0,200,200},
	{56,800,40,105,112,0,112,100}};
	public static int[] bullet6Img={135,136,137,138};
}
