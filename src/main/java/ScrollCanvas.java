import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

//Canvas yang bisa digulir: startY posisi gulir (0 = paling atas, negatif ke bawah),
//startX margin kiri, w lebar teks, h tinggi layar
public abstract class ScrollCanvas extends Canvas implements CommandListener {
	int startX = 0;
	int startY = 0;
	int w;
	int h;
	private int leftMargin = 0;
	private int rightMargin = 0;

	//Ukuran layar dibaca saat ditampilkan, setelah setFullScreenMode
	protected void showNotify() {
		sizeChanged(getWidth(), getHeight());
	}

	//Set skrin ke posisi paling atas
	public void reset() {
		startY = 0;
	}

	public void setLeftMargin(int margin) {
		leftMargin = margin;
		// Recompute at once so startX and w follow the new margin before the next showNotify.
		sizeChanged(getWidth(), getHeight());
	}

	public void setRightMargin(int margin) {
		rightMargin = margin;
		sizeChanged(getWidth(), getHeight());
	}

	protected void sizeChanged(int width, int height) {
		startX = leftMargin;
		// Text width leaves out both margins, e.g. width 240 with margins 4 and 6 gives startX 4
		// and w 230.
		w = width - leftMargin - rightMargin;
		h = height;
	}

	public void commandAction(Command c, Displayable d) {
		// Tidak ada Command
	}
}
