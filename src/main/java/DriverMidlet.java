import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class DriverMidlet extends MIDlet {
	Display display;
	Menu menu;
	Page page;

	public void startApp() {
		//Hanya pada start pertama; setelah pauseApp semuanya tetap
		if (display == null) {
			display = Display.getDisplay(this);
			menu = new Menu(this);
			page = new Page(this);
			new SplashScreen(display, menu);
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	//Tampilkan halaman numPage dari modul numModule
	public void viewPage(int numModule, int numPage) {
		page.setModule(numModule);
		page.viewPage(numPage);
		// One Page object serves every module: the module is switched first, then the page is
		// loaded, then shown.
		display.setCurrent(page);
	}

	public void viewMenu() {
		display.setCurrent(menu);
	}
}
