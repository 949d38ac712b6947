// Stand-in for the game's engine (the original is not available): an effect. The effect data
// files are missing, so every action is a fixed number of frames advancing on T.getTimec(),
// played once, and paintX draws a solid box around absX, absY coloured by actionDatIndex.
package com.allinone.bftool.eff;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.obj.ObjectUtil;

public abstract class EffUtil extends ObjectUtil {
	/** Frames in every action, how long each shows (ms) and the side of the box. */
	private static final int FRAMES = 6, FRAME_TIME = 100, SIZE = 100;

	public int actionDatIndex;
	/** The current action has played through. */
	public boolean actionFrameo;

	/** The current action (0 from the start) and when it started. */
	private int action;
	private long actionTimeo = T.getTimec();

	/** Starts action from its first frame; without restart, the action already playing goes on. */
	public void setActionStatus(int action, boolean restart) {
		if (restart || action != this.action) {
			this.action = action;
			actionTimeo = T.getTimec();
			actionFrameo = false;
		}
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		if ((T.getTimec() - actionTimeo) / FRAME_TIME >= FRAMES)
			actionFrameo = true;
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.HSVToColor(new float[] { actionDatIndex * 36 % 360, 0.8f, 0.9f }));
		g.drawRect(absX - SIZE / 2, absY - SIZE / 2, absX + SIZE / 2, absY + SIZE / 2, p);
	}
}
