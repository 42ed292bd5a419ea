// Stand-in of the DoJa runtime: a 240x240 screen that the launcher paints.
package com.nttdocomo.ui;

public abstract class Canvas extends Frame {
	public static int keypadState;

	public abstract void paint(Graphics g);
	public void processEvent(int type, int param) {}
	public int getKeypadState() { return keypadState; }
	/**
	 * repaint does nothing here, unlike DoJa, which schedules a paint.
	 */
	public void repaint() {}
	public int getWidth() { return 240; }
	public int getHeight() { return 240; }
}
