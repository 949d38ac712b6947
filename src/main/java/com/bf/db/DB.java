/*
 * Keeps the player's gold and highest unlocked level and saves them, with every gun level from
 * Store.store, as one record of big-endian ints: money, layer, then one int per gun, which is 36
 * bytes for seven guns. The constructor loads that record into these fields and into Store.store,
 * so the shared instance overwrites the shop's default levels as soon as it exists. saveDB writes
 * them back, and delDB resets them and saves.
 */
package com.bf.db;

import com.bf.status.PS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * 存档：金币、已开启的关卡和枪的等级，存在名为PS.DBKEY的RecordStore的第1条记录里。
 * The record is read when DB is first used.
 */
public class DB {
	public static DB db = new DB();

	/** 金币 **/
	public int money;
	/** 已开启的最大关卡 **/
	private int layer;
	/** 是否读到了存档(老玩家) **/
	private boolean isold;

	public DB() {
		readDB();
	}

	public boolean getIsold() {
		return isold;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	/**
	 * 读档：记录为 money, layer, 7把枪的等级
	 */
	private void readDB() {
		RecordStore rs = RecordStore.openRecordStore(PS.DBKEY, false);
		if (rs == null) {
			return;
		}
		byte[] save = rs.getRecord(1);
		rs.closeRecordStore();
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(save));
		try {
			money = dis.readInt();
			layer = dis.readInt();
			// A record with fewer ints than there are guns ends in an IOException that is printed.
			// Guns not reached keep their levels, and money and layer keep what was read.
			for (int i = 0; i < Store.store.getArms().length; i++) {
				Store.store.setArms(i, dis.readInt());
			}
			dis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Set whenever a record was found, even if reading it stopped early.
		isold = true;
	}

	/**
	 * 存档
	 */
	public void saveDB() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(money);
			dos.writeInt(layer);
			for (int level : Store.store.getArms()) {
				dos.writeInt(level);
			}
			dos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] sav = baos.toByteArray();
		RecordStore rs = RecordStore.openRecordStore(PS.DBKEY, false);
		if (rs == null) {
			// The first record added to a new store gets id 1, which is the id that readDB and the
			// else branch use.
			rs = RecordStore.openRecordStore(PS.DBKEY, true);
			rs.addRecord(sav, 0, sav.length);
		} else {
			rs.setRecord(1, sav, 0, sav.length);
		}
		rs.closeRecordStore();
	}

	/**
	 * 重新开始：回到新玩家的数据(金币0，关卡0，只有第0把枪1级)并存档
	 */
	public void delDB() {
		money = 0;
		layer = 0;
		for (int i = 0; i < Store.store.getArms().length; i++) {
			// Gun 0 at level 1, every other gun at 0 (not owned).
			Store.store.setArms(i, i == 0 ? 1 : 0);
		}
		saveDB();
	}
}
