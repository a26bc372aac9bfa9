import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextWrapUtil {

	//Gambar teks yang dipotong di spasi menjadi baris selebar width; kembalikan y baris terakhir
	public static int drawMultilineString(Graphics g, Font font, String text, int x, int y, int anchor, int width) {
		g.setFont(font);
		String line = "";
		int start = 0;
		// The <= lets the text after the last space through; empty text still draws one empty
		// line.
		while (start <= text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			// A word wider than width is never split; it gets a line of its own.
			if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
				g.drawString(line, x, y, anchor);
				y += font.getHeight();
				line = word;
			}
			else {
				line = (line.length() > 0) ? line + " " + word : word;
			}
			start = end + 1;
		}
		g.drawString(line, x, y, anchor);
		return y;
	}

	//Gambar image di tengah lebar width, atasnya di y; kembalikan y di bawahnya
	public static int drawWrapImage(Graphics g, Image img, int x, int y, int width) {
		g.drawImage(img, x + (width - img.getWidth()) / 2, y, Graphics.TOP | Graphics.LEFT);
		return y + img.getHeight();
	}
}
