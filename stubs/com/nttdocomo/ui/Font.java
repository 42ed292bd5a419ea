// Stand-in of the DoJa runtime: one fixed-pitch font.
package com.nttdocomo.ui;

public class Font {
	/**
	 * Fixed metrics here, unlike DoJa, where they follow the handset font.
	 */
	public static Font getDefaultFont() { return new Font(); }
	public int stringWidth(String s) { return 12 * s.length(); }
	public int getAscent() { return 10; }
	public int getHeight() { return 12; }
}
