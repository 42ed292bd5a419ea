// Stand-in of the phone: starts the application, runs commands (README).
import java.io.BufferedReader;
import java.io.InputStreamReader;
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.MApplication;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.TextBox;

public class Phone {
	public static MApplication app;

	public static void main(String[] a) throws Exception {
		launch(a[0], a[1], a.length > 2 ? Integer.parseInt(a[2]) : 0);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String l; !IApplication.terminated && (l = in.readLine()) != null;) command(l);
	}

	public static void launch(String cls, String url, int type) throws Exception {
		IApplication.sourceURL = url;
		IApplication.launchType = type;
		app = (MApplication) Class.forName(cls).newInstance();
		app.start();
	}

	public static void command(String line) {
		String[] a = line.split(" ", 3);
		String s = a.length > 2 ? a[2] : "";
		Object f = Display.current;
		try {
			int n = a.length > 1 ? Integer.parseInt(a[1]) : 0;
			if(a[0].equals("key")) {
				Canvas.keypadState |= 1 << n;
				((Canvas) f).processEvent(Display.KEY_PRESSED_EVENT, n);
				Thread.sleep(s.length() > 0 ? Integer.parseInt(s) : 100);
				Canvas.keypadState = 0;
				((Canvas) f).processEvent(Display.KEY_RELEASED_EVENT, n);
			}
			if(a[0].equals("text"))
				for(Object o : ((Panel) f).items) if(o instanceof TextBox && n-- == 0) ((TextBox) o).setText(s);
			// Sends only the press; a real phone also calls softKeyReleased.
			if(a[0].equals("soft")) ((Panel) f).listener.softKeyPressed(n - 1);
			if(a[0].equals("event")) app.processSystemEvent(n, Integer.parseInt(s));
			if(a[0].equals("resume")) app.resume();
			if(a[0].equals("wait")) Thread.sleep(n);
		} catch(Exception e) {
			System.out.println(e);
		}
		System.out.println("----");
		s = "";
		if(Display.current instanceof Panel) {
			Panel p = (Panel) Display.current;
			for(Object o : p.items) s += "\n" + (o instanceof TextBox ? "> " : "") + ((Component) o).text;
			System.out.println("[" + p.title + "]" + s + "\nsoft1: " + p.softLabels[0] + "  soft2: " + p.softLabels[1]);
		} else {
			// Every command ends by painting the current Canvas to printed output, while a real
			// phone paints only when asked.
			Graphics g = new Graphics();
			g.out = System.out;
			((Canvas) Display.current).paint(g);
		}
	}
}
