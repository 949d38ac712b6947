// Stand-in for the game's engine (the original is not available): a sprite. The sprite data
// files are missing, so every action is a fixed number of frames advancing on T.getTimec(), and
// paintX draws the sprite's actionCollis box as a solid rect coloured by actionDatIndex.
package com.allinone.bftool.spx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.obj.ObjectUtil;

public abstract class SpxUtil extends ObjectUtil {
	/** Frames in every action and how long each shows, in ms. */
	private static final int FRAMES = 6, FRAME_TIME = 100;

	public int actionStatus, actionWait, actionDirNum, actionDatIndex;
	/** actionCollis[0]: x, y, w, h of the box, then its offsets from absX, absY. */
	public int[][] actionCollis;
	/** The current action has played through. */
	public boolean actionFrameo;

	/** Times the action plays before actionFrameo; 0 for the first action: it repeats. */
	private int actionLoops;
	private long actionTimeo;

	/** Starts action from its first frame, to play loops times. */
	public void setActionStatus(int action, int loops) {
		actionStatus = action;
		actionLoops = loops;
		actionTimeo = T.getTimec();
		actionFrameo = false;
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		long frame = (T.getTimec() - actionTimeo) / FRAME_TIME;
		if (actionLoops > 0 && frame >= FRAMES * actionLoops)
			actionFrameo = true;
		int[] box = actionCollis[0];
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.HSVToColor(new float[] { actionDatIndex * 36 % 360, 0.8f, 0.9f }));
		g.drawRect(box[0], box[1], box[0] + box[2], box[1] + box[3], p);
	}
}
