// Stand-in of the DoJa runtime: screen shown, key codes.
package com.nttdocomo.ui;

public class Display {
	public static final int KEY_0 = 0, KEY_1 = 1, KEY_2 = 2, KEY_3 = 3, KEY_4 = 4, KEY_5 = 5, KEY_6 = 6, KEY_7 = 7, KEY_8 = 8, KEY_9 = 9;
	public static final int KEY_LEFT = 16, KEY_UP = 17, KEY_RIGHT = 18, KEY_DOWN = 19;
	public static final int KEY_PRESSED_EVENT = 0, KEY_RELEASED_EVENT = 1;
	public static Frame current;

	public static void setCurrent(Frame f) {
		current = f;
		// Paints at once into a non-printing Graphics; DoJa paints later.
		if(f instanceof Canvas) ((Canvas) f).paint(new Graphics());
	}
}
