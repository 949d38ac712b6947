/*
 * Integer status codes shared by sprites. OrdinarySoldier goes from 0 to 1 on death, from 1 to 3
 * after the animation, and from 0 to 4 at the line.
 */
package com.bf.obj.spx;

public class SpxStatus {
	/**
	 * 初始化好，直立起来啦
	 */
	public static final int SPX_STATUS_0 = 0;
	/** 死亡动作 */
	public static final int SPX_STATUS_1 = 1;
	/** 一个过渡的范围，如果完成了的话 */
	public static final int SPX_STATUS_3 = 3;
	/** 士兵前进用的数据，味道 */
	public static final int SPX_STATUS_4 = 4;
	/** 士兵前进用的数据，空气 */
	public static final int SPX_STATUS_5 = 5;
	/** 倒下去唰一个一下*/
	public static final int SPX_STATUS_6 = 6;
	/** 被打穿的士兵 ，落下去然后消失 */
	public static final int SPX_STATUS_7 = 7;

}
