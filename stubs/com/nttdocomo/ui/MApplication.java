// Stand-in of the DoJa runtime: each request to the phone prints a line.
package com.nttdocomo.ui;

public abstract class MApplication extends IApplication {
	public void resume() {}
	public void processSystemEvent(int type, int param) {}
	public void setClockTick(boolean on) { System.out.println("phone: setClockTick " + on); }
	public void deactivate() { System.out.println("phone: deactivate"); }
	public void sleep() { System.out.println("phone: sleep"); }
}
