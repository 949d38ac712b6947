/*
 * Holds static text constants for the game: item descriptions in gunRead and labels for buying and
 * upgrading, while the other arrays have no entries.
 */
package com.bf.tool;

public class StrData {
   final public static String[] gameStory = new String[0];
public final static String[] techer = new String[0];
public final static String[][] jsStr = new String[0][];
public final static String[] layerStr = new String[0];
public final static String[][] shopObj = new String[][]
{
};

/**
 * Each entry is an item name, a colon, then description text that starts with '*', the same marker
 * that begins buyStr and upStr.
 */
public final static String[] gunRead = new String[]
{
	"药瓶:*皇后忧心忡忡，每晚需要吃一整瓶太医开的药才能入睡，唉！真是可怜。",
	"梳子:*皇后平时用的笨重木梳，敲到头可非常的疼",
	"放大镜:*来自于西洋的小玩意，可以聚集太阳光，产生强力的光线，好刺眼啊！",
	"香囊:*皇上！您还记得大明湖畔送我的香囊吗？想到这，皇后心头一疼，随即丢出数只，攻击多个敌人。",
	"绣花鞋:*一双自从皇上离开身边后，从未刷过的绣花鞋，包含的不仅是思念，还有强烈的怨念，杀伤力可想而知！",
	"尖叫:*怨恨到了极致，连尖叫声都具备无穷的杀伤力！坑哀家呢！",
	"咒骂:*皇后以迅雷不及掩耳之势，瞬间，说出无数句脏话，不仅让人无法还击，甚至连说的是什么，都来不及反应！",
};
   public final static String about = "";
   public final static String help = "";
   public final static String soundTip = "";
   public final static String colling = "";
   public final static String buyStr = "*购买需要金币:";
   public final static String upStr = "*当前升级需要金币:";
}
