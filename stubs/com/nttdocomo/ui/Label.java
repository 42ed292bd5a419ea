// Stand-in of the DoJa runtime.
package com.nttdocomo.ui;

public class Label extends Component {
	public Label(String t) { text = t; }
}
