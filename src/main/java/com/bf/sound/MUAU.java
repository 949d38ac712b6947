/*
 * Integer ids for the audio load state and for each sound effect; AU_6 is AU_4+2, so no effect has
 * id 5.
 */
package com.bf.sound;

public class MUAU {
	
	static public int DIS=0;//没有加载
	static public int LOAD=1;
	
	//音效
	static public int AU_0=0;
	static public int AU_1=AU_0+1;
	static public int AU_2=AU_1+1;
	static public int AU_3=AU_2+1;
	static public int AU_4=AU_3+1;
	
	static public int AU_6=AU_4+2;
	static public int AU_7=AU_6+1;
	static public int AU_8=AU_7+1;
}
