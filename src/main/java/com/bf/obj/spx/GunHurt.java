/*
 * Heat model for seven guns, kept in the shared instance gh. isCanUse admits a shot when the
 * current gun is below its maximum heat and past its fire interval, and heatingGun then raises a
 * target heat. runX climbs toward that target in steps and cools guns on per-gun intervals, and
 * selectTheGun settles pending heat before switching. FlyBossSpx reads getCurGunIndex to scale
 * damage.
 */
package com.bf.obj.spx;

import com.allinone.bftool.T;
import com.bf.db.Store;
import com.bridanor.debug.DebugCode2;

public class GunHurt {
	public static GunHurt gh = new GunHurt();
	private boolean isFire;
	private int [] gunMaxHurt = new int [7];//枪支最大热量
	private int [] gunCurHurt = new int [7];//枪支当前热量
	private int []	gunCoolingHurt = new int [7];//枪支散热速度
	private int [] gunFire = new int [7];//枪支开枪间隔
	private long [] gunCoolingHurtTimeo = new long[7];//枪支上次散热时间
	private long [] gunFireTimeo = new long[7];//枪支上次开枪时间
	private long willTimeo;
	private int willToHot;//准备要达到的热量,如果有值且大于当前值,就按照走到该值去
	private int curGunIndex;//当前枪支的选择
	private int cIndexTemp = 0;
	private boolean isPressed;
	public GunHurt(){
		DebugCode2.logic1();
		for(int i=0;i<gunMaxHurt.length;i++){
			// Maximum heat rises by 50 per level from Store.store.getArms(); gun 1 at level 2
			// gives 5+50+100 = 155. The cooling interval is 200 plus 20 per gun index.
			gunMaxHurt[i] = i*5+50+Store.store.getArms()[i]*50;
			gunCoolingHurt[i] = i*20+200;
			gunFire[i] = 200;
			switch(i){//枪支开枪间隔时间
			case 1:
				gunFire[i] = 800;
				break;
			case 2:
				gunFire[i] = 1500*2;//谨慎修改
				break;
			case 3:
				gunFire[i] = 500;
				break;
			case 4:
				gunFire[i] = 1000;
				break;
			case 5:
				gunFire[i] = 1500*10;//谨慎修改
				break;
			}
		}
	
	}
	/**
	 * 每关刷新枪支热量
	 */
	public void regunCurHurt(){
		for(int i=0;i<gunCurHurt.length;i++){
			gunCurHurt[i] = 0;
		}	
		isFire = false;
	}
	/**
	 * 取出当前选择手枪的开枪间隔
	 * @return
	 */
	public int getGunFire() {
		return gunFire[curGunIndex];
	}
	/**
	 * 手枪初始为0
	 */
	public void initGunHurt(){
		curGunIndex = 0;
		regunCurHurt();
		isPressed = false;
	}
	/**
	 * 设置选择的枪
	 * @param gunIndex 选择的枪名索引
	 */
	
	public void selectTheGun(int gunIndex) {
		if(gunIndex!=curGunIndex){
			if(isFire){
				// Pending heat is applied at once, so switching guns cannot skip it.
				if(willToHot>gunCurHurt[curGunIndex]){
					gunCurHurt[curGunIndex] = willToHot;
				}
			}
			curGunIndex = gunIndex;
			isFire = false;
		}
		
	}
	public void runX() {		
		for(int i=0;i<gunCurHurt.length;i++){
			if(T.getTimec()-gunCoolingHurtTimeo[i]>gunCoolingHurt[i]){
				// The selected gun cools only while no heat is pending: gun 0 by 2 when not
				// pressed, other guns by 1 when pressed or 2 when released. Unselected guns cool
				// by 3.
				if(i==curGunIndex){
					if(!isFire){
						switch(curGunIndex){
						case 0:
							if(!isPressed){
								gunCurHurt[curGunIndex]-=2;
							}
							break;
						default:
							if(isPressed){
								gunCurHurt[curGunIndex]-=1;
							}else{
								gunCurHurt[curGunIndex]-=2;
							}
							break;
						}
						if(gunCurHurt[i]<0){gunCurHurt[i] = 0;}
					}	
				}else{
					gunCurHurt[i]-=3;
					if(gunCurHurt[i]<0){gunCurHurt[i] = 0;}
				}
				
				gunCoolingHurtTimeo[i] = T.getTimec();
			}
		}
		if(isFire){
			if(T.getTimec()-willTimeo>50){
				willTimeo = T.getTimec();
				if(willToHot>gunCurHurt[curGunIndex]){
					// Every 50 units heat closes half the gap, at least 1 for gun 0 and 2 for the
					// others; from 0 toward 100 it goes 50, 75, 87, 93, 96, 98, 100.
					int tHot = (willToHot-gunCurHurt[curGunIndex])/2;
					switch(curGunIndex){
					case 0:
						if(tHot<1){tHot = 1;}
						break;
					default:
						if(tHot<2){tHot = 2;}
						break;
					}
					
					gunCurHurt[curGunIndex] +=tHot;
					if(willToHot<=gunCurHurt[curGunIndex]){
						isFire = false;
					}
				}else{
					isFire = false;
				}
			}	
		}	
	}
	
    public int getCurGunIndex() {
		return curGunIndex;
	}

	public int getCurHurt(){
	   return gunCurHurt[curGunIndex];
	}
	public int getCurMaxHurt() {
		gunMaxHurt[curGunIndex] = curGunIndex*5+50+Store.store.getArms()[curGunIndex]*50;
		return gunMaxHurt[curGunIndex];
	}
	public int getGunFireDelay() {
		return gunFire[curGunIndex];
	}
	/**
	 * 获取当前枪距上次开枪的时间 
	 * @return
	 */
	public long getCurCoolValue(){
		return T.getTimec()-gunFireTimeo[curGunIndex];
	}
	/**
	 * 表示当前选择的枪开枪间隔 与当前最大热量值的情况 
	 */
	public boolean isCanUse(){

		
		// The check uses the heat before the shot, so a shot near the maximum can push heat past
		// it, for example 49 of 50 plus 100; the maximum is recomputed from Store on each call.
		if(gunCurHurt[curGunIndex]<getCurMaxHurt()&&T.getTimec()-gunFireTimeo[curGunIndex]>gunFire[curGunIndex]){
			gunFireTimeo[curGunIndex] = T.getTimec();
			heatingGun();
			return true;
		}
		return false;
	}
	/**
	 * 执行一次,枪升温
	 */
	private void heatingGun() {
		int hot = 3;
		switch(curGunIndex){
		case 0:
			hot = 1;
			break;
		case 1:
			hot = 7;
			break;
		case 2:
			hot = 100;
			break;
		case 3:
			hot = 20;
			break;
		case 4:
			hot = 60;
			break;
		case 5:
			hot = 100;
			break;
		case 6:
			hot = 1;
			break;
		}
		// Shots fired during a rise add to the pending target instead of restarting from the
		// current heat.
		if(isFire){
			willToHot +=hot;
		}else{
			willToHot = gunCurHurt[curGunIndex] +hot;
			isFire = true;
		}
		
	}
	/**
	 * 手枪是否处于按下的状态
	 * @return
	 */
	public boolean isPressed() {
		return isPressed;
	}

	public void setPressed(boolean isPressed) {		
		this.isPressed = isPressed;
	}
	
	
	
}
