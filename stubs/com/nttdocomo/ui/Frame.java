// Stand-in of the DoJa runtime.
package com.nttdocomo.ui;

public abstract class Frame {
	public static final int SOFT_KEY_1 = 0, SOFT_KEY_2 = 1;
	public String[] softLabels = new String[2];

	public void setSoftLabel(int key, String label) {
		softLabels[key] = label;
	}
}
