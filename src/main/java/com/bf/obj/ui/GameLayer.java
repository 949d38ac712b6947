/*
 * Runs one stage of a shooting game. It spawns soldiers and bosses on timers, moves and draws them
 * together with the player's bullets each frame, and resolves hits between the two. Enemy kills
 * add money to LayerData.gameMoney, and enemy attacks subtract from LayerData.Vitality.
 * GameData.gameStatus is set to 1 when vitality reaches zero, and to 2 when enough enemies or
 * bosses die. keyAction turns the touch point into a gun angle and new bullets, runX adds enemies,
 * and paint advances and draws everything, but only moves objects while GS.gameStatus is
 * GS.GAME_INTO. loadingImage must run before clouds appear, and disingData undoes it.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.obj.ObjectUtil;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.spx.SpxUtil;
import com.bf.canvas.dConfig;
import com.bf.db.Store;
import com.bf.obj.eff.CloudEff;
import com.bf.obj.eff.InjuredEff;
import com.bf.obj.spx.BossSpx;
import com.bf.obj.spx.Bullet1Spx;
import com.bf.obj.spx.Bullet2Spx;
import com.bf.obj.spx.Bullet3Spx;
import com.bf.obj.spx.Bullet4Spx;
import com.bf.obj.spx.Bullet5Spx;
import com.bf.obj.spx.Bullet7Spx;
import com.bf.obj.spx.Bullet8Spx;
import com.bf.obj.spx.BulletSpx;
import com.bf.obj.spx.FlyBossSpx;
import com.bf.obj.spx.FlySoldier;
import com.bf.obj.spx.GunHurt;
import com.bf.obj.spx.OrdinarySoldier;
import com.bf.obj.spx.SpxStatus;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Subclasses must implement paintGun. bgImage, gunX, gunY, the image lists and injuredPoints are
 * read here but only given their initial values, so a subclass is where they get real content.
 */
public  abstract class GameLayer {

	/**
	 * Image ids handed to Pic.loadImage by loadingImage and to Pic.disImage by disingData.
	 */
	protected ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();

	protected ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	protected int bgImage;

	protected int objImage;

	/**
	 * Gun origin. keyAction aims relative to it, and getNewBulletSpx adds gunX to every bullet
	 * start x.
	 */
	protected int gunX;

	protected int gunY;

	/**
	 * After keyAction it always lies between -80 and 80, or is 0 once the touch is released with
	 * no shot pending.
	 */
	public int gunAngle;

	/**
	 * Displayed angle that runAngle eases toward gunAngle in steps of 10.
	 */
	protected int holdAngle;

	protected int holdAngleTemp;

	protected long holdTimeo;

	/**
	 * Aim vector of the last shot. On release it delays the reset of gunAngle to 0 by one call.
	 */
	protected Point curPoint;

	/**
	 * Pairs of {x, y} where boss hit effects appear. While empty, no InjuredEff is ever created.
	 */
	protected int[][] injuredPoints = new int[][] {};

	private ArrayList<InjuredEff> injuredEffs = new ArrayList<InjuredEff>();

	/**
	 * Value of T.getTimec when the ground boss last left status 7, paired with the latch below.
	 */
	private long bossFireTimeo;

	private boolean isBossfire;

	/**
	 * Same latch and timer as the two fields above, kept separately for the flying boss.
	 */
	private long bossFlyFireTimeo;

	private boolean isFlyBossfire;

	/**
	 * Clouds drawn right after the background, behind enemies.
	 */
	private ArrayList<CloudEff> cloudsq = new ArrayList<CloudEff>();

	/**
	 * Clouds drawn last in paint, in front of everything including the gun.
	 */
	private ArrayList<CloudEff> cloudsh = new ArrayList<CloudEff>();

	/**
	 * Live player bullets. Only paint removes them, and it removes them through its iterator.
	 */
	protected ArrayList<BulletSpx> bulletList = new ArrayList<BulletSpx>();

	/**
	 * Staging list for bullets created while paint iterates bulletList. paint clears it first and
	 * merges it after the loop, so anything staged before paint starts is discarded.
	 */
	protected ArrayList<BulletSpx> bulletListTemp = new ArrayList<BulletSpx>();

	/**
	 * Every live enemy, bosses included, in spawn order.
	 */
	private ArrayList<ObjectUtil> soldierList = new ArrayList<ObjectUtil>();

	/**
	 * Cap on enemies alive at once, enforced by productSoldier.
	 */
	private int soldierNum;

	/**
	 * Kills that end a normal stage. On boss stages initGame sets it to -1, and eliminate then
	 * ignores it, as it also does for 0.
	 */
	private int soldierTotalNum;

	/**
	 * Enemies killed so far, bosses included.
	 */
	private int curSoldierNum;

	private long soldierTimeo;

	private long bossTimeo;

