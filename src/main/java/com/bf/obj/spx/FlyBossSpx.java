/*
 * Boss enemy run as a status machine: runX moves it and rolls chances to enter firing status 7,
 * paintX watches blood and animation ends to switch status, and fire() yields damage while status
 * 7 lasts. Status 0 slides it left to bypassX, and statuses 4 and 5 then follow the isMove
 * pattern. Status 1 plays the death animation and status 3 marks it done.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.eff.EffUtil;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

public class FlyBossSpx extends EffUtil{
	private int status;
	private long moveTimeo;
	private long fireTimeo;
	private long firingTimeo;
	private long yTimeo;
	private long yMoveTimeo;
	private int ySped;
	private int xMoveSped;
	private int yMoveSped;
	private int xMoveTo;
	private int yMoveTo;
	private int destructive;
	private int bypassX;
	private int isMove;//0不动,1为从屏幕右边进入屏幕,2为移动到随机点,3为进场后继续不规则的移动
	
	private int bloodTotal;
	private int blood;
	private int ordinarySped;
	/**
	 * actionCollis[0] holds the left, top, width and height of the hit box, then the x and y
	 * offsets used to rebuild left and top after each move.
	 */
	public int[][] actionCollis;
	public FlyBossSpx(int x,int y,int actionDatIndex){
		this.absX = x;
		this.absY = y;
		this.actionDatIndex = actionDatIndex;
		visible = true;
		destructive = LayerData.bossDestructive[actionDatIndex];
		int spx[] =LayerData.bossLayer[actionDatIndex];
		switch(spx.length){
		case 6://带碰撞宽高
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
		case 4://碰撞宽度由半宽推算
			actionCollis = new int[1][6];
			actionCollis[0][4] = spx[0];
			actionCollis[0][5] = spx[1];
			actionCollis[0][0] = absX-actionCollis[0][4];
			actionCollis[0][1] = absY-actionCollis[0][5];
			// Width is twice the x offset, so the box is centred on absX.
			actionCollis[0][2] = spx[0]*2;
			actionCollis[0][3] = spx[1];
			blood = spx[2];
			ordinarySped = spx[3];
			break;
		}
		bypassX = T.getRandom(350, 650);
		isMove = 0;
		bloodTotal = blood;	
	}
	/**获取boss最新剩余血量*/
	public int getBlood() {
		DebugCode2.logic1();
		return blood;
	}
	public int getBloodTotal() {
		return bloodTotal;
	}
	@Override
	public void paintX(Canvas g, Paint p) {
		if(absX<0||absX>900||absY<-100){
			return;
		}
		switch (status) {
		case 0:
			if(blood<=0){
				setStatus(1);
			}
			break;
		case 1:
			// The end of the death animation counts the boss once in GameData.getBossNum; status 3
			// has no case here, so it is not counted again.
			if(actionFrameo){
				GameData.getBossNum++;
				setStatus(3);
			}
			break;	
		case 7:
			if(blood<=0){
				setStatus(1);
			}else{
				if(actionFrameo){
					// When a firing animation ends, a boss still entering returns to status 0. One
					// that has just reached bypassX switches to pattern 3 but stays firing for one
					// more animation, and any other goes to status 5.
					switch(isMove){
					case 0:
						setStatus(0);
						break;
					case 1:
						isMove = 3;//进场
						break;
					default:setStatus(5);break;
					}				
				}
			}
			// Refreshed on every frame of status 7, so the next firing roll waits a full interval
			// after the shot.
			fireTimeo = T.getTimec();
			break;
		}
		super.paintX(g, p);
	}
	

	public void setStatus(int status){
		DebugCode2.logic1();
		// Only a real change restarts an animation; status 4 is never set here, because runX
		// writes it directly.
		if(this.status!=status){
			switch (status) {
			case 0:
			case 5:
				setActionStatus(0, true);
				break;
			case 1:
				setActionStatus(2, true);
				break;
			case 7:
				setActionStatus(1, true);
				break;
			}
			this.status = status;
		}
		
	}
	public void fireMe(int harm){
		// Gun 2 quadruples harm and gun 4 fixes it at 10, then integer halving applies: harm 5
		// costs 10 blood from gun 2 and 5 from gun 4.
		switch (GunHurt.gh.getCurGunIndex()) {
		case 2:harm*=4;break;
		case 4:harm=10;break;
		}
		blood-=harm/2;
		if(blood<=0){
			blood = 0;
			setStatus(1);
		}
	}

	@Override
	public void runX() {
		switch (status) {
		case 0://动作状态
			if(absX>=0&&absX<=900&&absY>=-100&&T.getTimec()-fireTimeo>500){
				fireTimeo = T.getTimec();
				switch(T.getRandom(3)){
				case 1:
					setStatus(7);
					break;
				}						
			}
			if(T.getTimec()-moveTimeo>50){
				moveTimeo = T.getTimec();
				absX-=ordinarySped;
				actionCollis[0][0] = absX-actionCollis[0][4];
				// Reaching bypassX starts pattern 1 with a random ySped and a speed raised by up
				// to 10.
				if(absX<=bypassX){
					status = 4;
					ySped = T.getRandom(6);
					isMove = 1;
					ordinarySped = T.getRandom(ordinarySped,ordinarySped+10);
				}	
				moveTimeo = T.getTimec();
			}				
			break;
		case 4:
		case 5:
			switch(isMove){
			case 0://不动
				break;
			case 1://进入屏幕
				if(T.getTimec()-fireTimeo>500){
					fireTimeo = T.getTimec();
					switch(T.getRandom(3)){
					case 1:
						setStatus(7);
						break;
					}						
				}
				break ;
			case 2://乱移动
				if(T.getTimec()-moveTimeo>100){
					moveTimeo = T.getTimec();
					if(absY<yMoveTo){//慢慢移动到某点
						absY+=yMoveSped;
						if(absY>=yMoveTo){
							absY = yMoveTo;
						}
					}else if(absY>yMoveTo){
						absY-=yMoveSped;
						if(absY<=yMoveTo){
							absY = yMoveTo;
						}
					}
					if(absX<xMoveTo){
						absX+=xMoveSped;
						if(absX>=xMoveTo){
							absX = xMoveTo;
						}
					}else if(absX>xMoveTo){
						absX-=xMoveSped;
						if(absX<=xMoveTo){
							absX = xMoveTo;
						}
					}
					if(absX==xMoveTo&&absY==yMoveTo){//到达指定地方后,随机切换移动方式
						switch(T.getRandom(2)){
						case 1:
							setIsMove(1);
							break;
						}	
					}
					actionCollis[0][0] = absX-actionCollis[0][4];
					actionCollis[0][1] = absY-actionCollis[0][5];
				}				
				if(T.getTimec()-yMoveTimeo>200){
					yMoveTimeo = T.getTimec();
					yMoveSped+=3;xMoveSped+=3;
				}
				break;
			case 3://上下不规则移动
				
				if(T.getTimec()-moveTimeo>100){
					moveTimeo = T.getTimec();
					// Below 100, ySped turns negative, so absY grows and the boss moves down;
					// above 250 it turns positive and the boss rises. The +1 added every 200 units
					// keeps biasing it upward.
					absY-=ySped;
					actionCollis[0][1] = absY-actionCollis[0][5];
					if(absY<100){
						ySped = -T.getRandom(6);
					}else if(absY>250){
						ySped = T.getRandom(6);
					}
				}
				if(T.getTimec()-fireTimeo>300){
					fireTimeo = T.getTimec();
					// A roll of 1 fires, and a roll of 2 switches to pattern 2.
					switch(T.getRandom(5)){
					case 1:
						setStatus(7);
						break;
					case 2:
						setIsMove(2);
					break;	
					}	
				}
				if(T.getTimec()-yTimeo>200){
					yTimeo = T.getTimec();
					ySped++;
				}
				break;
			}
			break;
		}
	}
	/**
	 * 
	 * @param moveStatus 1,2
	 */
	private void setIsMove(int moveStatus){
		DebugCode2.logic1();
		switch(moveStatus){
		case 1:
			break;
		case 2:
			// Pattern 2 heads to a random LayerData.bossPosition point with random per-axis
			// speeds; pattern 1 only sets isMove and holds the boss still.
			int moveToPoint[] = LayerData.bossPosition[T.getRandom(LayerData.bossPosition.length)];//赋值给定移动到某点随机值
			xMoveSped = T.getRandom(5);
			yMoveSped = T.getRandom(5);
			xMoveTo = moveToPoint[0];
			yMoveTo = moveToPoint[1];
			break;
		}					
		this.isMove = moveStatus;
		
	}
	public int getStatus() {
		DebugCode2.logic1();
		return status;
	}
	/**
	 * 发射子弹返回值为子弹威力
	 * @return
	 */
	public int fire() {
		DebugCode2.logic1();
		switch(status){
		case 7:
			// Returns non-zero damage at most once per 500 units while firing, and 0 otherwise.
			if(T.getTimec()-firingTimeo>500){
				firingTimeo = T.getTimec();
				return destructive;
			}
			break;
		}
		return 0;
	}
	@Override
	public void runX(Object obj) {
		if(obj instanceof BulletSpx){
			BulletSpx shoot = (BulletSpx)obj;
			obj_x = 0;
			if(shoot.isGetIt(actionCollis[0][0],actionCollis[0][1],actionCollis[0][2],actionCollis[0][3])){
				obj_x = 1;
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
