// Stand-in of the DoJa runtime: prints what is drawn to out, if set.
package com.nttdocomo.ui;

import java.io.PrintStream;

public class Graphics {
	public PrintStream out;

	public static int getColorOfRGB(int r, int g, int b) { return (r << 16) | (g << 8) | b; }
	public void setColor(int c) {}
	public void setFont(Font f) {}
	/**
	 * setColor, setFont and drawLine have no effect here, unlike DoJa's Graphics.
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {}
	public void drawRect(int x, int y, int w, int h) { print("drawRect", x, y, w + "," + h); }
	public void fillRect(int x, int y, int w, int h) { print("fillRect", x, y, w + "," + h); }
	public void drawString(String s, int x, int y) { print("drawString", x, y, s); }

	void print(String what, int x, int y, String s) {
		if(out != null) out.println(what + " " + x + "," + y + " " + s);
	}
}
