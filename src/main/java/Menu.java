/*
 * Draws the main menu on a full-screen canvas and turns key presses into moves of a highlighted
 * row or a jump to a page. The row index vyber and the pixel position cursorY move together, with
 * cursorY kept at initY plus incr times vyber. Choosing a row passes its numeric code from
 * menuItems to the midlet's viewPage. The row at max is the exception: it ends the midlet instead.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu extends Canvas {
	//-----------------------------CONFIG MENU-----------------------------
	String judul = "DOA HARIAN";
	/**
	 * Index of the last row, which proceed treats as the exit row, so it must track the size of
	 * menuItems.
	 */
	int max = 4;  	// Indeks menu terakhir
	int min = 0;
	
	private boolean isMIDP2 = true;
	
    
	//Object Image
	    int noModule = 1;
		DriverMidlet midlet;
	    Image imCover;
		Image im = null;
		Image imHeadMenu = null;
		Image imBg = null;

		Image img_cursor;

		/**
		 * Top of the cursor image. With a 13-pixel font on a tall screen, row 2 sits at 60 + 26 =
		 * 86.
		 */
		int cursorY;
		int initY  = 60;

	    /**
	     * Row spacing; the constructor replaces this default with the height of font01.
	     */
	    int incr = 11;
	    int vyber = 0;
	    
	    String label;
	    String str_menu;
	    /**
	     * Row codes are parsed with Integer.parseInt, so each row except the one at max needs a
	     * numeric code.
	     */
	    String menuItems[][] = { {"Pengantar", "1"},
	    	 				     {"Panduan Aplikasi", "2"},
	    	 				     {"Doa Sehari-hari", "3"},
	    	  			     {"Tentang", "23"},
	    	 				     {"Selesai", ""},
	    	 				 };
	    
	//SETUP FONT
		private Font font01 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL); 
		private Font font02 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	
	
	public Menu(DriverMidlet midlet) {
		incr = this.font01.getHeight();
		if (this.isMIDP2) {
			setFullScreenMode(true);
		}
		
		this.midlet = midlet;
		
		// Taller screens get the header image, small ones the cover image
		try{
			if(this.getHeight() > 130) {
				this.imHeadMenu = Image.createImage("/imgMenu.png");
			} else {
				this.im = Image.createImage("/cover.png");
				initY  = 10;
			}
		}catch (Exception e){
			System.err.println("Msg: "+e.toString());
		}
		try{
			this.imCover = Image.createImage("/new.png");
			this.imBg = Image.createImage("/bg.png");
		}
		catch (Exception e){
			// Missing images are ignored
		}

		
		cursorY = initY;
		
	}
	
	public void paint(Graphics g) {
		g.setColor(153,255,102);
		g.setColor(102, 205, 51);
	    for (int i = 1; i <= getHeight(); i = i+5){
	    	g.drawImage(imBg, 0, i, Graphics.TOP | Graphics.LEFT);
	    }
		

		
		
		g.setFont(this.font01);
		
		g.setColor(0, 0, 0);
		
		g.setColor(0, 0, 250);
		g.setFont(this.font02);
		// Centers the title at about 8 pixels per character: 10 characters on a 176-pixel screen
		// give x = 88 - 40 = 48.
		g.drawString(judul, (getWidth() /2) - (judul.length() * 4), 40, Graphics.TOP | Graphics.LEFT); 
		
		
		g.setFont(this.font01);
		
		if(imHeadMenu != null) {
			g.drawImage(imHeadMenu, getWidth()/2, 3, Graphics.TOP | Graphics.HCENTER);
		}
		
		g.setColor(0, 105, 50);
		g.drawLine(0, getHeight()-2, getWidth(), getHeight()-2);
		g.drawLine(0, getHeight()-3, getWidth(), getHeight()-3);
		g.drawLine(0, getHeight()-4, getWidth(), getHeight()-4);
		g.drawImage(imCover, 2, cursorY, Graphics.TOP | Graphics.LEFT);
	
		g.setColor(0,0,102);
		for (int i=0; i <= max; i++)
		{
			    g.drawString(menuItems[i][0], 22, initY+incr*i, Graphics.TOP | Graphics.LEFT);

		}
		
		g.setColor(255,0,0);
		// Redraws the highlighted row in red over its normal-colored label.
		g.drawString(menuItems[vyber][0], 22, initY+incr*vyber, Graphics.TOP | Graphics.LEFT);
		g.setColor(0,0,102);
	}		
	
	protected void keyPressed(int keyCode) {
		
        int key = getGameAction(keyCode);
        // Raw codes are checked first. 5 selects and returns, so the same press is not also read
        // as a game action, while 0 exits and still falls through to the second switch.
        switch (keyCode) { // Special key
            case KEY_NUM5:
            	//Pilih menu dengan ok/5/ go
            	proceed();
                return;
            case KEY_NUM0:
            	midlet.destroyApp(true);
                break;
            default:
                // Do nothing
        }
        switch (key) { // Non-Special key
            case Canvas.DOWN:
            case Canvas.RIGHT:
            	right(); 
            	break;
            case Canvas.UP:
            case Canvas.LEFT:
            	left(); 
            	break;
            case Canvas.FIRE: // Enter Key pressed
            	proceed();
            	break;
            default:
                // Do nothing
        }
    
	} 
	
	//-----------------------------------------
	public void left(){
		// Moving up from the first row does not wrap; it keeps row min and snaps cursorY back to
		// initY.
		if (vyber > min){
			cursorY = cursorY-incr;
			vyber--;
			repaint();
		}	
		else 
		{
			cursorY = initY;
			vyber = min;
			repaint();
		}			
	}
	
	public void right(){
		// Moving down past the last row wraps to row min at initY.
		if (vyber < max){
			cursorY = cursorY+incr;
			vyber++;
			repaint();
		}	
		else
		{
			cursorY = initY;
			vyber = min;
			repaint();
		}			
	}
	
	
	
	//////////////////
	public void proceed() {
		if (vyber == max) {
			midlet.destroyApp(true);	
		}
		else{
			noModule = vyber+1;
			
			// Passes 1 and this row's parsed code to viewPage, e.g. 1 and 23 for Tentang.
			midlet.viewPage(1, Integer.parseInt(menuItems[vyber][1]));		}
		
	}
	
	
	
	
	
}
