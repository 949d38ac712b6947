/*
 * Holds the game's fixed settings: an 800 by 480 screen with its halves, drawing anchors, text
 * colours, and the Chinese strings for map names, menu buttons, help and story text. Most fields
 * are static final and read directly by other classes; STR_GAME_START and STR_GAME_PASS are not
 * final.
 */
package com.bf.canvas;

import javax.microedition.lcdui.Graphics;

/**
 * 项目的常数设置类
 */
public final class dConfig {

	//游戏名称
	public static final String GAME_NAME = "gun";

	/**
	 * These numbers are sums of MIDP Graphics anchor flags: 17 is HCENTER (1) plus TOP (16), 33 is
	 * HCENTER plus BOTTOM (32), 20 is LEFT (4) plus TOP, and 24 is RIGHT (8) plus TOP.
	 */
	public static final int ANCHOR_HT = 17; //居X轴，顶Y轴
	public static final int ANCHOR_HB = 33; //居X轴，底Y轴
	public static final int ANCHOR_LT = 20; //左X轴，顶Y轴
	public static final int ANCHOR_LB = 36; //左X轴，底Y轴
	public static final int ANCHOR_RT = 24; //右X轴，顶Y轴
	public static final int ANCHOR_RB = 40; //右X轴，底Y轴
	public static final int ANCHOR_HV = Graphics.HCENTER | Graphics.VCENTER; //居X轴，居Y轴
	public static final int ANCHOR_LV = Graphics.LEFT | Graphics.VCENTER; //左X轴，居Y轴
	public static final int ANCHOR_RV = Graphics.RIGHT | Graphics.VCENTER; //右X轴，居Y轴
	public static final int ANCHOR_HB_LINE =
		Graphics.HCENTER | Graphics.BASELINE; //居X轴，基线Y轴

   public static final int S_WIDTH = 800; //屏幕宽度
   public static final int S_HEIGHT = 480; //屏幕高度
   /**
    * Shifting right by one halves the size: 800 >> 1 = 400 and 480 >> 1 = 240, the centre point
    * that LoadingCanvas draws around.
    */
   public static final int S_WIDTH_HALF = S_WIDTH >> 1; //屏幕宽度的一半
   public static final int S_HEIGHT_HALF = S_HEIGHT >> 1; //屏幕高度的一半
   public static final boolean FULL_SCREEN_MODE = true; //屏幕是否全屏处理
   public static final byte FPS_RATE = 60; //游戏帧频率

   public static final int SCREEN_BLOCK[] = new int[] {
       0, 0, S_WIDTH, S_HEIGHT}; //游戏屏幕范围

   public static final int COLOR_SCENE_NAME = 0xffffff; //场景名字
   public static final int COLOR_SCENE_NAME_OUT = 0xff0000; //场景名字
   public static final int COLOR_MUSIC = 0xffffff; //音乐显示字体
   public static final int COLOR_MUSIC_OUT = 0xff; //音乐双迭字体

   public static final int COLOR_PROMPT_TEXT_IN = 0xF9ECB2; //提示文字内部色
   public static final int COLOR_PROMPT_TEXT_OUT = 0x5D3F25; //提示文字外部色

   //选中文字色
   public static final int TASK_SELECT_COLOR = 0xff0000;


   /**
    * Indexed by map number: index 0 is empty, indexes 1 to 6 hold names, and every later index is
    * an empty string.
    */
   public static final String[] MAP_NAME = new String[]{
       "", "城镇南", "城镇北", "幻象森林", "神语者平原", "锉刀山", "水晶洞穴",
       "", "", "", "", "", "", "", "", "",
       "", "", "", "", "", "", "", "",
       "", "", "", "", "", "", "", ""};

   /**　游戏菜单　*/
   public static final String STR_CANCEL = "返回"; //取消

   public static final String STR_OK = "确定"; //确定
   public static final String STR_YES = "是"; //是
   public static final String STR_NO = "否"; //否

   /**
    * Sections are joined with & and headed by text in angle brackets.
    */
   public static final String STR_HELP =
       //游戏简介
		"<故事简介>&崇尚科技力量的冬雾族，亲和自然的长耳精灵族。围绕着侵略和反抗拉开了游戏的大幕。是科技领先的冬雾族取得了胜利，还是运用伟大自然力量的长耳精灵成功的赶走了侵略而来的冬雾族呢？"
       +"&<菜单操作>&方向键：移动选项&左软键：确定，右软键：返回"
       +"&<游戏操作>&5键：攻击和对话&2,4,6,8键及方向键四方向移动&1,3:技能快捷键&7,9:击飞技快捷键"
       +"&左软键：调出游戏菜单。&右软键：调出游戏任务。";
   
   //关于本游戏
   public static final String STR_ABOUT =
		"  ";
   public static final String STR_ABOUT1 =
		"   ";
   //游戏故事简介
   public static String STR_GAME_START =
       "崇尚科技力量的冬雾族，亲和自然的长耳精灵族。围绕着侵略和反抗拉开了游戏的大幕。是科技领先的冬雾族取得了胜利，还是运用伟大自然力量的长耳精灵成功的赶走了侵略而来的冬雾族呢？";

   //(用于胜利时)
   public static String[][] STR_GAME_PASS = {
       {"是长耳精灵的反抗成功 "}, {"是长耳精灵的反抗成功"} };

}
