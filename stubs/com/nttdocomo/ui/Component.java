// Stand-in of the DoJa runtime.
package com.nttdocomo.ui;

public class Component {
	public String text;
}
