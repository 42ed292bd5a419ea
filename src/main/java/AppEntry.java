/*
 * Runs the application entry point: it creates one MainCanvas, shows it on start, and keeps a
 * lifecycle state that system events move between the STATE_ values named in the comments. Resume
 * and every handled event set canvas.drawFlags bit 0x01000000 to redraw from the start.
 */
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.MApplication;

public class AppEntry extends MApplication {
	public int state = 2;	// STATE_NONE
	public MainCanvas canvas;

	// コンストラクタ
	public AppEntry() {
		super();
		canvas = new MainCanvas(this);
	}

	// アプリケーションの実行開始
	public void start() {
		// Launch type 3 turns on the clock tick and leaves state at STATE_NONE; any other launch
		// type goes to STATE_INIT.
		if(getLaunchType() == 3) setClockTick(true);
		else state = 0;	// STATE_INIT
		Display.setCurrent(canvas);
	}

	// アプリケーションが前面に
	public void resume() {
		if(canvas != null) canvas.drawFlags |= 0x01000000;	// 最初から描画
	}

	// システムイベントが発生
	public void processSystemEvent(int type, int param) {
		// Exceptions are swallowed, so a failing event keeps whatever state it had reached.
		try {
			if(type == 1){
				if(canvas.getExitMode() == 1) canvas.drawFlags |= 0x20000000;	// 終了処理
				else canvas.drawFlags &= ~0x20000000;
				state = 1;	// STATE_START
			}
			else if(type == 4) {
				// Param 0 puts a running app to sleep, or waits while a connection is open; an app
				// still in STATE_INIT ends instead.
				if(param == 0) {
					if(state != 0) {
						deactivate();
						if(canvas.connection != null) state = 4;	// STATE_SLEEP_WAIT
						else {
							state = 3;	// STATE_SLEEP
							sleep();
						}
					} else state = 5;	// STATE_END
				}
				else if(state == 3 || state == 4) state = 2;	// STATE_NONE
				else state = 0;	// STATE_INIT
			}
			else if((type == 3) && (state == 3)) sleep();
			canvas.drawFlags |= 0x01000000;	// 最初から描画
		} catch(Exception e) {}
	}
}
