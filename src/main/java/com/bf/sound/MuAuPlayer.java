/*
 * Keeps one looping MediaPlayer for music and one SoundPool for effects, shared through the static
 * muaup. loadMAData must run first: until it sets the status to LOAD, every play and stop call
 * does nothing. aupm maps MUAU effect ids to loaded sample ids, and aups keeps each effect's last
 * stream id. disMAData stops and releases both players and returns to DIS, so loading can run
 * again.
 */
package com.bf.sound;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.bridanor.debug.DebugCode2;
import com.lorralix.gzcq.BFFAActivity;
import com.lorralix.slcac.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MuAuPlayer {
	
	public static MuAuPlayer muaup=new MuAuPlayer();
	private int muauStatus=MUAU.DIS;
	public final String LOGKEY="MuAuPlayer";
//音乐
	MediaPlayer mup;
//音效
	SoundPool aup;
	HashMap<Integer,Integer> aupm;
	/**
	 * Maps a MUAU effect id to the stream id of its latest play, which pause and stop take.
	 */
	HashMap<Integer,Integer> aups=new HashMap<Integer,Integer>();
	/**
	 * Each construction overwrites muaup, so the static field points at the latest instance.
	 */
	public MuAuPlayer(){
		muaup=this;
	}
	
	public void mupStart(){
		DebugCode2.logic1();
		if(muauStatus==MUAU.LOAD){
			if(mup != null){
				if(!mup.isPlaying()){
					mup.start();
				}
			}
		}
	}
	public void mupStop(){
		if(muauStatus==MUAU.LOAD){
			if(mup!=null){
				if(mup.isPlaying()){
					// Pausing rather than stopping keeps the position, so mupStart resumes where
					// the music left off.
					mup.pause();
				}
			}
		}
	}
	public void aupStart(int auid){
		DebugCode2.logic1();
		if(muauStatus==MUAU.LOAD){
			if(aup!=null){
				AudioManager am=(AudioManager)BFFAActivity.bffa.getSystemService(BFFAActivity.bffa.AUDIO_SERVICE);
			//current當前音量，max最大音量
				float current=am.getStreamVolume(AudioManager.STREAM_MUSIC);
				float max=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// Effects follow the media volume: a current volume of 5 out of a max of 15 plays
				// at 0.333 on both channels.
				float volume=current/max;
				// Plays once (loop 0) at normal rate with priority 1; auid must be an id loaded in
				// loadMAData. Each play replaces the stored stream id, so only the latest stream
				// of an effect can be paused or stopped.
				aups.put(auid,aup.play(aupm.get(auid),volume,volume,1,0,1.0f));
			}
		}
	}
	public void aupStop(int auid){
		if(muauStatus==MUAU.LOAD){
			if(aup!=null&&aups.containsKey(auid)){
				aup.pause(aups.get(auid));
			}
		}
	}
	public void aupStopAll(){
		if(muauStatus==MUAU.LOAD){
			Iterator<Map.Entry<Integer,Integer>> iter=aups.entrySet().iterator();
			while(iter.hasNext()){
				aup.stop(iter.next().getValue());
			}
		}
	}
	public void loadMAData(){
		if(muauStatus==MUAU.DIS){
			mup=MediaPlayer.create(BFFAActivity.bffa,R.raw.mu0);
			mup.setLooping(true);
		
			aup=new SoundPool(6,AudioManager.STREAM_MUSIC,10);
		//第一个参数代表同一时刻最多可同时播放的音效数
		//第二个参数代表流类型
			aupm=new HashMap<Integer,Integer>();
			aupm.put(MUAU.AU_0,aup.load(BFFAActivity.bffa, R.raw.au0, 1));
			aupm.put(MUAU.AU_1,aup.load(BFFAActivity.bffa, R.raw.au1, 1));
			aupm.put(MUAU.AU_2,aup.load(BFFAActivity.bffa, R.raw.au2, 1));
			aupm.put(MUAU.AU_3,aup.load(BFFAActivity.bffa, R.raw.au3, 1));
			aupm.put(MUAU.AU_4,aup.load(BFFAActivity.bffa, R.raw.au4, 1));
			aupm.put(MUAU.AU_6,aup.load(BFFAActivity.bffa, R.raw.au6, 1));
			aupm.put(MUAU.AU_7,aup.load(BFFAActivity.bffa, R.raw.au7, 1));
			aupm.put(MUAU.AU_8,aup.load(BFFAActivity.bffa, R.raw.au8, 1));
			muauStatus=MUAU.LOAD;
		}
	}
	//停止并卸载音乐和音效
	public void disMAData(){
		// mupStop and aupStopAll act only while the status is LOAD, so they must run before the
		// status changes.
		if(muauStatus==MUAU.LOAD){
			mupStop();
			aupStopAll();
			
			mup.release();
			aup.release();
			mup=null;
			aup=null;
			aups.clear();
			aupm.clear();
			aupm=null;
			muauStatus=MUAU.DIS;
		}
	}
	
}
