/*
 * Runs in-app purchases through the GameInterface billing API and keeps their results. initSms
 * builds the single instance, which loads purchase texts and tables from the raw resource ms.bin
 * and restores saved flags and counters from a record store. into_Message posts a doBilling
 * request for a purchase type on handler. billingCallback then credits the reward through
 * sendSuccessLogic, counts and marks the purchase, and writes everything back with
 * saveMessageData. The static isJifei flag marks a pending request, and messageType carries the
 * purchase type from the request to its callback.
 */
package com.lorralix.gzcq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.bf.db.DB;
import com.bridanor.debug.DebugCode1;
import com.lorralix.slcac.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

public class AndSms {
	public final static byte GAME_STATE_SMS = 100;
	/**
	 * Number of stored purchase types; it sizes the isHavaBuy and sendCount records and the loops
	 * in saveMessageData and readMessageData.
	 */
	private static final byte MESSAGE_TYPE_COUNT = 14;
	private static final String MES_FILE = "ms.bin";
	/**
	 * Purchase types, used as messageType and as indexes into billingName, isHavaBuy and
	 * sendCount; sendSuccessLogic gives a reward for types 0 to 10.
	 */
	public static final int TYPE_BUY_JIN0 = 0;
	public static final int TYPE_BUY_bao0 = 1;
	public static final int TYPE_BUY_JIN1 = 2;
	public static final int TYPE_BUY_bao1 = 3;
	public static final int TYPE_BUY_JIN2 = 4;
	public static final int TYPE_BUY_bao2 = 5;
	public static final int TYPE_BUY_JIN3 = 6;
	public static final int TYPE_BUY_bao3 = 7;
	public static final int TYPE_BUY_JIN4 = 8;
	public static final int TYPE_BUY_bao4 = 9;
	public static final int TYPE_BUY_dalibao = 10;
	public static AndSms andSms;
	/**
	 * True while a doBilling request is pending; into_Message refuses new requests until
	 * billingCallback clears it.
	 */
	public static boolean isJifei;
	private static int[] intCount;
	private static int[] intExp;
	private static int[] intLevel;
	private static int[] intMoney;
	private static int[] intPrice;
	private static String[] ma;
	private static String[] na;
	private static String[] passWord;
	private static String[] strContents;
	private static String[] strTexts;
	public static String[] str_About;
	public static String[] strGamelist;
	public static String[] strRecommand;
	private static final String STR_RMS = "";
	public static boolean QQ_FLAG;
	private static boolean isShowSmsTitle;
	/**
	 * Billing codes indexed by purchase type, so type 10 sends "011"; the 14 entries match
	 * MESSAGE_TYPE_COUNT.
	 */
	static String[] billingName = { "001", "002", "003", "004", "005", "006",
			"007", "008", "009", "010", "011", "012", "013", "014", };
	private static final boolean isShowPrint = false;

