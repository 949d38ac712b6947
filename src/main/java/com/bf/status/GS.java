/*
 * Holds the current menu and game states as mutable static ints, plus the constant codes stored in
 * them; game_mode starts at GAME_MODE_0.
 */
package com.bf.status;

public class GS {
		
	static public int menuShowStatus;
	static public int menuStatus;
	static public int menu2Status;
	static public int menu2_3Status;
	
	/**
	 * The game-level codes run from GAME_STORY 1 through GAME_TECH 2, GAME_LAYER 3, GAME_JS 4,
	 * GAME_INTO 5, GAME_SHOP 6, GAME_SUC 7, GAME_ERR 8 and GAME_SUCALL 9 to GAME_PAUSE 10, with
	 * GST_SHOP apart at 100.
	 */
	static public int gameStatus;
	static public int gamePauseShowStatus;
	static public int gamePauseStatus;
	static public int gameMenu2Status;
	static public int gameShopStatus;
	public final static int GAME_INTO=5;
	public static final int GST_SHOP=100;
	static public final int MENU_0=-1;
	/**
	 * Chained from MENU_0 = -1, so MENU_1 is 0 and MENU_7 is 6.
	 */
	static public final int MENU_1=MENU_0+1;
	static public final int MENU_2=MENU_1+1;
	static public final int MENU_3=MENU_2+1;
	static public final int MENU_4=MENU_3+1;
	static public final int MENU_5=MENU_4+1;
	static public final int MENU_6=MENU_5+1;
	static public final int MENU_7=MENU_6+1;
	static public final int MENU2_0=-1;//代表無
	static public final int MENU2_1=MENU2_0+1;
	static public final int MENU2_2=MENU2_1+1;
	static public final int MENU2_3=MENU2_2+1;
	/**
	 * Counts from MENU2_0, not MENU2_3, so MENU2_3_0 is 0 and MENU2_3_1 is 1, the same values as
	 * MENU2_1 and MENU2_2.
	 */
	static public final int MENU2_3_0=MENU2_0+1;
	static public final int MENU2_3_1=MENU2_3_0+1;
	
	static public final int GAME_STORY=1;
	static public final int GAME_TECH=2;
	static public final int GAME_LAYER=3;//在游戏界面
	static public final int GAME_JS=4;
	static public final int GAME_SHOP=6;
	static public final int GAME_SHOP_0=0;
	static public final int GAME_SHOP_1=GAME_SHOP_0+1;
	static public final int GAME_SHOP_2=GAME_SHOP_0+2;
	static public final int GAME_SHOP_3=GAME_SHOP_0+3;
	static public final int GAME_MODE_0=0;
	//状态
    static public final int GAME_MODE_1=GAME_MODE_0+1;
    static public final int GAME_MODE_2=GAME_MODE_0+2;
    static public final int GAME_SUC=7;
    static public final int GAME_SUCALL=9;
    static public final int GAME_PAUSE=10;
    /**
     * Pause options run from -1 (GAME_PAUSE_0) to 4 (GAME_PAUSE_4).
     */
    static public final int GAME_PAUSE_0=-1;
    static public final int GAME_PAUSE_1=GAME_PAUSE_0+1;
    static public final int GAME_PAUSE_2=GAME_PAUSE_1+1;
    static public final int GAME_PAUSE_3=GAME_PAUSE_2+1;
    static public final int GAME_PAUSE_4=GAME_PAUSE_3+1;
    static public int game_mode=GAME_MODE_0;
    static public final int GAME_MENU2_0=-1;
    static public final int GAME_ERR=8;
    static public final int GAME_MENU2_1=GAME_MENU2_0+1;
}
