/*
 * Loads the native library megjb when the application process starts.
 */
package com.lorralix.gzcq;

import android.app.Application;

public class CmgameApplication extends Application {
	/**
	 * 生命周期 第一个被调用，整个程序运行周期中只会被调用一次
	 */
	@Override
	public void onCreate() {
		// 加载 libmegjb.so
		System.loadLibrary("megjb");
	}
}
