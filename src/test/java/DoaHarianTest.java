/*
 * Starts DriverMidlet inside MicroEmulator's headless mode, then drives it through the emulator's
 * DisplayAccess by injecting key presses and releases and reading back the current Displayable and
 * the midlet's fields. Each test begins with start() or startToMenu(), which must come first
 * because every helper uses the midlet and display fields they set. Keys are sent as game actions
 * mapped to codes through the menu or page canvas. Most checks run only after settle() or
 * waitFor(), because key handling and screen changes happen later on the app's event thread.
 */
import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

//Runs the app as the phone does, in MicroEmulator's headless mode, and presses its keys
public class DoaHarianTest {
	DriverMidlet midlet;
	DisplayAccess display;

	void start() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "DriverMidlet"});
		midlet = (DriverMidlet) MIDletBridge.getCurrentMIDlet();
		display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		// A negative time means waiting up to 2 seconds for the screen to stop being null, i.e.
		// for the MIDlet's first setCurrent.
		waitFor(null, -2000);
		assertTrue(display.getCurrent() instanceof SplashScreen);
	}

	//Any key closes the splash at once
	void startToMenu() throws Exception {
		start();
		display.keyPressed(Canvas.KEY_NUM1);
		waitFor(midlet.menu, 500);
	}

	//Screen changes arrive a moment later; a negative time waits for any other screen
	void waitFor(Displayable screen, long millis) throws Exception {
		// For positive millis the loop runs while the screen differs from the target; for negative
		// millis it runs while the screen is still the given one. Zero skips both the wait and the
		// check.
		for (long end = System.currentTimeMillis() + Math.abs(millis); (display.getCurrent() == screen) == (millis < 0) && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		if (millis > 0) {
			assertSame(screen, display.getCurrent());
		}
	}

	//Keys are queued: wait until the app has handled them
	void settle() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// The latch counts down only when the event queue reaches this runnable, after the keys
		// queued before it; the test fails if that takes over 2 seconds.
		midlet.display.callSerially(done::countDown);
		assertTrue(done.await(2, TimeUnit.SECONDS));
	}

	void press(int gameAction, int times) throws Exception {
		for (int i = 0; i < times; i++) {
			display.keyPressed(midlet.menu.getKeyCode(gameAction));
		}
		settle();
	}

	void release(int keyCode) throws Exception {
		display.keyReleased(keyCode);
		settle();
		// Page tests press nothing: they act on release, and serviceRepaints flushes the repaint
		// that release triggers.
		display.serviceRepaints();
	}

	//Opens menu item (from the top) and returns the page shown
	Page open(int item) throws Exception {
		// UP stops at item 0 while DOWN wraps (see menuMovesAndWraps), so four UPs reach the top
		// from any of the five items.
		press(Canvas.UP, 4);
		press(Canvas.DOWN, item);
		press(Canvas.FIRE, 1);
		waitFor(midlet.page, 2000);
		return midlet.page;
	}

	Image paint(int numPage) {
		Image img = Image.createImage(midlet.page.getWidth(), midlet.page.getHeight());
		midlet.page.setPage(numPage);
		// Paints straight into an offscreen image the size of the page, so pixels can be read
		// without the emulator's screen.
		midlet.page.paint(img.getGraphics());
		return img;
	}

	int rgb(Image img, int x, int y) {
		int[] px = new int[1];
		img.getRGB(px, 0, 1, x, y, 1, 1);
		// Masks off the alpha byte so colours compare as plain 0xRRGGBB.
		return px[0] & 0xffffff;
	}

	@Test
	public void splashScrollsItsCreditsAndClosesByItself() throws Exception {
		start();
		SplashScreen splash = (SplashScreen) display.getCurrent();
		Graphics g = Image.createImage(splash.getWidth(), splash.getHeight()).getGraphics();
		// Keeps painting every 20 ms for up to 40 seconds, until the splash replaces itself with
		// the menu.
		for (long end = System.currentTimeMillis() + 40000; display.getCurrent() == splash && System.currentTimeMillis() < end;) {
			splash.paint(g); //every credit line, as it scrolls by
			Thread.sleep(20);
		}
		assertSame(midlet.menu, display.getCurrent());
	}

	@Test
	public void menuMovesAndWraps() throws Exception {
		startToMenu();
		Menu menu = midlet.menu;
		// Down three times from item 0 gives 3, and RIGHT moves one more to 4, the last item; one
		// more DOWN wraps to 0.
		press(Canvas.DOWN, 3);
		press(Canvas.RIGHT, 1);
		assertEquals(4, menu.vyber);
		assertEquals(menu.initY + 4 * menu.incr, menu.cursorY);
		press(Canvas.DOWN, 1);
		assertEquals(0, menu.vyber);
		assertEquals(menu.initY, menu.cursorY);
		press(Canvas.DOWN, 2);
		press(Canvas.LEFT, 1);
		assertEquals(1, menu.vyber);
		press(Canvas.UP, 2);
		assertEquals(0, menu.vyber);
		assertEquals(menu.initY, menu.cursorY);
	}

	@Test
	public void menuOpensEachPage() throws Exception {
		startToMenu();
		int[] pages = {1, 2, 3, 23};
		for (int i = 0; i < pages.length; i++) {
			assertEquals(pages[i], open(i).numPage);
			release(Canvas.KEY_NUM0);
			waitFor(midlet.menu, 2000);
		}
		// After the loop the menu is shown again; the 5 key there goes straight to page 23.
		display.keyPressed(Canvas.KEY_NUM5);
		waitFor(midlet.page, 2000);
		assertEquals(23, midlet.page.numPage);
	}

	void waitForExit() throws Exception {
		for (long end = System.currentTimeMillis() + 2000; MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void selesaiAndZeroEndTheApp() throws Exception {
		startToMenu();
		// Four DOWNs from item 0 select the last item, whose FIRE ends the app; the app is then
		// restarted to check that 0 on the menu also exits.
		press(Canvas.DOWN, 4);
		display.keyPressed(midlet.menu.getKeyCode(Canvas.FIRE));
		waitForExit();
		startToMenu();
		display.keyPressed(Canvas.KEY_NUM0);
		waitForExit();
	}

	@Test
	public void pageShowsTitlePictureWrappedTextAndBar() throws Exception {
		startToMenu();
		open(3);
		Image img = paint(23);
		int w = img.getWidth(), h = img.getHeight();
		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		assertEquals(0xdddddd, rgb(img, w / 2, font.getHeight() + 20)); //sim_23a.png under the title
		assertEquals(0x000099, rgb(img, w / 2, h - 3));
		boolean title = false;
		for (int x = 4; x < font.stringWidth("TENTANG") + 4; x++) {
			title |= rgb(img, x, font.getHeight() - 3) == 0;
		}
		assertTrue(title);
		img = paint(10); //long lines stay left of the right margin
		// The column two pixels from the right edge must keep the top row's colour over the first
		// 46/50 of the height, so no wrapped text reaches it.
		for (int y = 0; y < h * 46 / 50; y++) {
			assertEquals(rgb(img, w - 2, 0), rgb(img, w - 2, y));
		}
	}

	@Test
	public void pagesTurnWithinBounds() throws Exception {
		startToMenu();
		Page page = open(0);
		release(page.getKeyCode(Canvas.LEFT));
		// Key code -6 turns back and -7 forward; page 1 is the lower bound and 23, reached after
		// 30 forward turns, is the upper one.
		release(-6);
		assertEquals(1, page.numPage);
		release(-7);
		release(page.getKeyCode(Canvas.RIGHT));
		assertEquals(3, page.numPage);
		release(-6);
		assertEquals(2, page.numPage);
		for (int i = 0; i < 30; i++) {
			release(-7);
		}
		assertEquals(23, page.numPage);
	}

	@Test
	public void pageScrollsAndComesBack() throws Exception {
		startToMenu();
		Page page = open(1);
		// One scroll step is half the screen height plus 10 pixels; the second UP shows startY
		// stops at 0.
		int half = page.h / 2 + 10;
		release(page.getKeyCode(Canvas.DOWN));
		assertEquals(-half, page.startY);
		release(page.getKeyCode(Canvas.UP));
		release(page.getKeyCode(Canvas.UP));
		assertEquals(0, page.startY);
		for (int i = 0; i < 20; i++) {
			release(page.getKeyCode(Canvas.DOWN));
		}
		assertTrue(page.startY > -20 * half);
	}

	@Test
	public void zeroOnPageBackToMenuKeepsChoice() throws Exception {
		startToMenu();
		open(2);
		release(Canvas.KEY_NUM0);
		waitFor(midlet.menu, 2000);
		assertEquals(2, midlet.menu.vyber);
	}

	@Test
	public void parseTokenAndSplitReadPages() {
		// Tokens are numbered between '~' separators, so 1 is the text after the first '~'; an
		// index past the last token gives an empty string.
		assertEquals("a\r\nb\r\n", Page.parseToken("~a\r\nb\r\n~c~", 1));
		assertEquals("c", Page.parseToken("~a\r\nb\r\n~c~", 2));
		assertEquals("", Page.parseToken("~a\r\nb\r\n~c~", 3));
		assertArrayEquals(new String[] {"a\r", "b\r"}, Page.split("a\r\nb\r\n", "\n"));
		assertArrayEquals(new String[] {"c"}, Page.split("c", "\n"));
	}

	@Test
	public void wrapBreaksAtSpacesAndReturnsLastLine() throws Exception {
		startToMenu();
		Font font = Font.getDefaultFont();
		Graphics g = Image.createImage(100, 100).getGraphics();
		int fh = font.getHeight();
		assertEquals(10, TextWrapUtil.drawMultilineString(g, font, "ab cd", 0, 10, Graphics.TOP | Graphics.LEFT, font.stringWidth("ab cd")));
		assertEquals(10 + fh, TextWrapUtil.drawMultilineString(g, font, "ab cd ef", 0, 10, Graphics.TOP | Graphics.LEFT, font.stringWidth("ab cd")));
		// With room for "a b", "a" and "abcdefgh" each get their own line and "b" a third, so the
		// last line sits two font heights below 10; a word wider than the width is still drawn
		// whole.
		assertEquals(10 + 2 * fh, TextWrapUtil.drawMultilineString(g, font, "a abcdefgh b", 0, 10, Graphics.TOP | Graphics.LEFT, font.stringWidth("a b")));
		Image img = Image.createImage(10, 4);
		assertEquals(24, TextWrapUtil.drawWrapImage(g, img, 0, 20, 50));
	}
}
