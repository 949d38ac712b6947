/*
 * Player soldier sprite whose SpxUtil hooks all do nothing. It only declares a private status
 * field.
 */
package com.bf.obj.spx;

import com.allinone.bftool.spx.SpxUtil;

/** 主角是个士兵<br/>
 * 
 */
public class SoldierSpx extends SpxUtil {

	private int status;// 自己的动作

	@Override
	public void keyActionX() {
	}

	@Override
	public void runX() {
	}

	@Override
	public void runX(Object o) {
	}

	@Override
	public void runThreadX() {
	}
}
