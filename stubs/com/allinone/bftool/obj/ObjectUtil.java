// Stand-in for the game's engine (the original is not available): the base of the game's sprites
// and effects: a place, a result slot (obj_x) and the hooks the game calls.
package com.allinone.bftool.obj;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ObjectUtil {
	public int absX, absY, obj_x;
	public boolean visible;

	public abstract void paintX(Canvas g, Paint p);

	public abstract void runX();

	public abstract void runX(Object o);

	public abstract void keyActionX();

	public abstract void runThreadX();
}
