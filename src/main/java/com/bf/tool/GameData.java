/*
 * Mutable shared game values and lookup tables; storePoint is a 3×7 grid of x,y points whose rows
 * sit at y 159, 222 and 285.
 */
package com.bf.tool;

public class GameData {
	public static int gameStatus;
	public static int getBossNum;
	public static int[] wRgb={255,255,255};
	public static int[] bRgb={0,0,0};
	public static int heat4Gun;
	public static int[][][] storePoint={{{162,159},{240,159},{320,159},{399,159},{478,159},{557,159},{636,159}},{{162,222},{240,222},{320,222},{399,222},{478,222},{557,222},{636,222}},{{162,285},{240,285},{320,285},{399,285},{478,285},{557,285},{636,285}}};
	public static int[][] bossColor={{234,255,0},{238,10,69}};
}