	/**
	 * Clears isJifei for every result code. On success it credits the reward for messageType, then
	 * raises sendCount and sets isHavaBuy. saveMessageData is called again after these updates
	 * because the save inside sendSuccessLogic runs before them.
	 */
	static GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
		public void onResult(int resultCode, String billingIndex, Object obj) {
			switch (resultCode) {
			case 1: // billing succeeded
				isJifei = false;
				sendSuccessLogic();
				// sendCount holds bytes, so the 128th success for one type wraps its count from
				// 127 to -128.
				sendCount[messageType] = (byte) (sendCount[messageType] + 1);
				isHavaBuy[messageType] = true;
				saveMessageData();
				break;
			case 2:
				isJifei = false;
				sendMessageCancel();

				break;
			default:
				isJifei = false;
				sendMessageCancel();
				break;

			}
		}
	};
	public static int DoLength = 0;
	public static String[][] DoString = new String[8][2];
	public static String[][] TempDoString = new String[8][2];
	public static byte messageType = 0;
	/**
	 * Per-type purchased flags; into_Message with isLabelStr true refuses a type already marked
	 * here.
	 */
	public static boolean[] isHavaBuy = new boolean[14];
	public static boolean isDemoEnd = false;
	private static int KEY_NONE = -1;
	private static int KEY_SELECT = 6;
	private static int KEY_CANCEL = 7;

	/**
	 * One-shot receiver: it reads the broadcast result code without using it and unregisters
	 * itself.
	 */
	private static BroadcastReceiver sendMessage = new BroadcastReceiver() {
		@Override
		public void onReceive(Context paramContext, Intent intent) {
			getResultCode();
			paramContext.unregisterReceiver(this);
		}
	};
	private static long sendDelayTimer = 0;
	/**
	 * Per-type count of successful purchases, persisted as one byte each.
	 */
	private static byte[] sendCount = new byte[14];
	private static boolean isSending = false;
	private static boolean isSendSuccess = false;
	private static boolean isSendFailed = false;
	private static byte gameTime = 0;

	/**
	 * Private so that the instance comes only from initSms.
	 */
	private AndSms() {
		DebugCode1.logic1();
	}

	/**
	 * Must run before purchases so saved flags are loaded. It needs BFFAActivity.bffa set, since
	 * getFileStream reads its resources; otherwise readMessageInfo only prints the exception.
	 */
	public static void initSms() {
		andSms = new AndSms();
		andSms.initMessage();
		isJifei = false;
		DebugCode1.logic1();
	}

	public void initMessage() {
		this.readMessageInfo();
		this.readMessageData();
	}

	static String[] FEEName = { "buyLevel", "buyBullet", "buyReset",
			"buyUpBack", "buyLife", "buyLife1", "buyLife2" };
	static String[] FEECODE = { "", "", "", "", "", "", "" };

	/**
	 * Returns true only when a billing request was posted. A pending request (isJifei) makes it
	 * return false. With isLabelStr true, a type already in isHavaBuy is refused too; with false,
	 * the type is billed again on every call. For example, into_Message(10, true) on a fresh
	 * install posts code "011" and returns true, and the same call before the callback returns
	 * false.
	 */
	public static boolean into_Message(int feeType, boolean isLabelStr) {
		boolean flag = false;
		isSending = false;
		isSendSuccess = false;
		isSendFailed = false;
		// Set before the pending check, so the callback credits whichever type was passed most
		// recently.
		messageType = (byte) feeType;
		if (!isJifei)
			if (isLabelStr) {
				
				if (!isHavaBuy[feeType]) {
					isJifei = true;
					 // Runs doBilling on handler's thread, passing the negation of isLabelStr as
					 // the third argument.
					 handler.post(new Runnable() {						
				            public void run() 
				            { 
							GameInterface.doBilling(BFFAActivity.bffa, true, !isLabelStr,
									billingName[feeType], null, billingCallback);
							}
				        }
				        );
				
					flag = true;
				} else {
					isJifei = false;
				}
			} else {
				isJifei = true;
				 handler.post(new Runnable() {						
			         public void run() 
			          { 
					           GameInterface.doBilling(BFFAActivity.bffa, true, !isLabelStr,
					       			billingName[feeType], null, billingCallback);
					            }
					        }
					        );
				flag = true;
			}

		return flag;
	}

	/**
	 * Created during class initialization, so it posts to the Looper of the thread that first uses
	 * AndSms.
	 */
	public static Handler handler = new Handler();

	public void smsFail() {
	}

	public void smsOK(String paramString) {
	}

	public void smsCancel() {
	}

	/**
	 * Maps a file name to a resource. It drops the text from the last dot, looks up the R.drawable
	 * field of that name by reflection and opens that id as a raw resource, so "ms.bin" opens
	 * R.drawable.ms. A name without a dot makes substring throw.
	 */
	public final static DataInputStream getFileStream(String fileName)throws Exception {
		String s = fileName.substring(0, fileName.lastIndexOf("."));
		Field f = R.drawable.class.getDeclaredField(s);
		// The field is static, so getInt ignores its argument.
		int n = f.getInt(s);
		Resources res = BFFAActivity.bffa.getResources();
		InputStream in = res.openRawResource(n);
		DataInputStream dis = new DataInputStream(in);
		return dis;
	}

	/**
	 * @Function: readMessageInfo
	 * @Description: Read message information from the ms.bin resource.
	 */
	private void readMessageInfo() {
		// The resource is read strictly in order: count-prefixed lists of UTF strings or ints,
		// then one boolean. Any exception is printed and stops the read, which leaves later arrays
		// null.
		try {
			DataInputStream dos;
			// Read "ms.bin" from the raw resources.
			dos = getFileStream(MES_FILE);

			// Read message text.(ma[]: Object --> text)
			int count = dos.readInt();
			ma = new String[count];
			for (int i = 0; i < count; i++) {
				ma[i] = dos.readUTF();
			}

			// Read message password.(passWord[]: Object --> Password file)
			// Read message content.(na[]: Object --> text)
			count = dos.readInt();
			passWord = new String[count];
			na = new String[count];
			for (int i = 0; i < count; i++) {
				// get messaged password text
				passWord[i] = dos.readUTF();
				// run message Decrypted Method
				na[i] = strDecrypt(ma[i], passWord[i]);
			}

			// Read messages text (strContents[])
			count = dos.readInt();
			strContents = new String[count];
			for (int i = 0; i < count; i++) {
				strContents[i] = dos.readUTF();
			}

			// Read intCount[]
			count = dos.readInt();
			intCount = new int[count];
			for (int i = 0; i < count; i++) {
				intCount[i] = dos.readInt();
			}

			// Read intPrice[]
			count = dos.readInt();
			intPrice = new int[count];
			for (int i = 0; i < count; i++) {
				intPrice[i] = dos.readInt();
			}

			// Read intMoney[]
			count = dos.readInt();
			intMoney = new int[count];
			for (int i = 0; i < count; i++) {
				intMoney[i] = dos.readInt();
			}

			// Read intExp[]
			count = dos.readInt();
			intExp = new int[count];
			for (int i = 0; i < count; i++) {
				intExp[i] = dos.readInt();
			}

			// Read intLevel[]
			count = dos.readInt();
			intLevel = new int[count];
			for (int i = 0; i < count; i++) {
				intLevel[i] = dos.readInt();
			}

			// Read strTexts[]
			count = dos.readInt();
			strTexts = new String[count];
			for (int i = 0; i < count; i++) {
				strTexts[i] = dos.readUTF();
			}

			// Read str_About[]
			count = dos.readInt();
			str_About = new String[count];
			for (int i = 0; i < count; i++) {
				str_About[i] = dos.readUTF();
			}

			// Read strRecommand[]
			count = dos.readInt();
			strRecommand = new String[count];
			for (int i = 0; i < count; i++) {
				strRecommand[i] = dos.readUTF();
			}

			// Read strGamelist[]
			count = dos.readInt();
			strGamelist = new String[count];
			for (int i = 0; i < count; i++) {
				strGamelist[i] = dos.readUTF();
			}

			QQ_FLAG = dos.readBoolean();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * @Function: strDecrypt
	 * @Description: Decrypts a message text by XOR with every password byte
	 * @return: The decrypted text
	 */
	private static final String strDecrypt(String _text, String _password) {
		// Each text byte is XORed with every password byte in turn, which equals one XOR with all
		// password bytes combined. For example, password bytes 0x01 and 0x03 combine to 0x02,
		// turning 0x41 into 0x43. Both conversions use the platform default charset.
		byte[] bytText = _text.getBytes();
		byte[] bytPwd = _password.getBytes();
		for (int i = 0; i < bytText.length; i++) {
			for (int j = 0; j < bytPwd.length; j++) {
				bytText[i] = (byte) (bytPwd[j] ^ bytText[i]);
			}
		}
		return new String(bytText);
	}

	/**
	 * @Function: isMessagePass
	 * @Description: To determine whether the message type of validation.
	 * @return: Always true.
	 */
	private static boolean isMessagePass(int _msgType) {
		return true;
	}

	/**
	 * @Function: saveMessageData
	 * @Description: Write Message Data into Rms
	 * @return: None.
	 */
	public static void saveMessageData() {
		// Open the record store
		RecordStore rs = null;

		// Reuses the store if it exists. Otherwise it creates the store with a one-byte
		// placeholder record so that record 1 exists for setRecord below.
		try {
			rs = RecordStore.openRecordStore(STR_RMS, false);
		} catch (Exception e) {
		}
		if (rs == null) {
			rs = RecordStore.openRecordStore(STR_RMS, true);
			rs.addRecord(new byte[1], 0, 1);
		}

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Record layout, read back in the same order by readMessageData: isDemoEnd, 14
			// purchased flags, 14 send counts, jinbi, baoshi, 37 bytes in all.
			try {
				// Demo end flag
				dos.writeBoolean(isDemoEnd);
				// Message type has been purchased
				for (int i = 0; i < MESSAGE_TYPE_COUNT; i++)
					dos.writeBoolean(isHavaBuy[i]);
				// Message type corresponding to the current number of transmissions
				for (int i = 0; i < MESSAGE_TYPE_COUNT; i++)
					dos.writeByte(sendCount[i]);
				 dos.writeInt(jinbi);		
				 dos.writeInt(baoshi);
			} catch (IOException e) {
			}
			dos.close();
			byte[] sav = baos.toByteArray();
			// Overwrites record 1 in place; any failure in this block is silently dropped.
			rs.setRecord(1, sav, 0, sav.length);
			rs.closeRecordStore();
			baos.close();
		} catch (Exception e) {
		}
	}

	/**
	 * @Function: readMessageData
	 * @Description: Read Message Data from Rms
	 * @return: None.
	 */
	private void readMessageData() {
		// If the record is shorter than the layout saveMessageData writes, reading stops at the
		// missing field, the exception is printed, and the remaining fields keep their current
		// values.
		RecordStore rs = RecordStore.openRecordStore(STR_RMS, false);		
		try {
			if (rs != null) {
				byte[] save = rs.getRecord(1);
				DataInputStream dos = new DataInputStream(new ByteArrayInputStream(save));
				// Demo end flag
				isDemoEnd = dos.readBoolean();

				// Message type has been purchased
				for (int i = 0; i < MESSAGE_TYPE_COUNT; i++) {
					isHavaBuy[i] = dos.readBoolean();
				}
				// Message type corresponding to the current number of transmissions
				for (int i = 0; i < MESSAGE_TYPE_COUNT; i++) {
					sendCount[i] = dos.readByte();
				}
				jinbi = dos.readInt();
				baoshi = dos.readInt();
				dos.close();
				rs.closeRecordStore();
			}
		} catch (Exception localException2) {
			localException2.printStackTrace();
		}
	}

	static void checkFeeByType(int feeType, boolean isLabelStr) {
	}

	static void checkFee(String string, String string0, String string1,
			String string2) {
	}

	public static void sendSuccessLogic() {
 
		// Credits the reward for messageType. JIN types add coins to DB.db.money, bao types add to
		// baoshi, and dalibao adds both, so type 3 adds 10 to baoshi. Types 11 to 13 fall to
		// default and are only saved.
		switch (messageType) {
		case TYPE_BUY_JIN0:
			DB.db.money += 10; 
			break;

		case TYPE_BUY_bao0:
			baoshi += 2; 
			break;

		case TYPE_BUY_JIN1:
			DB.db.money += 250; 
			break;

		case TYPE_BUY_bao1:
			baoshi += 10; 
			break;

		case TYPE_BUY_JIN2:
			DB.db.money += 600; 
			break;

		case TYPE_BUY_bao2:
			baoshi += 25; 
			break;
			
		case TYPE_BUY_JIN3:
			DB.db.money += 1500; 
			break;
			
		case TYPE_BUY_bao3:
			baoshi += 100;  
			break;
			
		case TYPE_BUY_JIN4:
			DB.db.money += 2500;  
			break;
			
		case TYPE_BUY_bao4:
			baoshi += 200; 
			break;
			
		case TYPE_BUY_dalibao:
			baoshi += 300; 
			DB.db.money += 5000;  
			break;
			
		default:
			break;
		}
		// Saves both the game database and this class's record, so the reward outlasts a restart.
		DB.db.saveDB();
		saveMessageData();
	}

	public static void sendMessageCancel() {
	}

	/**
	 * Premium currency credited by sendSuccessLogic and stored in the record.
	 */
	public static int baoshi = 0;
	/**
	 * Saved and restored with the record, but no method in this class changes it.
	 */
	public static int jinbi = 0;
}
