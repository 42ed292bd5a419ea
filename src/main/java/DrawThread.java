/*
 * Runs background work for MainCanvas and wraps its drawing calls. run does one job chosen by
 * modeFlags bits, clearing the bit first: a download followed by a board list parse, a held-key
 * repeat, or a plain download. The draw methods forward to graphics, which must be set before use.
 */
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;

public class DrawThread extends Thread {
	public Font font;
	public Graphics graphics;
	public MainCanvas canvas;
	// コンストラクタ
	public DrawThread(){}
	public DrawThread(MainCanvas c) {
		canvas = c;
	}
	// スレッドの本体
	public void run() {
		// HTMLのダウンロード
		if((canvas.modeFlags & 0x00100000) != 0) {
			canvas.modeFlags &= ~0x00100000;
			canvas.download();
			// 板一覧解析
			if((canvas.flags & (1 << 12)) == 0) {
				canvas.taskFlags |= (1 << 4);
				canvas.parseBoardList();
			}
		}
		// キーが押されている間の繰り返し処理
		else if((canvas.modeFlags & 0x00200000) != 0) {
			canvas.modeFlags &= ~0x00200000;
			int keyCode = canvas.values[83];
			// Repeats the key in values[83] while flags bit 25 stays set and the key is held,
			// pausing values[82]*3 between repeats.
			while(((canvas.flags & (1 << 25)) != 0) && ((canvas.getKeypadState() & keyCode) != 0)) {
				canvas.processKey(keyCode);
				canvas.pause(canvas.values[82] * 3);
			}
			// XOR toggles bit 25 rather than clearing it.
			canvas.flags ^= (1 << 25);
		}
		else canvas.download();
	}

	// --- 描画関連 ---

	public void drawRect(int x, int y, int w, int h) {
		graphics.drawRect(x, y, w, h);
	}
	public void fillRect(int x, int y, int w, int h) {
		graphics.fillRect(x, y, w, h);
	}
	public void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(x1, y1, x2, y2);
	}
	public void setFont(Font f) {
		font = f;
		graphics.setFont(f);
	}
	public void setColor(int rgb) {
		graphics.setColor(rgb);
	}
	public void setRgbColor(int r, int g, int b) {
		setColor(Graphics.getColorOfRGB(r, g, b));
	}
	// align: 8 で右寄せ, 0x10 で上端基準
	public void drawText(String str, int x, int y, int align) {
		// Align 8 makes x the right edge; 0x10 makes y the top. Both need font from setFont.
		if((align & 8) != 0) x -= font.stringWidth(str);
		if((align & 0x10) != 0) y += font.getAscent();
		graphics.drawString(str, x, y);
	}
}
