// Stand-in of the DoJa runtime.
package com.nttdocomo.ui;

public class HTMLLayout {
	public void br() {}
}
