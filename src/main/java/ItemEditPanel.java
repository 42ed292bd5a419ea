/*
 * Builds one text-entry panel whose contents depend on which MainCanvas flag bit is set: thread
 * search, bookmark edit, extended option, or the modeFlags modes for URL entry, a text box,
 * export/import and a post URL. The constructor tests these bits in a fixed order, so the first
 * set bit wins, and softKeyPressed tests the same bits to act on soft key 1. Either soft key then
 * clears all of them and returns the display to the canvas with a full redraw.
 */
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.HTMLLayout;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

public class ItemEditPanel extends Panel implements SoftKeyListener {
	public ItemEditPanel(MainCanvas c) {
		canvas = c;
		// Index is values[67]+values[68] with modeFlags bit 10, else values[10]+values[11]; it
		// selects the bookmark or board entry the panel works on.
		if((canvas.modeFlags & (1 << 10)) != 0) index = canvas.values[67] + canvas.values[68];
		else index = canvas.values[10] + canvas.values[11];

		// レイアウトマネージャ
		HTMLLayout lm = new HTMLLayout();

		// 構築するもの
		if((canvas.flags & (1 << 26)) != 0) {
			setTitle("ｽﾚｯﾄﾞ検索");
			if((canvas.modeFlags & (1 << 10)) != 0) {
				// Bookmarks holds three ints per entry: board number at index*3, thread at +1,
				// post at +2.
				boardNumber = canvas.bookmarks[index * 3];
				promptLabel = new Label("板番号:" + boardNumber);
			} else {
				// For example values[22]=1, values[23]=2 and index 5 give board 305.
				boardNumber = 100 * (canvas.values[22] + canvas.values[23]) + index;
				promptLabel = new Label("板名:" + canvas.boardNames[index]);
			}
			extraLabel = new Label("ｷｰﾜｰﾄﾞ");
			mainBox = new TextBox("", 20, 1, TextBox.DISPLAY_ANY);
		}
		else if((canvas.flags & (1 << 18)) != 0) {
			setTitle("ﾌﾞｯｸﾏｰｸの編集");
			promptLabel = new Label("ﾀｲﾄﾙ");
			mainBox = new TextBox(canvas.bookmarkTitles[index], 20, 5, TextBox.DISPLAY_ANY);
			extraLabel = new Label("ﾚｽ番号(1-999)");
			// The box allows three digits, matching the 1-999 range in the label.
			postNumberBox = new TextBox("" + canvas.bookmarks[index * 3 + 2], 3, 1, TextBox.DISPLAY_ANY);
			postNumberBox.setInputMode(TextBox.NUMBER);
			boardIdLabel = new Label("板番号(変更不要)");
			boardIdBox = new TextBox("" + canvas.bookmarks[index * 3], 6, 1, TextBox.DISPLAY_ANY);
			boardIdBox.setInputMode(TextBox.NUMBER);
			threadIdLabel = new Label("ｽﾚ番号(変更不要)");
			threadIdBox = new TextBox("" + canvas.bookmarks[index * 3 + 1], 16, 1, TextBox.DISPLAY_ANY);
			threadIdBox.setInputMode(TextBox.NUMBER);
		}
		else if((canvas.flags & (1 << 28)) != 0) {
			setTitle("拡張ｵﾌﾟｼｮﾝ");
			promptLabel = new Label("設定");
			mainBox = new TextBox(canvas.extOption, 30, 5, TextBox.DISPLAY_ANY);
		}
		else if((canvas.modeFlags & (1 << 12)) != 0) {
			setTitle("URL指定");
			promptLabel = new Label("ｽﾚ･板のURL");
			mainBox = new TextBox("http://", 30, 5, TextBox.DISPLAY_ANY);
		}
		else if((canvas.modeFlags & (1 << 13)) != 0) {
			setTitle("ﾃｷｽﾄﾎﾞｯｸｽ");
			promptLabel = new Label("");
			mainBox = new TextBox("", 30, 10, TextBox.DISPLAY_ANY);
		}
		else if((canvas.modeFlags & (1 << 25)) != 0) {
			setTitle("ｴｸｽ/ｲﾝﾎﾟｰﾄ");
			promptLabel = new Label("");
			mainBox = new TextBox("", 30, 10, TextBox.DISPLAY_ANY);
		}
		else if((canvas.modeFlags & (1 << 14)) != 0) {
			setTitle("書込画面のURL");
			promptLabel = new Label("URL");
			mainBox = new TextBox("", 30, 10, TextBox.DISPLAY_ANY);
		}

		// パネルに設定
		setLayoutManager(lm);
		add(promptLabel);
		lm.br();
		// Search puts the keyword label between prompt and box; other modes place the box right
		// after the prompt.
		if((canvas.flags & (1 << 26)) != 0) {
			add(extraLabel);
			lm.br();
			add(mainBox);
		} else add(mainBox);
		if((canvas.flags & (1 << 18)) != 0) {
			lm.br();
			add(extraLabel);
			add(postNumberBox);
			lm.br();
			add(boardIdLabel);
			lm.br();
			add(boardIdBox);
			lm.br();
			add(threadIdLabel);
			lm.br();
			add(threadIdBox);
		}

		// その他設定
		mainBox.requestFocus();
		// Text box and post URL modes get no soft key 1 label, and soft key 1 does nothing for
		// them.
		if(((canvas.flags & (1 << 26)) != 0) || (canvas.modeFlags & ((1 << 12) | (1 << 25))) != 0)
			setSoftLabel(SOFT_KEY_1, "実行");
		else if((canvas.flags &(1 << 18 | 1 << 28)) != 0) 
			setSoftLabel(SOFT_KEY_1, "更新");
		setSoftLabel(SOFT_KEY_2, "取消");
		setSoftKeyListener(this);
	}

