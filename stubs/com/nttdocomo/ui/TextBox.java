// Stand-in of the DoJa runtime.
package com.nttdocomo.ui;

public class TextBox extends Component {
	public static final int DISPLAY_ANY = 0, NUMBER = 1;

	public TextBox(String t, int columns, int rows, int mode) { text = t; }
	/**
	 * Ignored here; DoJa applies this input mode.
	 */
	public void setInputMode(int mode) {}
	public String getText() { return text; }
	public void setText(String t) { text = t; }
	public void requestFocus() {}
}
