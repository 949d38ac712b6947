/*
 * Animates a page turn from fromImg to toImg. nextPage() sets the speed and puts the fold at the
 * right edge, and runNextPage() moves the fold left in growing steps until it reaches 0, at which
 * point isPageOver() turns true. paint() draws the current state. Until nextPage() is called, sped
 * is 0, so the fold does not move.
 */
package com.bf.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;

/**
 * 翻页效果：旧图的右边缘被掀起，向左翻过去，露出下面的新图。
 * The fold line runs from the right edge to the left edge; the turned part of the old page lies
 * mirrored between the lifted edge and the fold.
 */
public class Flipeffect {
	private int fromImg;
	private int toImg;
	/** 折线位置 **/
	private int foldX;
	private int sped;
	private int flipSped;
	private long flipTimeo;
	private boolean isOver;

	public Flipeffect(int fromImg, int toImg) {
		this.fromImg = fromImg;
		this.toImg = toImg;
		foldX = ICanvas.w_fixed;
	}

	/**
	 * 开始翻页：折线每50ms左移一步，步长每步加sped，sped 3 时走3,6,9...像素，约1.2秒翻完
	 */
	public void nextPage(int sped) {
		this.sped = sped;
		flipSped = 0;
		foldX = ICanvas.w_fixed;
		isOver = false;
		flipTimeo = T.getTimec();
	}

	public void runNextPage() {
		if (!isOver && T.getTimec() - flipTimeo > 50) {
			flipTimeo = T.getTimec();
			flipSped += sped;
			// Steps grow each time: with sped 3 the fold moves 3, 6, then 9 pixels, which is 18 px
			// after three steps.
			foldX -= flipSped;
			if (foldX <= 0) {
				foldX = 0;
				isOver = true;
			}
		}
	}

	public void paint(Canvas g, Paint p) {
		int w = ICanvas.w_fixed, h = ICanvas.h_fixed;
		Bitmap from = Pic.imageSrcs(fromImg);
		// 掀起的边缘: 右边缘翻到折线左边同样远的地方
		int edgeX = foldX * 2 - w;
		// 折线右边露出新图
		g.save();
		g.clipRect(foldX, 0, w, h);
		T.TP.paintImage(g, p, Pic.imageSrcs(toImg), w / 2, h / 2, 0);
		g.restore();
		// 折线左边还平放着的旧图
		g.save();
		g.clipRect(0, 0, foldX, h);
		T.TP.paintImage(g, p, from, w / 2, h / 2, 0);
		g.restore();
		// 新图上折线处的阴影
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.BLACK);
		// The shader replaces the black colour: a 40 px band fading from alpha 150 to 0, starting
		// at the fold on the new page.
		p.setShader(new LinearGradient(foldX, 0, foldX + 40, 0, Color.argb(150, 0, 0, 0),
				Color.argb(0, 0, 0, 0), Shader.TileMode.CLAMP));
		g.drawRect(foldX, 0, foldX + 40, h, p);
		p.setShader(null);
		// 翻过来的纸背: 旧图折线右边的部分以折线为轴镜像，再压一层白色
		g.save();
		// The clip runs from edgeX to foldX, and mirroring around foldX maps old-page columns
		// foldX..w onto it, because foldX - (w - foldX) = edgeX. With w 800 and foldX 600, edgeX
		// is 400, and columns 600..800 land on 400..600.
		g.clipRect(edgeX, 0, foldX, h);
		g.scale(-1, 1, foldX, 0);
		T.TP.paintImage(g, p, from, w / 2, h / 2, 0);
		g.restore();
		// The white layer covers exactly the mirrored back, drawn over it so the turned part looks
		// paler.
		p.setColor(Color.WHITE);
		p.setAlpha(170);
		g.drawRect(edgeX, 0, foldX, h, p);
		p.setAlpha(255);
	}

	public boolean isPageOver() {
		return isOver;
	}
}
