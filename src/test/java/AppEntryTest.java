/*
 * Runs AppEntry through the Phone launcher against files under stubs/bbs/. Each test sends key,
 * text, soft, event and wait commands, then checks canvas fields, the current panel's text box, or
 * printed output. launch redirects System.out into out so that painted strings and phone requests
 * can be searched.
 */
import static org.junit.Assert.*;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.IApplication;

public class AppEntryTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	AppEntry app;
	MainCanvas c;

	void launch(int type) throws Exception {
		System.setOut(new PrintStream(out, true));
		Phone.launch("AppEntry", "file:stubs/bbs/", type);
		app = (AppEntry) Phone.app;
		c = app.canvas;
		// Gives the threads started by the first paint 200 ms to load and parse the board list
		// before the assertions read boardNames.
		run("wait 200");
	}

	void run(String... commands) {
		for(String s : commands) Phone.command(s);
	}

	String box() {
		return ((ItemEditPanel) Display.current).mainBox.getText();
	}

	@Test public void startShowsPageZeroOrTurnsClockOn() throws Exception {
		launch(0);
		// The 1/2 page label is right-aligned at x 204, which is 240 minus three 12-pixel
		// characters.
		assertTrue(out.toString().contains("drawString 204,10 1/2\n"));
		assertEquals("ニュース速報", c.boardNames[1]);
		// Key 18 is RIGHT, which moves to the second menu page.
		run("key 18", "wait 200");
		assertEquals("鉄道総合", c.boardNames[0]);
		launch(3);
		assertTrue(out.toString().contains("setClockTick true"));
		assertEquals(0, c.boardCount);
	}

	@Test public void sleepWaitsForDownloadWakeAndExit() throws Exception {
		launch(0);
		run("event 4 0", "event 4 1");
		assertEquals(2, app.state);
		// With a non-null connection, event 4 0 must not print sleep; the sleep comes only when
		// download finishes and sets state 3.
		c.connection = new ByteArrayInputStream(new byte[0]);
		out.reset();
		run("event 4 0");
		assertFalse(out.toString().contains("sleep"));
		c.download();
		assertEquals(3, app.state);
		assertTrue(out.toString().contains("sleep"));
		// The option text sets values[90]=1, the exit mode that event 1 0 then acts on.
		run("key 3", "text 0 x=1,5,90=1", "soft 1", "event 1 0");
		assertTrue(IApplication.terminated);
	}

	@Test public void heldKeyRepeatsUntilReleased() throws Exception {
		launch(0);
		run("key 19 400", "wait 300", "key 17");
		assertEquals(1, c.values[11]);
	}

	@Test public void searchAndTextPanels() throws Exception {
		launch(0);
		run("key 1", "text 0 携帯", "soft 1", "wait 200");
		assertEquals(2, c.lines.length);
		run("key 7");
		assertEquals("file:stubs/bbs/0/subject.txt", box());
		run("soft 2", "key 5");
		assertTrue(box().endsWith("携帯アプリ総合 (300)\n"));
		assertEquals(0, c.modeFlags & (1 << 14));
	}

	@Test public void bookmarkEditExportImport() throws Exception {
		launch(0);
		// Key 0 switches to bookmarks so that key 2 is accepted.
		run("key 0", "key 2", "text 0 お気に入り", "text 1 5", "soft 1", "key 6");
		assertEquals("iB,お気に入り,0,0,5", box());
		run("text 0 xB,a,1,2,3", "soft 1");
		assertEquals("", c.bookmarkTitles[1]);
		// One a entry plus nine t entries fill all ten slots; z is 35 in base 36, which is checked
		// at bookmarks[5].
		String s = "iB,a,1,2,z";
		for(int i = 0; i < 9; i++) s += ",t,1,1,1";
		run("key 6", "text 0 " + s + ",x", "soft 1");
		assertEquals(35, c.bookmarks[5]);
		assertEquals("t", c.bookmarkTitles[9]);
		assertSame(c, Display.current);
	}

	@Test public void openUrlAndUnreadableUrl() throws Exception {
		launch(0);
		run("key 4", "text 0 file:stubs/bbs/101/subject.txt", "soft 1", "wait 200");
		assertEquals(2, c.lines.length);
		IApplication.sourceURL = "file:nowhere/";
		run("key 9", "wait 200");
		assertTrue((c.flags & (1 << 12)) != 0);
		assertEquals(3, c.boardCount);
	}
}