	/**
	 * Number of bosses in this stage's row of LayerData.boss. bossCurNum counts how many have
	 * spawned and indexes the next entry.
	 */
	private int bossNum;

	private int bossCurNum;

	/**
	 * Incremented before each Bullet3Spx is built, so every such bullet gets a distinct id for
	 * bullet3HitIds.
	 */
	private int bullet3Id;
	// ids of Bullet3Spx shots that already hit a boss during the current shot
	protected ArrayList<Integer> bullet3HitIds = new ArrayList<Integer>();
	/**
	 * The four life values stay -1 until a boss of that kind is painted. While a value is -1,
	 * paint hides that bar.
	 */
	private int bossLife;
	private int bossTotalLife;
	private int flyBossTotalLife;
	private int flyBossLife;
	/**
	 * Delegates all setup to initGame, which also empties the object lists through reGame.
	 */
	public GameLayer(int soldierNum, int soldierTotalNum) {
		DebugCode2.logic1();
		initGame(soldierNum, soldierTotalNum);
	}

	/**
	 * Moves holdAngle at most once per 50 units of T.getTimec, by 10, clamping at gunAngle. With
	 * holdAngle 0 and gunAngle 25, three steps give 10, 20 and then 25.
	 */
	private void runAngle() {
		holdAngleTemp = gunAngle;
		if (T.getTimec() - holdTimeo > 50) {
			holdTimeo = T.getTimec();
			if (holdAngle > holdAngleTemp) {
				holdAngle -= 10;
				if (holdAngle < holdAngleTemp) {
					holdAngle = holdAngleTemp;
				}
			} else if (holdAngle < holdAngleTemp) {
				holdAngle += 10;
				if (holdAngle > holdAngleTemp) {
					holdAngle = holdAngleTemp;
				}
			}
		}
	}

	public void initGame(int soldierNum, int soldierTotalNum) {
		this.soldierNum = soldierNum;
		this.soldierTotalNum = soldierTotalNum;
		curSoldierNum = 0;
		// Boss stages are every sixth layer index (5, 11, 17, ...). Index 11 gives 12/6-1 = 1;
		// an index past LayerData.boss is wrapped into it by subtracting its length.
		if (LayerData.gameLayerIndex > 0 && (LayerData.gameLayerIndex + 1) % 6 == 0) {
			int bossIndex = (LayerData.gameLayerIndex + 1) / 6 - 1;
			while (bossIndex >= LayerData.boss.length) {
				bossIndex -= LayerData.boss.length;
			}
			if (bossIndex < 0) {
				bossNum = 0;
			} else {
				// With -1 the kill count can no longer end the stage, so only the boss check in
				// eliminate does.
				this.soldierTotalNum = -1;
				bossNum = LayerData.boss[bossIndex].length;
			}
		}
		bossCurNum = 0;
		reGame();
		GameData.getBossNum = 0;
		bullet3Id = 0;
		bullet3HitIds.clear();
		flyBossLife = -1;
		bossLife = -1;
		bossTotalLife = -1;
		flyBossTotalLife = -1;
		// Lets the first boss painted in this stage choose which bar sits on top.
		this.bossIndex = 0;
	}

