/*
 * Ordinary flying enemy: runX slides it left to a random bypassX, then status 4 moves it left and
 * up with a growing vertical speed. fireMe only lowers blood; paintX notices zero blood and starts
 * the death animation, and the end of that animation sets status 3. Each bullet hit reported by
 * runX(Object) adds an InjuredEff, which paintX draws until the effect reports status 1.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.spx.SpxUtil;
import com.bf.obj.eff.InjuredEff;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

import java.util.ArrayList;
import java.util.Iterator;

public class FlySoldier extends SpxUtil{
	private int status;
	private long moveTimeo;
	private long yTimeo;
	private int ySped;
	private int destructive;
	private int bypassX;
	private int ordinarySped;
	private int blood;
	private ArrayList<InjuredEff> injuredEffs = new ArrayList<InjuredEff>();
	public FlySoldier(int x,int y,int actionDatIndex){
		absX = x;
		absY = y;
		actionStatus = 0;//代表走
		actionWait = 0;	
		actionDirNum = 1;
		this.actionDatIndex = actionDatIndex;
		destructive = LayerData.ordinaryDestructive[actionDatIndex];
		int spx[] = LayerData.ordinaryLayer[actionDatIndex];
		switch(spx.length){
		case 6://带碰撞宽高的普通怪
			actionCollis = new int[1][6];
			actionCollis[0][4] = spx[0];
			actionCollis[0][5] = spx[1];
			actionCollis[0][0] = absX-actionCollis[0][4];
			actionCollis[0][1] = absY-actionCollis[0][5];
			actionCollis[0][2] = spx[2];
			actionCollis[0][3] = spx[3];
			blood = spx[4];
			ordinarySped = spx[5];
			break;
		case 4://碰撞宽度由半宽推算的普通怪
			actionCollis = new int[1][6];
			actionCollis[0][4] = spx[0];
			actionCollis[0][5] = spx[1];
			actionCollis[0][0] = absX-actionCollis[0][4];
			actionCollis[0][1] = absY-actionCollis[0][5];
			actionCollis[0][2] = spx[0]*2;
			actionCollis[0][3] = spx[1];
			blood = spx[2];
			ordinarySped = spx[3];
			break;
		}
		// With absY under 190 the turn point is drawn from 110 to 400, otherwise from 210 to 400.
		if(absY<190){
			bypassX = T.getRandom(110, 400);
		}else {
			bypassX = T.getRandom(210, 400);
		}
		// Each enemy's speed is varied by T.getRandom(-1, 3).
		ordinarySped +=T.getRandom(-1, 3);
		visible = true;
	}
	@Override
	public void paintX(Canvas g, Paint p) {
		DebugCode2.logic1();
		switch(status){
		case 0://动作状态
		case 4://跳行状态
		case 5:
		case 6:
			if(blood<=0){
				setStatus(1);
			}
			break;
		case 1://死亡动作(动作状态)
			if(actionFrameo){
				status = 3;
			}
			break;
		}
		super.paintX(g, p);
		// Removing through the iterator drops finished effects during the same loop that draws
		// them, without a concurrent modification error.
		Iterator<InjuredEff> iterator = injuredEffs.iterator();
		while(iterator.hasNext()){
			InjuredEff injuredEff = iterator.next();
			injuredEff.paintX(g, p);
			switch(injuredEff.getStatus()){
			case 1:					
				iterator.remove();
				break;
			}
		}	
	}	
	@Override
	public void runX() {
		switch(status){
		case 0://动作状态
			if(T.getTimec()-moveTimeo>50){
				moveTimeo = T.getTimec();
				absX-=ordinarySped;	
				actionCollis[0][0] = absX-actionCollis[0][4];
				if(absX<=bypassX){
					status = 4;
					ordinarySped = T.getRandom(ordinarySped,ordinarySped+10);
					// ySped is drawn between 5 and the newly raised speed.
					ySped = T.getRandom(5, ordinarySped);
				}	
				moveTimeo = T.getTimec();
			}
			break;
		case 4://跳行状态
		case 5:
		case 6:
			if(T.getTimec()-moveTimeo>50){
				moveTimeo = T.getTimec();
				absX-=ordinarySped;
				// absY drops by ySped every 50 units, and ySped grows by 3 every 200 units, so the
				// climb keeps speeding up.
				absY-=ySped;			
				actionCollis[0][0] = absX-actionCollis[0][4];
				actionCollis[0][1] = absY-actionCollis[0][5];
			}
			if(T.getTimec()-yTimeo>200){
				yTimeo = T.getTimec();
				ySped+=3;
			}
			break;
		}
	}
	/**
	 * 设置当前怪的状态
	 */
	public void setStatus(int status){
		switch(status){
		case 1:
			// Only status 1 changes the animation; any other value is just stored.
			setActionStatus(1, 1);
			break;
		}
		this.status = status;
	}
	
	public int getStatus(){
		return status;
	}
	
	public int getDestructive(){
		return destructive;
	}
	public void fireMe(int harm){
		// Blood is clamped at 0, but death is started only on the next paintX.
		blood-=harm;
		if(blood<=0){
			blood = 0;
		}
	}	
	@Override
	public void runX(Object obj) {
		if(obj instanceof BulletSpx){
			BulletSpx shoot = (BulletSpx)obj;
			obj_x = 0;
			if(shoot.isGetIt(actionCollis[0][0],actionCollis[0][1],actionCollis[0][2],actionCollis[0][3])){
				obj_x = 1;
				// The effect's x adds half of T.getRandom(width) to the left edge, and its y adds
				// T.getRandom(height) to the top.
				InjuredEff eff = new InjuredEff(actionCollis[0][0]+T.getRandom(actionCollis[0][2])/2,actionCollis[0][1]+T.getRandom(actionCollis[0][3]));
				injuredEffs.add(eff);
			}else{
				obj_x = -1;
			}
		}			
	}
	@Override
	public void keyActionX() {
		
	}
	@Override
	public void runThreadX() {
		
	}
}
