// Stand-in of the DoJa runtime: the launcher sets these.
package com.nttdocomo.ui;

public abstract class IApplication {
	public static int launchType;
	public static String sourceURL;
	public static boolean terminated;

	public abstract void start();
	public int getLaunchType() { return launchType; }
	public String getSourceURL() { return sourceURL; }
	/**
	 * Only sets a flag here; DoJa ends the application.
	 */
	public void terminate() {
		terminated = true;
		System.out.println("phone: terminate");
	}
}