	// ソフトキーが離された
	public void softKeyReleased(int sKey) {
	}
	// ソフトキーが押された
	public void softKeyPressed(int sKey) {
		if(sKey == SOFT_KEY_1) {
			if((canvas.flags & (1 << 26)) != 0) {
				// Search sets flags bit 27, passes the board name (null when from a bookmark) and
				// keyword in requestArgs, then requests and starts the worker thread.
				canvas.flags |= (1 << 27);
				canvas.requestArgs[8] = (canvas.modeFlags & (1 << 10)) != 0 ? null : canvas.boardNames[index];
				canvas.requestArgs[6] = mainBox.getText();
				canvas.request(4, boardNumber, 1, 0, 0);
				canvas.startThread();
			} else if((canvas.flags & (1 << 18)) != 0) {
				// Bookmarks are numbered from one here. A box that is not a number drops the edit.
				try { canvas.setBookmark(index + 1, mainBox.getText(), Integer.parseInt(boardIdBox.getText()), Integer.parseInt(threadIdBox.getText()), Integer.parseInt(postNumberBox.getText())); } catch(Exception e) {}
			}
			else if((canvas.flags & (1 << 28)) != 0) {
				canvas.extOption = mainBox.getText();
				canvas.applyExtOption();
			}
			else if((canvas.modeFlags & (1 << 12)) != 0) {
				// Bit 8 is set before openUrl so the started thread sees it.
				canvas.modeFlags |= (1 << 8);
				canvas.openUrl(mainBox.getText(), 0);
				canvas.startThread();
			}
			else if((canvas.modeFlags & (1 << 25)) != 0) {
				// Import text is "iB" then groups of title and three base-36 numbers for board,
				// thread and post; "iB,t,a,b,c" gives board 10, thread 11, post 12.
				String[] params = canvas.split(mainBox.getText(), ',');
				if(params[0].equals("iB")) try {
					// 4項目ずつブックマークとして取り込む
					for(index = 1; index < params.length;) {
						// A negative result from setBookmark or a bad group ends the import.
						if(canvas.setBookmark(0, params[index], Integer.parseInt(params[index + 1], 36), Integer.parseInt(params[index + 2], 36), Integer.parseInt(params[index + 3], 36)) < 0) break;
						index += 4;
					}
				} catch(Exception e) {}
			}
		}
		// Runs for cancel too, so both keys leave every panel mode.
		canvas.flags &= ~((1 << 18) | (1 << 26) | (1 << 28));
		canvas.modeFlags &= ~((1 << 12) | (1 << 13) | (1 << 14) | (1 << 25));
		Display.setCurrent(canvas);
		canvas.drawFlags |= 0x01000000;	// 最初から描画
	}

	public Label promptLabel;
	public Label extraLabel;
	public Label boardIdLabel;
	public Label threadIdLabel;
	public TextBox mainBox;
	public TextBox postNumberBox;
	public TextBox boardIdBox;
	public TextBox threadIdBox;
	/**
	 * Import reuses index as its loop counter.
	 */
	public int index;
	public int boardNumber;
	public MainCanvas canvas;
}
