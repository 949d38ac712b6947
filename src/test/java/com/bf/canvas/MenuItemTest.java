package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorralix.gzcq.BFFAActivity;
import com.lorralix.gzcq.MidpRunner;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The shop's and main menu's buttons: hit boxes and press-then-release clicks. */
@RunWith(MidpRunner.class)
public class MenuItemTest {
	MenuItem back, more;

	@Before
	public void items() throws Exception {
		Robolectric.buildActivity(BFFAActivity.class); // the images are read through the activity
		Image b = Image.createImage("fanhui.png"); // 100x64
		back = MenuItem.initWithImg(b, 0, 0, b.getWidth(), b.getHeight(), b, 0, 0, b.getWidth(), b.getHeight());
		back.setPosition(62, 432);
		Image m = Image.createImage("bt_continue.png"); // two 100x56 halves
		more = MenuItem.initWithImg(m, 0, 0, 100, 56, m, 100, 0, 100, 56);
		more.setPosition(150, 450);
	}

	@Test
	public void hitBoxIsTheImageCentredOnThePosition() {
		assertTrue(back.pointPressed(12, 400)); // corners, edges included
		assertTrue(back.pointPressed(112, 464));
		assertFalse(back.pointPressed(11, 432));
		assertFalse(back.pointPressed(62, 465));
		// a cropped item's box is its crop's size, not the source image's
		assertTrue(more.pointPressed(200, 478));
		assertFalse(more.pointPressed(201, 450));
	}

	@Test
	public void clickIsAPressAndAReleaseOnTheSameItem() {
		MenuItem[] items = { back, more };
		assertEquals("release without press", -1, MenuItem.pointReleased(items, 62, 432));
		back.pointPressed(62, 432);
		assertEquals("released outside", -1, MenuItem.pointReleased(items, 300, 300));
		assertEquals("the press was used up", -1, MenuItem.pointReleased(items, 62, 432));
		back.pointPressed(62, 432);
		assertEquals(-1, MenuItem.pointReleased(items, 150, 450)); // on the other item
		more.pointPressed(150, 450);
		assertEquals(1, MenuItem.pointReleased(items, 150, 450));
		back.pointPressed(62, 432);
		assertEquals(0, MenuItem.pointReleased(items, 62, 432));
	}
}
