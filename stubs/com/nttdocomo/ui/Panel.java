// Stand-in of the DoJa runtime.
package com.nttdocomo.ui;

import java.util.Vector;

public class Panel extends Frame {
	public String title;
	public Vector items = new Vector();
	public SoftKeyListener listener;

	public void setTitle(String t) { title = t; }
	/**
	 * Ignored here; DoJa's Panel uses the given layout.
	 */
	public void setLayoutManager(HTMLLayout lm) {}
	public void add(Component c) { items.addElement(c); }
	public void setSoftKeyListener(SoftKeyListener l) { listener = l; }
}
