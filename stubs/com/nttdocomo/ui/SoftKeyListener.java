// Stand-in of the DoJa runtime.
package com.nttdocomo.ui;

public interface SoftKeyListener {
	void softKeyPressed(int key);
	void softKeyReleased(int key);
}
