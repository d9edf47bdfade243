/*
 * Sets a drawable's bounds so that one side matches a target size while the intrinsic aspect ratio
 * is kept; it changes the given drawable in place and returns that same drawable.
 */
package com.RenriRel;

import android.graphics.drawable.Drawable;

public class DrawableScaler {
	
	/**
	 * 按指定宽度等比设置Drawable的边界
	 */
	public static Drawable scaleToWidth(Drawable d, int width) {
		// Example: an intrinsic size of 300x200 scaled to width 150 gets a height of 100.
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();

		// scaled height.
		int sh = (int) (width * dh * 1.0f / dw);

		d.setBounds(0, 0, width, sh);//"规定长方形坐标"，也就是告诉Android你画的图形的边界。所绘制的位图为 从左上角（0,0） 到右下角（width,sh）
		return d;
	}
	
	/**
	 * 按指定高度等比设置Drawable的边界
	 */
	public static Drawable scaleToHeight(Drawable d, int height){
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();

		// scaled width.
		int sw = (int) (height * dw * 1.0f / dh);

		d.setBounds(0, 0, sw, height);//所绘制的位图为 从左上角（0,0） 到右下角（sw,height）
		return d;
	}

}
