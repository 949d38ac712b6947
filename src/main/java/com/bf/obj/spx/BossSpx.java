/*
 * Boss enemy that walks left across the screen, stops at a random x, fires at random intervals,
 * and dies when its blood runs out. runX drives movement and the random choice to fire. paintX
 * moves the status on once the current action reports actionFrameo, and setStatus maps each status
 * to an action index. fire() and fireMe() let the caller exchange damage with the boss, and
 * runX(Object) records whether a bullet hit its single collision box.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.eff.EffUtil;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode1;

public class BossSpx extends EffUtil {
	/**
	 * One row {x, y, width, height, x offset, y offset}; x and y are the box's top-left corner,
	 * found by subtracting the offsets from absX and absY.
	 */
	public int[][]						actionCollis;
	private int							destructive, blood, bloodTotal;	
	/**
	 * Status values used here: 0 walking, 1 dying, 3 finished, 4 arrived at bypassX, 5 standing
	 * after a shot, 7 firing.
	 */
	private int							status;
	
	/**
	 * isFire is set on each entry into status 7 and cleared by the first fire() call; hasArrived
	 * decides whether a finished shot returns to status 5 or 0.
	 */
	private boolean isFire, hasArrived;
	/**
	 * The x position at which walking stops.
	 */
	private int bypassX;
	private long fireTimeo, moveTimeo;
	
	private int ordinarySped;	

	public BossSpx(int absX, int absY, int dataIndex) {
		
		DebugCode1.logic2();
		
		this.absX = absX;
		this.absY = absY;
		actionDatIndex = dataIndex;
		visible = true;
		
		int[] temp = LayerData.bossLayer[dataIndex];
		destructive = LayerData.bossDestructive[dataIndex];
		
		// The row layout depends on its length. With 4 values the row holds half-width, height,
		// blood and speed, so {40, 80, 500, 3} at absX 600 gives a box at x 560 that is 80 wide.
		// With 6 values the row gives the width and height directly. Any other length leaves
		// actionCollis null.
		switch(temp.length)
		{
		case 4:
			actionCollis = new int[1][6];
			actionCollis[0][4] = temp[0];
			actionCollis[0][5] = temp[1];
			actionCollis[0][0] = absX - actionCollis[0][4];
			actionCollis[0][1] = absY - actionCollis[0][5];
			actionCollis[0][2] = temp[0]*2;
			actionCollis[0][3] = temp[1];
			blood = temp[2];
			ordinarySped = temp[3];
			break;
		case 6:
			actionCollis = new int[1][6];
			actionCollis[0][4] = temp[0];
			actionCollis[0][5] = temp[1];
			actionCollis[0][0] = absX - actionCollis[0][4];
			actionCollis[0][1] = absY - actionCollis[0][5];
			actionCollis[0][2] = temp[2];
			actionCollis[0][3] = temp[3];
			blood = temp[4];
			ordinarySped = temp[5];
			break;
		}
		
		// The stop line is drawn from T.getRandom(350, 650), so bosses halt at differing x
		// positions.
		bypassX = T.getRandom(400-50, 600+50);
		hasArrived = false;
		bloodTotal = blood;
	}
	
	public int getStatus()
	{
		DebugCode1.logic2();
		
		return status;
	}	
	
	public int getBlood()
	{
		DebugCode1.logic2();
		
		return blood;
	}
	
	public int getBloodTotal()
	{
		return bloodTotal;
	}
	
	public void paintX(Canvas canvas, Paint paint) {
		DebugCode1.logic2();
		
		// While absX is outside 0..900 no status change runs here and nothing is drawn.
		if(absX < 0 || absX > 900){
			return;
		}
		
		switch (status) {
		case 0:
			if(blood <= 0){
				setStatus(1);
			}
			break;
		case 1:// 死临时状态
			// getBossNum rises only once per boss, because status 3 matches no case here or in
			// runX.
			if(actionFrameo){
				//状态应将为3，不能再操作该类
				GameData.getBossNum++;
				setStatus(3);
			}
			break;
		case 7:
			if(blood <= 0){
				setStatus(1);
			}else if (actionFrameo) {
				if(hasArrived){
					setStatus(5);
				}else{
					setStatus(0);
				}
			}
			// Restarting the fire timer on every frame of status 7 makes the cooldown in runX
			// count from the end of the shot.
			fireTimeo = T.getTimec();
			break;
		}
		
		super.paintX(canvas, paint);
	}
	
	/**
	 * Only a change of status has any effect. Statuses 0 and 5 replay action 0, 1 plays action 2,
	 * and 7 plays action 1 and arms isFire. Other values, such as 3 and 4, only store the number.
	 */
	public void setStatus(int status) {
		DebugCode1.logic2();
		
		if (this.status != status) {
			switch (status) {
			case 0:
				setActionStatus(0, true);
				break;
			case 1:
				setActionStatus(2, true);//临时死
				break;
			case 7:
				isFire = true;
				setActionStatus(1, true);
				break;
			case 5:
				setActionStatus(0, true);
				break;
			}
			this.status = status;
		}
	}
	
	
	
	@Override
	public void runX() {
		switch (status) {
		case 0:
			// Every 500 ms while on screen, a T.getRandom(3) result of 1 starts a shot; any other
			// result waits for the next 500 ms.
			if(absX > 0 && absX < 800){
				if(T.getTimec()-fireTimeo>500){
					fireTimeo = T.getTimec();
					
					switch(T.getRandom(3))
					{
					case 1: setStatus(7);break;
					}
				}
			}
			
			// Steps left by ordinarySped every 50 ms. For example, at speed 3 going from x 800 to
			// a bypassX of 500 takes 100 steps, about 5 s.
			if (T.getTimec() -moveTimeo>50) {
				//移动
				moveTimeo = T.getTimec();
				absX = absX - ordinarySped;
				if(absX <= bypassX){
					// Assigned directly rather than through setStatus, so the walking action keeps
					// playing; the box x is still updated below.
					status = 4;
					hasArrived = true;
				}
				actionCollis[0][0] = absX - actionCollis[0][4];
				moveTimeo = T.getTimec();
			}
			
			break;
		case 4:
		case 5:
			// Once the boss has arrived, the shot check runs every 300 ms instead of 500 ms.
			if(T.getTimec()-fireTimeo>300){
				fireTimeo = T.getTimec();
				
				switch(T.getRandom(3))
				{
				case 1: setStatus(7);break;
				}
				
				
			}
			break;
		}
	}

	/**
	 * 发射子弹，每次开火只返回一次伤害值
	 * 
	 * @return 子弹值
	 */
	public int fire(){
		DebugCode1.logic2();
		
		int fireDestructive = 0;
		// Returns destructive only on the first call after entering status 7; later calls, and
		// calls in any other status, return 0.
		switch(status){
		case 7:
			if(isFire){
				isFire = false;
				fireDestructive = destructive;
			}
			break;
		}
		return fireDestructive;
	}
	
	/**
	 * 自已被枪支子弹击中
	 * 
	 * @param fireDestructive
	 */
	public void fireMe(int fireDestructive) {
		DebugCode1.logic2();
		
		// Gun 2 multiplies the damage by four and gun 4 replaces it with 10; then half of the
		// result is taken from blood. So 20 damage removes 40 with gun 2 and 5 with gun 4.
		switch (GunHurt.gh.getCurGunIndex()) {
		case 2:
			fireDestructive *=4;
			break;
		case 4:
			fireDestructive = 10;
			break;
		}
		
		blood = blood - fireDestructive/2;
		// Blood is clamped at 0 and the dying status starts at once, even while the boss is off
		// screen.
		if(blood <= 0){
			blood = 0;
			setStatus(1);
		}
	}

	@Override
	public void keyActionX() {

	}

	@Override
	public void runThreadX() {

	}

	@Override
	public void runX(Object obj) {
		if(obj instanceof BulletSpx)
		{
			BulletSpx temp = (BulletSpx)obj;
			// 1 hit, -1 miss; obj_x is left as it was when obj is not a bullet.
			this.obj_x = 0;
			if(temp.isGetIt(actionCollis[0][0], actionCollis[0][1], actionCollis[0][2], actionCollis[0][3]))
				obj_x = 1;
			else
				obj_x = -1;
		}
	}

}