	/**
	 * Draws, in order, background, back clouds, subclass objects, bullets and enemies (clipped),
	 * boss bars, gun, hit effects and front clouds. The bullet loop also moves enemies and tests
	 * hits.
	 */
	public void paint(Canvas canvas, Paint paint) {
		T.TP.paintImage(canvas, paint, Pic.imageSrcs(bgImage), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
		for (CloudEff cloud : cloudsq) {
			cloud.paintX(canvas, paint);
		}
		paintObj(canvas, paint);
		canvas.save();
		// Bullets, enemies and boss bars are clipped to the rows above y 420. restore before
		// paintGun lifts the clip for the gun.
		canvas.clipRect(0, 0, dConfig.S_WIDTH, 420);
		// Enemies are moved and drawn during the first status-0 bullet's pass only. Later bullets
		// only test hits, and if no bullet makes that pass, the loop after the bullets draws them.
		boolean isPaint = false;
		bulletListTemp.clear();
		for (Iterator<BulletSpx> iterator = bulletList.iterator(); iterator
				.hasNext();) {
			BulletSpx bullet = iterator.next();
			// Outside GS.GAME_INTO bullets are drawn where they are, and only those already in
			// status 1 are dropped.
			switch (GS.gameStatus) {
			case GS.GAME_INTO:
				bullet.runX();
				break;
			}
			bullet.paint(canvas, paint);
			switch (GS.gameStatus) {
			case GS.GAME_INTO:
				switch (bullet.getStatus()) {
				case 0:
					boolean isGet = false;
					for (Iterator<ObjectUtil> soldierIterator = soldierList.iterator(); soldierIterator
							.hasNext();) {
						ObjectUtil obj = soldierIterator.next();
						if (!isPaint) {
							paintObj(canvas, paint, soldierIterator, obj);
						}
						// A Bullet1Spx stops testing after its first hit. The enemy is still
						// painted above, so skipping here never hides it.
						if (isGet && bullet instanceof Bullet1Spx) {
							continue;
						}
						if ((obj instanceof BossSpx || obj instanceof FlyBossSpx)
								&& bullet instanceof Bullet3Spx) {
							Bullet3Spx bullet3 = (Bullet3Spx) bullet;
							if (bullet3HitIds.contains(bullet3.getId())) {
								continue;
							}
						}
						// runX(bullet) leaves the hit result in obj_x, and 1 means this bullet
						// struck the enemy.
						obj.runX(bullet);
						switch (obj.obj_x) {
						case 1:
							isGet = true;
							getIt(obj, bullet.getDestructive());
							// The bullet is removed on the next frame, when the status switch
							// above sees 1.
							bullet.setStatus(1);
							if (obj instanceof BossSpx
									|| obj instanceof FlyBossSpx) {
								if (bullet instanceof Bullet3Spx) {
									Bullet3Spx bullet3 = (Bullet3Spx) bullet;
									bullet3HitIds.add(bullet3.getId());
								}
							}
							break;
						}
					}
					isPaint = true;
					if (isGet) {
						// A hitting Bullet4Spx spawns a Bullet8Spx at its getTempPoint with radius
						// getTempR, staged so bulletList is not changed mid-iteration.
						if (bullet instanceof Bullet4Spx) {
							Bullet4Spx b4spx = (Bullet4Spx) bullet;
							bulletListTemp.add(new Bullet8Spx(b4spx
									.getTempPoint().x, b4spx.getTempPoint().y,
									b4spx.getTempR()));
						}
					}
					// A Bullet8Spx lives for exactly one hit-test pass after it is merged in.
					if (bullet instanceof Bullet8Spx) {
						iterator.remove();
					}
					break;
				case 1:
					iterator.remove();
					break;
				}
				break;
			default:
				switch (bullet.getStatus()) {
				case 1:
					iterator.remove();
					break;
				}
				break;
			}
		}
		bulletList.addAll(bulletListTemp);
		bulletListTemp.clear();
		if (!isPaint) {
			for (Iterator<ObjectUtil> iterator = soldierList.iterator(); iterator
					.hasNext();) {
				ObjectUtil obj = iterator.next();
				paintObj(canvas, paint, iterator, obj);
			}
		}
		// Bars span x 192 to 600 with the number drawn at x 639. Rows at y 90 and y 110 are
		// swapped according to bossIndex.
		int px = 192;
		// In case 1 the flying boss appeared first and takes the lower row, y 110. In case 2 the
		// ground boss came first and takes it.
		switch (bossIndex) {
		case 1:
			if(bossLife!=-1){
				paintLife(canvas, paint,bossLife,bossTotalLife,px,90,600,103,410);
				T.TP.paintNumberX(canvas, paint, Pic.imageSrcs(45),bossLife, 639, 100, 0, 3);
			}
			if(flyBossLife!=-1){
				paintLife(canvas, paint,flyBossLife,flyBossTotalLife,px,110,600,123,410);
				T.TP.paintNumberX(canvas, paint, Pic.imageSrcs(45),flyBossLife, 639, 120, 0, 3);
			}
			break;
		case 2:
			if(bossLife!=-1){
				paintLife(canvas, paint,bossLife,bossTotalLife,px,110,600,123,410);
				T.TP.paintNumberX(canvas, paint, Pic.imageSrcs(45),bossLife, 639, 120, 0, 3);
			}
			if(flyBossLife!=-1){
				paintLife(canvas, paint,flyBossLife,flyBossTotalLife,px,90,600,103,410);
				T.TP.paintNumberX(canvas, paint, Pic.imageSrcs(45),flyBossLife, 639, 100, 0, 3);
			}
			break;
		}
		canvas.restore();
		paintGun(canvas, paint);
		for (Iterator<InjuredEff> iterator = injuredEffs.iterator(); iterator
				.hasNext();) {
			InjuredEff injuredEff = iterator.next();
			injuredEff.paintX(canvas, paint);
			// Effects that reach status 1 are dropped after their last draw.
			switch (injuredEff.getStatus()) {
			case 1:
				iterator.remove();
				break;
			}
		}
		for (CloudEff cloud : cloudsh) {
			cloud.paintX(canvas, paint);
		}
	}
	
	/**
	 * Called after the clip is restored, so the gun may draw below y 420.
	 */
	protected abstract void paintGun(Canvas canvas, Paint paint);

	/**
	 * An override that does not call super stops holdAngle from following gunAngle.
	 */
	protected void paintObj(Canvas canvas, Paint paint) {
		DebugCode2.logic1();
		runAngle();
	}
	
	/**
	 * Picks the layer size from totalLife. Totals below 4000 use one 2000 cell, 4000 to 5999 use
	 * 2000 cells, and 8000 to 9999 use 4000 cells. Other totals draw no bar. Here the fill width
	 * is w*curLife/cell from x.
	 */
	private void paintLife(Canvas canvas, Paint paint,int curLife,int totalLife,int x, int y, int x1,int y1, int w) {
		DebugCode2.logic1();
		int cell=2000;
		switch (totalLife/cell) {
		case 1:
		case 0:
			paint.setColor(Color.rgb(204, 0,255));
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(x, y, x1, y1, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(238, 10, 69));
			// For example, w 410 and curLife 1000 fill 205 px.
			canvas.drawRect(x, y, w*curLife/cell+x, y1, paint);
			break;
		case 2:
			switch (curLife/cell) {
			case 1:
			case 2:
				// While more than one layer remains, yellow shows the lower layer and red shows
				// the remainder of the current one. curLife 3500 gives 1500, so red covers
				// 410*1500/2000 = 307 px. An exact multiple shows a full layer, not an empty one.
				curLife=curLife%cell;
				switch (curLife) {
				case 0:
					curLife=cell;
					break;
				}
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.rgb(234, 255, 0));
				canvas.drawRect(x, y, x1, y1, paint);
				paint.setColor(Color.rgb(238, 10, 69));
				canvas.drawRect(x, y, w*curLife/cell+x, y1, paint);
				break;
			// Under one full cell a yellow fill sits inside the outline, for example curLife 1000
			// gives 410*1000/2000 = 205 px.
			default:
				paint.setColor(Color.rgb(204, 0,255));
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(x, y, x1, y1, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.rgb(234, 255, 0));
				canvas.drawRect(x, y, w*curLife/cell+x, y1, paint);
				break;
			}
			break;
		// Same layering with 4000 cells. curLife 9000 gives 9000/4000 = 2 and a remainder of 1000,
		// so red covers 410*1000/4000 = 102 px over full yellow.
		case 4:
			cell=4000;
			switch (curLife/cell) {
			case 1:
			case 2:
				curLife=curLife%cell;
				switch (curLife) {
				case 0:
					curLife=cell;
					break;
				}
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.rgb(234, 255, 0));
				canvas.drawRect(x, y, x1, y1, paint);
				paint.setColor(Color.rgb(238, 10, 69));
				canvas.drawRect(x, y, w*curLife/cell+x, y1, paint);
				break;
			default:
				paint.setColor(Color.rgb(204, 0,255));
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(x, y, x1, y1, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.rgb(234, 255, 0));
				canvas.drawRect(x, y, w*curLife/cell+x, y1, paint);
				break;
			}
			break;
		}
	}

	/**
	 * Moves the caller's bullets into the staging list and empties the caller's list, while null
	 * is ignored. Only bullets staged during paint's bullet loop survive, because paint clears the
	 * staging list before that loop.
	 */
	public void productChildBullet(ArrayList<BulletSpx> bullets) {
		if (bullets != null) {
			bulletListTemp.addAll(bullets);
			bullets.clear();
		}
	}

	/**
	 * Moves (in GS.GAME_INTO only) and draws one enemy, then acts on its status. The iterator must
	 * be the one positioned on obj, since eliminate and the off-screen checks remove through it.
	 */
	private void paintObj(Canvas canvas, Paint paint,
			Iterator<ObjectUtil> iterator, ObjectUtil obj) {
		switch (GS.gameStatus) {
		case GS.GAME_INTO:
			obj.runX();
			break;
		}
		obj.paintX(canvas, paint);
		if (obj instanceof OrdinarySoldier) {
			switch (((OrdinarySoldier) obj).getStatus()) {
			case SpxStatus.SPX_STATUS_3:
				// Status 3 means killed: the enemy is removed, counted and paid for by its
				// actionDatIndex.
				eliminate(iterator,((OrdinarySoldier) obj).actionDatIndex,0);
				break;
			// Status 4 is an attack. Switching to status 5 before fireMe makes the damage apply
			// once per attack.
			case SpxStatus.SPX_STATUS_4:
				((OrdinarySoldier) obj).setStatus(SpxStatus.SPX_STATUS_5);
				fireMe(((OrdinarySoldier) obj).getDestructive());
				// Soldiers that walk past LayerData.faulX are removed without counting as kills.
				if (obj.absX < LayerData.faulX) {
					iterator.remove();
				}
				break;
			default:
				if (obj.absX < LayerData.faulX) {
					iterator.remove();
				}
				break;
			}
		} else if (obj instanceof FlySoldier) {
			switch (((FlySoldier) obj).getStatus()) {
			case 3:
				eliminate(iterator,((FlySoldier) obj).actionDatIndex,0);
				break;
			case 4:
				((FlySoldier) obj).setStatus(6);
				fireMe(((FlySoldier) obj).getDestructive());
				// Flying soldiers leave once absX drops below -110 or absY below -100, again
				// without counting.
				if (obj.absX < -110|| obj.absY < -100) {
					iterator.remove();
				}
				break;
			default:
				if (obj.absX < -110|| obj.absY < -100) {
					iterator.remove();
				}
				break;
			}
		} else if (obj instanceof BossSpx) {
			// Only the first boss kind painted sets the order, because later frames find bossIndex
			// non-zero.
			switch (bossIndex) {
			case 0:
				bossIndex=2;
				break;
			}
			BossSpx spx=(BossSpx)obj;
			bossTotalLife=spx.getBloodTotal();
			bossLife = spx.getBlood();
			// Outside status 7 the injured-effect latch and timer are reset. Each firing phase
			// therefore shows at most one effect, no earlier than 200 ms after it starts.
			switch (spx.getStatus()) {
			case 7:
				break;
			default:
				isBossfire=false;
				bossFireTimeo=T.getTimec();
				break;
			}
			switch (((BossSpx) obj).getStatus()) {
			case 3:
				eliminate(iterator,spx.actionDatIndex,1);
				break;
			// Status 4 is moved on to 5 at once. Status 7 drains vitality by spx.fire() on every
			// frame it lasts.
			case 4:
				((BossSpx) obj).setStatus(5);
				break;
			case 7:
				fireMe(spx.fire());
				switch (injuredPoints.length) {
				case 0:
					break;
				default:
					if(!isBossfire){
						if(T.getTimec()-bossFireTimeo>200){
							isBossfire=true;
							// One hit effect per firing phase, at a random entry of injuredPoints.
							int index=T.getRandom(injuredPoints.length);
							InjuredEff eff=new InjuredEff(injuredPoints[index][0], injuredPoints[index][1]);
							injuredEffs.add(eff);
						}
					}
					break;
				}
				break;
			}
		} else if (obj instanceof FlyBossSpx) {
			// Mirrors the ground boss handling above, but with its own latch and timer, and it
			// claims bar order 1.
			FlyBossSpx flySpx=(FlyBossSpx)obj;
			flyBossLife = flySpx.getBlood();
			flyBossTotalLife = flySpx.getBloodTotal();
			switch (bossIndex) {
			case 0:
				bossIndex=1;
				break;
			}
			switch (flySpx.getStatus()) {
			case 7:
				break;
			default:
				isFlyBossfire=false;
				bossFlyFireTimeo=T.getTimec();
				break;
			}
			switch (flySpx.getStatus()) {
			case 3:
				eliminate(iterator,flySpx.actionDatIndex,1);
				break;
			case 4:
				flySpx.setStatus(5);
				break;
			case 7:
				fireMe(flySpx.fire());
				switch (injuredPoints.length) {
				case 0:
					break;
				default:
					if(!isFlyBossfire){
						if(T.getTimec()-bossFlyFireTimeo>200){
							isFlyBossfire=true;
							int index=T.getRandom(injuredPoints.length);
							InjuredEff eff=new InjuredEff(injuredPoints[index][0], injuredPoints[index][1]);
							injuredEffs.add(eff);
						}
					}
					break;
				}
				break;
			}
		}
	}

	/**
	 * Forwards the bullet's damage to whichever of the four enemy kinds obj is. Any other kind
	 * takes no damage.
	 */
	private void getIt(ObjectUtil obj, int harm) {
		DebugCode2.logic1();
		if (obj instanceof OrdinarySoldier) {
			((OrdinarySoldier) obj).fireMe(harm);
		} else if (obj instanceof FlySoldier) {
			((FlySoldier) obj).fireMe(harm);
		} else if (obj instanceof BossSpx) {
			((BossSpx) obj).fireMe(harm);
		} else if (obj instanceof FlyBossSpx) {
			((FlyBossSpx) obj).fireMe(harm);
		}
	}

	/**
	 * Removes the current enemy, counts it and adds money. Type 1 reads LayerData.bossMoney and
	 * other types read ordinaryMoney, both indexed by the enemy's actionDatIndex.
	 */
	private void eliminate(Iterator<ObjectUtil> iterator,int index,int type) {
		DebugCode2.logic1();
		iterator.remove();
		curSoldierNum++;
		switch (type) {
		case 1:
			LayerData.gameMoney+=LayerData.bossMoney[index];
			// Boss kills end the stage by comparing GameData.getBossNum, which initGame zeroes,
			// with bossNum. curSoldierNum counts bosses too.
			if(GameData.getBossNum>=bossNum){
				GameData.gameStatus=2;
			}
			break;
		default:
			LayerData.gameMoney+=LayerData.ordinaryMoney[index];
			// With soldierTotalNum 20, the twentieth kill sets gameStatus to 2.
			if(soldierTotalNum>0){
				if(curSoldierNum>=soldierTotalNum){
					GameData.gameStatus=2;
				}
			}
			break;
		}
	}

	/**
	 * Drains the shared vitality and clamps it at 0. Reaching 0 sets gameStatus to 1, and later
	 * hits keep it there.
	 */
	private void fireMe(int destructive) {
		LayerData.Vitality-=destructive;
		if(LayerData.Vitality<=0){
			LayerData.Vitality=0;
			GameData.gameStatus=1;
		}
	}

	/**
	 * Reads only pointer 0. An angle below 10 or above 170 just turns the gun to -80 or 80 without
	 * firing. In between, the gun fires whenever GunHurt.gh.isCanUse() allows, and the angle is
	 * shifted by -90, so 120 becomes 30.
	 */
	public void keyAction(TreeMap<Integer, Point> mPoint) {
		Point point = mPoint.get(0);
		if (point != null) {
			Point absP = new Point(point.x - gunX, point.y - gunY);
			gunAngle = T.TM.getAngle(absP);
			if (gunAngle < 10) {
				gunAngle = -80;
			} else if (gunAngle > 170) {
				gunAngle = 80;
			} else {
				GunHurt.gh.setPressed(true);
				if (GunHurt.gh.isCanUse()) {
					curPoint = absP;
					Point gunStar;
					int gunStartY = gunY;
					// The muzzle offset and productBullet still see the unshifted angle, because
					// gunAngle -= 90 runs after them. Bullet4Spx and Bullet3Spx subtract 90
					// themselves.
					gunStar = T.TM.getMxyORangle(gunAngle, 50);
					bullet3HitIds.clear();
					MuAuPlayer.muaup.aupStart(LayerData.gunMuau[GunHurt.gh.getCurGunIndex()]);
					productBullet(gunStartY, gunStar);
				}
				gunAngle -= 90;
			}
		} else {
			// With no touch, the first call after a shot only clears curPoint. The next call
			// resets gunAngle to 0.
			if (curPoint == null) {
				gunAngle = 0;
			} else {
				curPoint = null;
			}
			GunHurt.gh.setPressed(false);
		}
	}

	/**
	 * Gun 3 fans out by its level in Store.store.getArms()[3]. Level 1 fires 3 bullets at -5, 0
	 * and +5, level 2 fires 5 bullets from -30 to +30 in steps of 15, and level 3 fires 9 bullets
	 * from -40 to +40 in steps of 10. Other levels fire nothing. Each bullet starts 50 further out
	 * along its own angle.
	 */
	private void productBullet(int gunStartY, Point gunStar) {
		DebugCode2.logic1();
		switch (GunHurt.gh.getCurGunIndex()) {
		case 3:
			switch (Store.store.getArms()[3]) {
			case 1:
				int gunAngleTemp = gunAngle - 5;
				for (int i = 0; i < 3; i++) {
					Point bulletStart = T.TM.getMxyORangle(gunAngleTemp, 50);
					bulletStart.x += gunStar.x;
					bulletStart.y += gunStar.y;
					BulletSpx spx = getNewBulletSpx(bulletStart, gunStartY, gunAngleTemp);
					if (spx != null) {
						bulletList.add(spx);
					}
					gunAngleTemp += 5;
				}
				break;
			case 2:
				gunAngleTemp = gunAngle - 30;
				for (int i = 0; i < 5; i++) {
					Point bulletStart = T.TM.getMxyORangle(gunAngleTemp, 50);
					bulletStart.x += gunStar.x;
					bulletStart.y += gunStar.y;
					BulletSpx spx = getNewBulletSpx(bulletStart, gunStartY, gunAngleTemp);
					if (spx != null) {
						bulletList.add(spx);
					}
					gunAngleTemp += 15;
				}
				break;
			case 3:
				gunAngleTemp = gunAngle - 40;
				for (int i = 0; i < 9; i++) {
					Point bulletStart = T.TM.getMxyORangle(gunAngleTemp, 50);
					bulletStart.x += gunStar.x;
					bulletStart.y += gunStar.y;
					BulletSpx spx = getNewBulletSpx(bulletStart, gunStartY,
							gunAngleTemp);
					if (spx != null) {
						bulletList.add(spx);
					}
					gunAngleTemp += 10;
				}
				break;
			}
			break;
		case 5:
		    // Gun 5 fires three bullets from the same muzzle point, at -25, 0 and +25 around the
		    // aim.
		    BulletSpx leftSpx = getNewBulletSpx(gunStar, gunStartY, gunAngle-25);
			if(leftSpx!=null){
				bulletList.add(leftSpx);
			}
		    BulletSpx midSpx = getNewBulletSpx(gunStar, gunStartY, gunAngle);
			if(midSpx!=null){
				bulletList.add(midSpx);
			}
		    BulletSpx rightSpx = getNewBulletSpx(gunStar, gunStartY, gunAngle+25);
			if(rightSpx!=null){
				bulletList.add(rightSpx);
			}
			break;
		default:
			BulletSpx spx = getNewBulletSpx(gunStar, gunStartY, gunAngle);
			if(spx!=null){
				bulletList.add(spx);
			}
			break;
		}
	}

	/**
	 * Maps the current gun index to a bullet class and passes its Store level minus 1. Indexes 0,
	 * 3, 4, 5 and 6 start 20 lower than indexes 1 and 2. Any other index yields null, which
	 * callers skip.
	 */
	protected BulletSpx getNewBulletSpx(Point gunStar, int gunStartY, int gunAngle) {
		BulletSpx spx;
		switch (GunHurt.gh.getCurGunIndex()) {
		case 0:
		case 3:
			spx=new Bullet1Spx(gunStar.x + gunX, gunStar.y + gunStartY+20, gunAngle, GunHurt.gh.getCurGunIndex(), Store.store.getArms()[GunHurt.gh.getCurGunIndex() ] - 1);
			break;
		case 1:
			spx=new Bullet4Spx(gunStar.x + gunX, gunStar.y + gunStartY, gunAngle - 90, GunHurt.gh .getCurGunIndex(), Store.store.getArms()[GunHurt.gh.getCurGunIndex() ] - 1);
			break;
		case 2:
			bullet3Id++;
			spx=new Bullet3Spx(gunStar.x + gunX, gunStar.y + gunStartY, gunAngle - 90, GunHurt.gh .getCurGunIndex(), Store.store.getArms()[GunHurt.gh.getCurGunIndex() ] - 1,bullet3Id);
			break;
		case 4:
			spx=new Bullet5Spx(gunStar.x + gunX, gunStar.y + gunStartY+20, gunAngle, GunHurt.gh.getCurGunIndex(), Store.store.getArms()[GunHurt.gh.getCurGunIndex() ] - 1);
			break;
		case 5:
			spx=new Bullet7Spx(gunStar.x + gunX, gunStar.y + gunStartY+20, gunAngle, GunHurt.gh.getCurGunIndex(), Store.store.getArms()[GunHurt.gh.getCurGunIndex() ] - 1);
			break;
		case 6:
			spx=new Bullet2Spx(gunStar.x + gunX, gunStar.y + gunStartY+20, gunAngle, GunHurt.gh.getCurGunIndex(), Store.store.getArms()[GunHurt.gh.getCurGunIndex() ] - 1);
			break;
		default:
			spx = null;
			break;
		}
		return spx;
	}

	/**
	 * Adds at most one enemy per call, subject to the limits in productSoldier, getNewSoldier and
	 * getNewBoss.
	 */
	public void runX() {
		DebugCode2.logic1();
		productSoldier();

	}

	/**
	 * Empties bullets, enemies and both cloud lists and releases images. loadingImage must run
	 * again before clouds are drawn.
	 */
	public void disingData() {
		reGame();
		cloudsq.clear();
		cloudsh.clear();
		Pic.disImage(imageAsPNG, imageAsJPG);
	}

	public void reGame() {
		bulletList.clear();
		bulletListTemp.clear();
		soldierList.clear();
	}

	/**
	 * Each call appends five clouds to each list, so two calls without disingData in between leave
	 * ten in each.
	 */
	public void loadingImage() {
		Pic.loadImage(imageAsPNG, imageAsJPG);
		for (int i = 0; i < 5; i++) {
			cloudsq.add(new CloudEff());
		}
		for (int i = 0; i < 5; i++) {
			cloudsh.add(new CloudEff());
		}
	}

	private void productSoldier() {
		if (soldierList.size() < soldierNum) {
			getNewSoldier();
		}
	}

	private void getNewSoldier() {
		// Spawns at most once per 200 units of T.getTimec. The timer restarts even when nothing is
		// created.
		if (T.getTimec() - soldierTimeo > 200) {
			ObjectUtil newSoldier = null;
			// Only the case-0 draw tries a boss. When getNewBoss declines, an ordinary enemy
			// spawns instead.
			switch (T.getRandom(5)) {
			case 0:
				newSoldier=getNewBoss();
				if (newSoldier == null) {
					newSoldier=getOrdinarySoldier();
				}
				break;
			default:
				newSoldier=getOrdinarySoldier();
				break;
			}
			if (newSoldier != null) {
				soldierList.add(newSoldier);
			}
			soldierTimeo = T.getTimec();
		}
	}

	/**
	 * Picks the enemy kind and type by stage. Ground soldiers spawn at y 410 and flying ones at
	 * getHighY, both between x 810 and 1600. In stages 3 to 5 a draw of 7 gives FlySoldier type
	 * 7%3+3 = 4, and a draw of 8 or more gives ground type 6.
	 */
	private SpxUtil getOrdinarySoldier() {
		SpxUtil spx=null;
		int newType;
		switch (LayerData.gameLayerIndex) {
		case 0:
			spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(), 0);
			break;
		case 1:
			newType = T.getRandom(5);
			switch (newType) {
			case 0:
				spx = new FlySoldier(T.getRandom(810, 1600), getHighY(), 3);
				break;
			case 1:
			case 2:
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(), 0);
				break;
			default:
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(), 1);
				break;
			}
			break;
		case 2:
			newType = T.getRandom(5);
			switch (newType) {
			case 0:
				spx = new FlySoldier(T.getRandom(810, 1600), getHighY(), 3);
				break;
			case 1:
				spx = new FlySoldier(T.getRandom(810, 1600), getHighY(), 4);
				break;
			case 2:
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(), 0);
				break;
			case 3:
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(), 1);
				break;
			default:
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(), 2);
				break;
			}
			break;
		case 3:
		case 4:
		case 5:
			newType = T.getRandom(10);
			if (newType < 6) {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						newType % 3);
			} else if (newType < 8) {
				spx = new FlySoldier(T.getRandom(810, 1600), getHighY(),
						newType % 3 + 3);
			} else {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						6);
			}
			break;
		case 6:
		case 7:
		case 8:
			newType = T.getRandom(20);
			if (newType < 6) {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						newType % 3);
			} else if (newType < 18) {
				spx = new FlySoldier(T.getRandom(810, 1600), getHighY(),
						newType % 3 + 3);
			} else {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						newType % 3 + 6);
			}
			break;
		case 9:
		case 10:
		case 11:
			newType = T.getRandom(20);
			if (newType < 6) {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						newType % 3);
			} else if (newType < 12) {
				spx = new FlySoldier(T.getRandom(810, 1600), getHighY(),
						newType % 3 + 3);
			} else {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						newType % 3 + 6);
			}
			break;
		case 12:
		case 13:
		case 14:
			// Here a draw of 13 gives ground type 13%4+6 = 7, so stages from 12 on add type 9 to
			// the mix.
			newType = T.getRandom(20);
			if (newType < 6) {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						newType % 3);
			} else if (newType < 10) {
				spx = new FlySoldier(T.getRandom(810, 1600), getHighY(),
						newType % 3 + 3);
			} else {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						newType % 4 + 6);
			}
			break;

		default:
			newType = T.getRandom(20);
			if (newType < 6) {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						newType % 3);
			} else if (newType < 10) {
				spx = new FlySoldier(T.getRandom(810, 1600), getHighY(),
						newType % 3 + 3);
			} else {
				spx = new OrdinarySoldier(T.getRandom(810, 1600), getLowY(),
						newType % 4 + 6);
			}
			break;
		}
		return spx;
	}
	// which boss life bar is drawn on top: 0 none yet, 1 fly boss first, 2 ground boss first
	private int bossIndex;
	/**
	 * Spawns the next boss in this stage's LayerData.boss row, at least 500 units of T.getTimec
	 * after the last. The local bossIndex is a row number and hides the bar-order field. Entries
	 * 0, 3 and 4 become ground BossSpx near y 410, and all others FlyBossSpx.
	 */
	private ObjectUtil getNewBoss() {
		ObjectUtil newSoldier = null;
		if (LayerData.gameLayerIndex > 0 && bossCurNum < bossNum
				&& (LayerData.gameLayerIndex + 1) % 6 == 0
				&& T.getTimec() - bossTimeo > 500) {
			bossTimeo = T.getTimec();
			int bossIndex = (LayerData.gameLayerIndex + 1) / 6 - 1;
			while (bossIndex >= LayerData.boss.length) {
				bossIndex -= LayerData.boss.length;
			}
			int bossDetIndex = LayerData.boss[bossIndex][bossCurNum];
			bossCurNum++;
			switch (bossDetIndex) {
			case 0:
			case 3:
			case 4:
				newSoldier = new BossSpx(T.getRandom(810, 1600), T.getRandom(410,421),
						bossDetIndex);
				break;
			default:
				newSoldier = new FlyBossSpx(T.getRandom(810, 1600), getHighY(),
						bossDetIndex);
				break;
			}
		}
		return newSoldier;
	}

	/**
	 * Ground line shared by every ordinary soldier.
	 */
	private int getLowY() {
		return 410;
	}

	/**
	 * Spawn height for flying soldiers and flying bosses.
	 */
	private int getHighY() {
		DebugCode2.logic1();
		return T.getRandom(80, 250);
	}

}
