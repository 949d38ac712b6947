/*
 * Walking enemy sprite. The constructor takes its hit box and stats from the LayerData row chosen
 * by type. runX steps it left on a timer, runX(Object) tests a bullet against the box and adds hit
 * effects, and fireMe lowers blood. Death is noticed only in paintX, which moves status 0 to 1 and
 * then to 3 once the death animation has finished.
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

/**
 * 普通的
 * 
 */
public class OrdinarySoldier extends SpxUtil {
	private int destructive;// 破坏力
	private int ordinarySped;// 速度
	private int status;
	/**
	 * Time of the last step. runX moves the soldier only after more than 50 ticks of T.getTimec()
	 * have passed.
	 */
	private long moveTimeo;
	/**
	 * Hit effects added in runX(Object). paintX draws them and drops each one once its status is
	 * 1.
	 */
	private ArrayList<InjuredEff> injuredEffs = new ArrayList<InjuredEff>();
	/**
	 * Hit points. fireMe stops them at 0, and paintX starts the death animation when they reach 0.
	 */
	private int blood;

	public OrdinarySoldier(int x, int y, int type) {
		super();
		absX = x;
		absY = y;
		actionStatus = 0;
		actionWait = 0;
		actionDirNum = 1;
		actionDatIndex = type;// 根据类型来确定
		destructive = LayerData.ordinaryDestructive[actionDatIndex];// 破坏力
		int[] ordinaryData = LayerData.ordinaryLayer[actionDatIndex];
		// Only rows of length 4 or 6 are read. The box columns are left, top, width, height, x
		// offset and y offset, and left and top are the anchor minus the offsets.
		switch (ordinaryData.length) {
		// A four-entry row is half width, height, blood and speed, so the box is centred on absX.
		// For example, {10, 20, 5, 3} at (300, 400) gives left 290, top 380, width 20 and height
		// 20.
		case 4:
			actionCollis = new int[1][6];
			actionCollis[0][4] = ordinaryData[0];
			actionCollis[0][5] = ordinaryData[1];
			actionCollis[0][0] = absX - actionCollis[0][4];
			actionCollis[0][1] = absY - actionCollis[0][5];
			actionCollis[0][2] = ordinaryData[0] * 2;
			actionCollis[0][3] = ordinaryData[1];
			blood = ordinaryData[2];// 血量
			ordinarySped = ordinaryData[3];// 速度
			break;
		// A six-entry row gives the offsets, width and height separately, then blood and speed.
		case 6:
			actionCollis = new int[1][6];
			actionCollis[0][4] = ordinaryData[0];
			actionCollis[0][5] = ordinaryData[1];
			actionCollis[0][0] = absX - actionCollis[0][4];
			actionCollis[0][1] = absY - actionCollis[0][5];
			actionCollis[0][2] = ordinaryData[2];
			actionCollis[0][3] = ordinaryData[3];
			blood = ordinaryData[4];// 血量
			ordinarySped = ordinaryData[5];// 速度
			break;
		}
		// Adds a random offset from T.getRandom(-1, 5), so soldiers of one type walk at different
		// speeds.
		ordinarySped += T.getRandom(-1, 5);
		visible = true;
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		DebugCode2.logic1();
		// Nothing here runs while absX is outside 0..900, not even the death check, so an
		// off-screen soldier keeps status 0 even with 0 blood.
		if (absX >= 0 && absX <= 900) {
			switch (status) {
			case SpxStatus.SPX_STATUS_0:
				if (blood <= 0) {// 我死了
					this.setStatus(SpxStatus.SPX_STATUS_1);
				}
				break;
			case SpxStatus.SPX_STATUS_1:
				if (actionFrameo) {// 如果完成
					status = SpxStatus.SPX_STATUS_3;// 贤者时间
				}
				break;
			}
			super.paintX(g, p);
			// Removing through the iterator lets finished effects be dropped during the same loop
			// that draws them.
			Iterator<InjuredEff> iterator = injuredEffs.iterator();
			InjuredEff injuredEff;
			while (iterator.hasNext()) {
				injuredEff = iterator.next();
				injuredEff.paintX(g, p);
				switch (injuredEff.getStatus()) {
				case 1:
					iterator.remove();// 把我删除
					break;
				}
			}
		}

	}

	@Override
	public void keyActionX() {

	}

	@Override
	public void runX() {
		switch (status) {
		case SpxStatus.SPX_STATUS_0:
			// Each step lowers absX by the speed and rebuilds the box's left edge from the stored
			// x offset, so hit tests follow the sprite.
			if (T.getTimec() - moveTimeo > 50) {
				moveTimeo = T.getTimec();
				absX -= ordinarySped;// 向后退
				// Reaching LayerData.faulX, which the current game layer sets, switches the
				// soldier to status 4, where it keeps walking.
				if (absX <= LayerData.faulX) {
					status = SpxStatus.SPX_STATUS_4;
				}
				actionCollis[0][0] = absX - actionCollis[0][4];
				moveTimeo = T.getTimec();
			}
			break;
		// Statuses 4 and 5 keep moving but skip the line check. Statuses 1 and 3 do not move.
		case SpxStatus.SPX_STATUS_4:
		case SpxStatus.SPX_STATUS_5:
			if (T.getTimec() - moveTimeo > 50) {
				moveTimeo = T.getTimec();
				absX -= ordinarySped;// 向后退
				actionCollis[0][0] = absX - actionCollis[0][4];
				moveTimeo = T.getTimec();
			}
			break;
		}
	}

	public void setStatus(int status) {
		// Only status 1 also restarts the sprite action, which plays the death animation. Other
		// values just set the field.
		switch (status) {
		case SpxStatus.SPX_STATUS_1:
			this.setActionStatus(SpxStatus.SPX_STATUS_1, 1);
			break;
		}
		this.status = status;
	}

	@Override
	public void runX(Object o) {
		if (o instanceof BulletSpx) {// 子弹
			BulletSpx bulletSpx = (BulletSpx) o;
			// obj_x is 1 on a hit and -1 on a miss. Arguments that are not bullets leave it
			// unchanged.
			obj_x = 0;
			if (bulletSpx.isGetIt(actionCollis[0][0], actionCollis[0][1],
					actionCollis[0][2], actionCollis[0][3])) {
				obj_x = 1;// 碰撞
				// The effect appears at a random point across the box width and within its upper
				// half.
				InjuredEff injuredEff = new InjuredEff(actionCollis[0][0]
						+ T.getRandom(actionCollis[0][2]), actionCollis[0][1]
						+ T.getRandom(actionCollis[0][3] / 2));
				injuredEffs.add(injuredEff);
			} else {
				obj_x = -1;// 未碰撞
			}
		}

	}

	@Override
	public void runThreadX() {
	}

	public int getStatus() {
		return status;
	}

	public int getDestructive() {
		return destructive;
	}

	/** 在被射到指定代码后自己做的事情 */
	public void fireMe(int harm) {
		// Only lowers blood. paintX sees the zero and starts the death sequence.
		blood -= harm;
		if (blood <= 0) {
			blood = 0;
		}
	}
}
