/*
 * Shows one of three scrolling lists on the phone screen: board names parsed from the menu page,
 * lines of a downloaded text, or bookmark titles. Its state lives in public bit sets and the
 * values array, where each list keeps its top row at values[listTop] and its on-screen cursor row
 * at values[listTop + 1]. Key handlers and loadBoardList set flag bits and then start a
 * DrawThread. download reads url into data, and parseBoardList cuts data into pages of board
 * names. paint picks the list again through list() on every call.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.io.Connector;
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;

public class MainCanvas extends Canvas {
	public AppEntry app;
	public int flags;
	public int modeFlags;
	public int taskFlags;
	public int drawFlags;
	// 10,11 板一覧の先頭行と画面上の行, 22+23 ページ, 30,31 ﾃｷｽﾄ, 67,68 ﾌﾞｯｸﾏｰｸ, 82 ﾘﾋﾟｰﾄ間隔, 90 終了ﾓｰﾄﾞ
	public int[] values = new int[100];
	/**
	 * Three ints per slot (board, thread, post) at n*3 to n*3+2, one slot for each bookmarkTitles
	 * entry.
	 */
	public int[] bookmarks = new int[30];
	public String[] bookmarkTitles = new String[10];
	public String[] boardNames = new String[100];
	public int boardCount;
	public int pageCount;
	public String[] requestArgs = new String[10];
	public String extOption = "";
	public InputStream connection;
	public String url;
	public String data;
	public String[] lines = new String[0];
	public String title;
	public int listTop;
	public int listCount;
	public DrawThread drawer = new DrawThread();

	// コンストラクタ
	public MainCanvas(AppEntry a) {
		app = a;
		values[82] = 50;
		// Empty titles mark free slots, and both setBookmark and the key 6 export call length() on
		// them, so none may be null.
		for(int i = 0; i < bookmarkTitles.length; i++) bookmarkTitles[i] = "";
	}

	public int getExitMode() {
		return values[90];
	}

	// 描画
	public void paint(Graphics g) {
		if(app.state == 5 || (drawFlags & 0x20000000) != 0) {
			app.terminate();
			return;
		}
		if(app.state <= 1) {	// STATE_INIT, STATE_START
			app.state = 2;	// STATE_NONE
			// Only the first paint after start loads the board list; state 2 keeps later paints
			// from loading it again.
			loadBoardList();
		}
		drawFlags &= ~0x01000000;
		DrawThread d = drawer;
		d.graphics = g;
		d.setFont(Font.getDefaultFont());
		int w = getWidth(), h = d.font.getHeight();
		String[] list = list();
		// Status precedence is an open connection, then parsing (taskFlags bit 4), then an error
		// (flags bit 12), else the 1-based page, e.g. values[22]=0, values[23]=1 and two pages
		// give 2/2.
		String s = connection != null ? "通信中" : (taskFlags & (1 << 4)) != 0 ? "解析中" : (flags & (1 << 12)) != 0 ? "ｴﾗｰ" : (values[22] + values[23] + 1) + "/" + pageCount;
		d.setRgbColor(255, 255, 255);
		d.fillRect(0, 0, w, getHeight());
		d.setRgbColor(0, 0, 0);
		d.drawText(listTop == 30 ? title : listTop == 67 ? "ﾌﾞｯｸﾏｰｸ" : "板一覧", 0, 0, 0x10);
		d.drawText(s, w, 0, 8 | 0x10);
		d.drawLine(0, h, w, h);
		for(int i = 0, n = rows(); i < n && values[listTop] + i < listCount; i++) d.drawText(list[values[listTop] + i], 0, h * (i + 1) + 1, 0x10);
		d.drawRect(0, h * (values[listTop + 1] + 1), w - 1, h);
	}

	// 表示中の一覧 (listTop: values の添字)
	public String[] list() {
		listTop = (modeFlags & (1 << 8)) != 0 ? 30 : (modeFlags & (1 << 10)) != 0 ? 67 : 10;
		String[] list = listTop == 30 ? lines : listTop == 67 ? bookmarkTitles : boardNames;
		// boardNames always has length 100, so its count comes from boardCount; the bookmark list
		// always counts all 10 slots, empty ones included.
		listCount = listTop == 10 ? boardCount : list.length;
		return list;
	}

	public int rows() {
		// One row goes to the header; e.g. a 240-pixel screen with a 12-pixel font gives 19 list
		// rows.
		return getHeight() / Font.getDefaultFont().getHeight() - 1;
	}

	// キーイベント
	public void processEvent(int type, int param) {
		if(type != Display.KEY_PRESSED_EVENT) return;
		if(param == Display.KEY_UP || param == Display.KEY_DOWN) {
			if((flags & (1 << 25)) == 0) {
				values[83] = 1 << param;
				flags |= (1 << 25);
				modeFlags |= 0x00200000;
				startThread();
			}
		} else processKey(1 << param);
	}

	// キー処理 (k: キーのビット)
	public void processKey(int k) {
		list();
		// i is the absolute list index under the cursor, and p is the 0-based page shown.
		int a = listTop, i = values[a] + values[a + 1], p = values[22] + values[23];
		int d = (k & (1 << Display.KEY_UP)) != 0 ? -1 : (k & (1 << Display.KEY_DOWN)) != 0 ? 1 : 0;
		if(i + d >= 0 && i + d < listCount) {
			values[a + 1] += d;
			// 画面外ならスクロール
			if(values[a + 1] < 0 || values[a + 1] >= rows()) {
				// E.g. with 19 rows, cursor row 18 and DOWN, the row becomes 19, is put back to
				// 18, and the top moves down one, so the list scrolls.
				values[a + 1] -= d;
				values[a] += d;
			}
		}
		d = (k & (1 << Display.KEY_LEFT)) != 0 ? -1 : (k & (1 << Display.KEY_RIGHT)) != 0 ? 1 : 0;
		if(d != 0 && p + d >= 0 && p + d < pageCount) {
			values[23] += d;
			loadBoardList();
		}
		if((k & (1 << Display.KEY_0)) != 0) {
			if((modeFlags & (1 << 8)) != 0) modeFlags &= ~(1 << 8);
			else modeFlags ^= (1 << 10);
		}
		if((k & (1 << Display.KEY_1)) != 0) edit(1 << 26, 0, null);
		if((k & (1 << Display.KEY_2)) != 0 && (modeFlags & (1 << 10)) != 0) edit(1 << 18, 0, null);
		if((k & (1 << Display.KEY_3)) != 0) edit(1 << 28, 0, null);
		if((k & (1 << Display.KEY_4)) != 0) edit(0, 1 << 12, null);
		if((k & (1 << Display.KEY_5)) != 0) {
			String s = "";
			for(i = 0; i < lines.length; i++) s += lines[i] + "\n";
			edit(0, 1 << 13, s);
		}
		if((k & (1 << Display.KEY_6)) != 0) {
			// The export is iB followed by each titled slot's title and its three numbers in base
			// 36, e.g. iB,お気に入り,0,0,5; untitled slots are left out.
			String s = "iB";
			for(i = 0; i < bookmarks.length; i++) {
				if(bookmarkTitles[i / 3].length() == 0) continue;
				if(i % 3 == 0) s += "," + bookmarkTitles[i / 3];
				s += "," + Integer.toString(bookmarks[i], 36);
			}
			edit(0, 1 << 25, s);
		}
		if((k & (1 << Display.KEY_7)) != 0) edit(0, 1 << 14, url);
		if((k & (1 << Display.KEY_9)) != 0) loadBoardList();
		repaint();
	}

	public void edit(int f, int m, String text) {
		flags |= f;
		modeFlags |= m;
		ItemEditPanel p = new ItemEditPanel(this);
		if(text != null) p.mainBox.setText(text);
		Display.setCurrent(p);
	}

	// 板一覧の読み込み
	public void loadBoardList() {
		// Clearing bit 8 means download does not turn the menu into lines, unless a search (flags
		// bit 27) is pending.
		modeFlags &= ~(1 << 8);
		url = app.getSourceURL() + "bbsmenu.html";
		modeFlags |= 0x00100000;
		startThread();
	}

	// ダウンロード
	public void download() {
		try {
			connection = Connector.openInputStream(url);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for(int b; (b = connection.read()) >= 0;) out.write(b);
			data = new String(out.toByteArray());
			flags &= ~(1 << 12);
		} catch(Exception e) {
			flags |= (1 << 12);
		}
		try {
			connection.close();
		} catch(Exception e) {}
		connection = null;
		// 後回しにしたスリープ
		if(app.state == 4) {	// STATE_SLEEP_WAIT
			app.state = 3;	// STATE_SLEEP
			app.sleep();
		}
		// URL指定, スレッド検索の結果
		if((flags & (1 << 12)) == 0 && ((modeFlags & (1 << 8)) | (flags & (1 << 27))) != 0) {
			// A search keeps the non-empty lines that contain requestArgs[6]; otherwise the key is
			// empty and every non-empty line is kept.
			String key = (flags & (1 << 27)) != 0 ? requestArgs[6] : "";
			String[] s = split(data, '\n');
			Vector v = new Vector();
			for(int i = 0; i < s.length; i++) if(s[i].length() > 0 && s[i].indexOf(key) >= 0) v.addElement(s[i]);
			lines = new String[v.size()];
			v.copyInto(lines);
			title = (flags & (1 << 27)) != 0 && requestArgs[8] != null ? requestArgs[8] : url;
			values[30] = values[31] = 0;
			modeFlags |= (1 << 8);
		}
		// Bit 27 is cleared even after a failed download, so a search key is not applied to a
		// later one.
		flags &= ~(1 << 27);
		repaint();
	}

	// 板一覧解析: <B> で1ページ, <A ...> が板
	public void parseBoardList() {
		int page = -1, n = 0, want = values[22] + values[23];
		// i is just past a '<', j is just past the next '>', and e is at the following '<'. The
		// loop ends when any of these is missing, so a tag with no later '<' is never read.
		for(int i = 0, j, e; (i = data.indexOf('<', i) + 1) > 0 && (j = data.indexOf('>', i) + 1) > 0 && (e = data.indexOf('<', j)) >= 0;) {
			String tag = data.substring(i, j).toUpperCase();
			// Tags are upper-cased and keep their closing '>', so <b> counts too. The first B tag
			// starts page 0, and anchors before it fall on page -1.
			if(tag.equals("B>")) page++;
			else if(tag.startsWith("A ") && page == want && n < boardNames.length) boardNames[n++] = data.substring(j, e);
		}
		pageCount = page + 1;
		boardCount = n;
		values[10] = values[11] = 0;
		taskFlags &= ~(1 << 4);
		repaint();
	}

	// 種別4: スレッド一覧
	public void request(int type, int board, int thread, int from, int to) {
		url = app.getSourceURL() + board + "/subject.txt";
	}

	public void openUrl(String u, int mode) {
		url = u;
	}

	// n: 1からの番号, 0で最初の空き. 無ければ負
	public int setBookmark(int n, String t, int board, int thread, int post) {
		// E.g. n=0 with slot 0 titled and slot 1 empty picks slot 1; n=3 picks slot 2 and fills
		// bookmarks[6] to [8].
		if(n == 0) while(n < bookmarkTitles.length && bookmarkTitles[n].length() > 0) n++;
		else n--;
		if(n >= bookmarkTitles.length) return -1;
		bookmarkTitles[n] = t;
		bookmarks[n * 3] = board;
		bookmarks[n * 3 + 1] = thread;
		bookmarks[n * 3 + 2] = post;
		return n;
	}

	// n=v,... で values[n] = v
	public void applyExtOption() {
		String[] s = split(extOption, ',');
		for(int i = 0; i < s.length; i++) {
			try {
				String[] v = split(s[i], '=');
				// Bad entries are skipped. With x=1,5,90=1, x=1 fails parseInt and 5 has no v[1],
				// so only values[90]=1 is set; an index outside 0..99 is skipped too.
				values[Integer.parseInt(v[0])] = Integer.parseInt(v[1]);
			} catch(Exception e) {}
		}
	}

	/**
	 * Unlike String.split, empty fields are kept, trailing ones too: a,,b, gives a, empty, b,
	 * empty, and an empty string gives one empty field.
	 */
	public String[] split(String s, char c) {
		Vector v = new Vector();
		int i = 0;
		for(int j; (j = s.indexOf(c, i)) >= 0; i = j + 1) v.addElement(s.substring(i, j));
		v.addElement(s.substring(i));
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}

	public void pause(int ms) {
		try {
			Thread.sleep(ms);
		} catch(Exception e) {}
	}

	public void startThread() {
		new DrawThread(this).start();
	}
}
