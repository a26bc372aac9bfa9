/*
 * Shows one page of text at a time from the tilde-separated resource /sim.txt, plus optional
 * images named after the page number, on a canvas built on ScrollCanvas. setPage picks the page's
 * token with parseToken, splits it into lines and loads its images. paint then lays the lines out
 * through TextWrapUtil, feeding the y returned by each call into the next. Key releases move
 * between pages within min and max, scroll startY by half the view plus 10 pixels, or return to
 * the menu, and keyReleased always ends with a repaint.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Page extends ScrollCanvas {

	private CommandListener comm; 
	
	private int y;

	/**
	 * Cleared at the start of every paint and checked in keyReleased, where true pushes the view
	 * back down by one scroll step.
	 */
	boolean off = false;
	
	private String sample2
	  ;
  
	private String footer = "   - pocketstudy.example -";
    private Font font01 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM); 
    private Font font02 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Font font03 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
    private Font font04 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC | Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
    private Font font05 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
	private Font font06 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	
	/**
	 * Number of the page on show; setPage may lower it when the requested page has no text.
	 */
	int numPage = 1;
	/**
	 * Next-page keys stop here, so page 42 is reachable and 43 is not.
	 */
	int max = 42; //Halaman terakhir
	int min = 1;
	int numModule = 1;
	
	Image im = null;
	Image im2 = null;
	Image im3;
	Image imBg;
	String[] content;
	
	DriverMidlet midlet;

	public Page(DriverMidlet midlet) {
		
		super();
		this.midlet = midlet;
		setFullScreenMode(true);
		setCommandListener(this);
		// setPage loads page 1's own images, but the next line replaces im with /head.png, so
		// until another setPage the first page shows that image.
		setPage(numPage);
	    im = loadImageFile("/head.png");
	    im3 = loadImageFile("/ico.png");
	    imBg = loadImageFile("/back.png");
	    
	}

	//Function untuk menentukan modul mana yg sdg aktif
	public void setModule(int numModule){
		this.numModule = numModule;
	}	
	
	//Load the content of the given page; an empty page falls back to the previous one.
	public void setPage(int numPage){
		
		// Stored before the emptiness check; on fallback the recursive call overwrites it with the
		// lower number.
		this.numPage = numPage;
		super.reset(); //Set skrin ke posisi paling atas
		startY = 0; //Set ke posisi paling atas
		
		//Get the text of this page from sim.txt
		String pageText = this.parseToken(this.loadTextFile("/sim.txt"), numPage);
		
		//An empty text means there is no such page, so show the previous one.
		if (pageText.equals(""))
		{	numPage--;
			// Goes through viewPage, which calls setPage again, so the fallback repeats until a
			// page with text is found.
			this.viewPage(numPage);
		}
		else
		{	
			// Missing images stay null and paint skips them; page 5, for example, uses /sim_5a.png
			// and /sim_5b.png.
			im = loadImageFile("/sim_"+numPage+"a.png");
			im2 = loadImageFile("/sim_"+numPage+"b.png");
			
			content = null;
			content = this.split(pageText, "\n");
		}
	}
	
	//Reset the scroll position, load the page and redraw it
	public void viewPage(int numPage){
		super.reset();//Set the screen to the top most position
		startY = 0; //Set to the Top
		this.setPage(numPage);
		this.repaint();
	}
	
	protected void paint(Graphics g) {

		int originalX;

	
		g.setColor(0xffffff);
		g.fillRect(0, 0, w+4, h*2);		
		
		g.setColor(250, 250, 220);
		g.fillRect(0, 0, w+4, 20);		
		
		// Only screens wider than 128 pixels get the side bands: one right of the text width w and
		// a 4-pixel strip at the left.
		if (this.getWidth() > 128)
		{
		  g.setColor(227,224,152);
		  g.fillRect(w,0,w,h*2);
		  g.fillRect(0,0,4,h*2);
		}
		
		g.setColor(0);
		// Every line starts from the same x, and y starts at startY, so the whole text moves with
		// the scroll state.
		originalX = this.startX; //Paparkan text sekali di kiri, then update.
		this.y = this.startY;
	    this.off = false;

	    for (int i = 0; i < this.content.length;i++) {
	    	String tajuk = this.content[i];

	    
		    // The first line is the title: it is shown in upper case and followed by the page's
		    // first image when that loaded.
		    if (i == 0)
		    {
			    tajuk = tajuk.toUpperCase();
			    this.setLeftMargin(4);
			    this.setRightMargin(4);
			
			    // Each call returns the y below the text it drew. The substring drops each line's
			    // final character, which for CRLF text is the carriage return.
			    y = TextWrapUtil.drawMultilineString(g, font06,tajuk.substring(0, tajuk.length()-1), originalX, y+font06.getHeight(),Graphics.LEFT|Graphics.BASELINE, w);
			    
			    if (im != null) {
			    	y = TextWrapUtil.drawWrapImage(g, im, originalX, y, w);
			    }
		    }
		    else
		    {
		    	g.setColor(0);
		    	this.setRightMargin(4);
		    	this.setLeftMargin(4);
				y = TextWrapUtil.drawMultilineString(g, font06,tajuk.substring(0, tajuk.length()-1), originalX, y+font06.getHeight(),Graphics.LEFT|Graphics.BASELINE, w);
		    }
	    }
	    
	    // When the page has no second image, the icon im3 stands in, so the check below runs
	    // whenever either image loaded.
	    if (im2 == null)
	    {
	      im2 = im3;	    
	    }
		if (im2 != null)
		{
			// When the text ends within 20 pixels of the top, the view is pushed back down one
			// step and redrawn; with h = 160 the step is 90 pixels.
			if ((this.y-20)<=0) {
			 startY += h/2+10;
			 repaint();
			}
		}
	    
	    g.setColor(0, 153, 0);
	    // The footer x assumes about 6 pixels per character around the center; its y follows the
	    // last drawn line.
	    this.y = TextWrapUtil.drawMultilineString(g, font06,footer, this.getWidth()/2-(footer.length()*3), y+font01.getHeight(),Graphics.LEFT|Graphics.BASELINE, w);
	    
	    g.setFont(this.font02);
		g.setColor(0,0,153);
		// The bar starts at 46/50 of the height and its labels sit at 49/50; on a 200-pixel screen
		// that is y = 184 and baseline 196.
		g.fillRect(0,(getHeight()*46/50),w+10,40);
		g.setColor(255,255,255);
		g.drawString(" <<",15,(getHeight()*49/50), Graphics.BASELINE|Graphics.HCENTER);  // back button
		g.drawString(">> ",this.getWidth()-15,(getHeight()*49/50), Graphics.BASELINE|Graphics.HCENTER);  // next button
		
	}

	//Soft keys -7 and -6 turn the page forward and back, KEY_NUM0 returns to the menu
	protected void keyReleased(int par) {
		// This branch does not return, so the checks below still run on this canvas afterwards.
		if (par == KEY_NUM0){	        
            this.midlet.viewMenu();}
		
		// -7 moves one page on, stopping at max, and -6 one page back, stopping at min. setPage's
		// fallback can still land lower when a page has no text.
		if (par == -7){numPage++;
		if (numPage>=max){numPage = max;}
		this.setPage(numPage);	
		super.reset();
		this.repaint();
		}
		
		if (par == -6){
		numPage--;
		if (numPage <= 0) {numPage = min;}
		this.setPage(numPage);
		super.reset();
		this.repaint();
		}	
		
		// Left and right repeat the page moves, while up and down scroll by h/2 + 10, e.g. 90
		// pixels when h is 160.
		int key = getGameAction(par);
        switch (key) 
        {
            case Canvas.UP:
		        startY+=h/2+10;
		        break;		    	
            case Canvas.RIGHT:
            	numPage++;
        		if (numPage>=max){numPage = max;}
        		this.setPage(numPage);	
        		super.reset();
        		this.repaint();
            	break;
            case Canvas.DOWN:
          	    startY-=h/2+10;
          	    break;		    	
            case Canvas.LEFT:
            	numPage--;
        		if (numPage <= 0) {numPage = min;}
        		this.setPage(numPage);
        		super.reset();
        		this.repaint();          
          	    break;
            default:
                // Do nothing
        }
        
        // startY above 0 would leave space above the first line, so it is held at the top.
        if(startY>0) startY = 0; 
        
        if (this.off)
        {
          startY+=h/2+10;
        }
        
		super.repaint();        
    
	} 	
	
    /**
     * Returns null when the image cannot be created, so every caller must accept a missing image.
     */
    private Image loadImageFile(String fileName) {
        Image image = null;
        try {
            image = Image.createImage(fileName);
        }
        catch (Exception e) {
            System.out.println(fileName + " Msg: " + e.toString());
        }
        return image;
    }
	
    private String loadTextFile(String fileName) {
        InputStream is = this.getClass().getResourceAsStream(fileName);
        int mark;
        StringBuffer sb;

        try {
            sb = new StringBuffer();

            // Each byte becomes one char with no character decoding, so multi-byte text is split
            // into several chars.
            while ((mark = is.read()) != -1) {
                sb.append((char)mark);
            }
            is.close();
        }
        catch (Exception e) {
            System.out.println("Unable to create stream" + fileName);
            return null;
        }

        return sb.toString();
    }
	
    /**
     * Cuts original at each separator, growing the array one slot at a time. "a\nb" gives
     * {"a","b"}, a trailing separator adds no empty element, and text without the separator comes
     * back whole in one element.
     */
    public static String[] split(String original,String separator) {
        String[] array = new String[0];
        String strA;

        while (true) {
            int index = original.indexOf(separator);

            if (index < 0) {
                strA = original;
            }
            else {
                strA = original.substring(0, index);
            }

            String[] temp = new String[array.length + 1];

            for (int i = 0; i < array.length; i++) {
                temp[i] = array[i];
            }

            temp[temp.length - 1] = strA;
            array = temp;
            original = original.substring(index + separator.length(), original.length());

            if ((original.length() <= 0) || (index < 0)) {
                break;
            }
        }

        return array;
    }
    
    //Returns the n-th (1-based) token of the text, tokens being separated by ~.
    //Returns "" if there is no such token.
    protected static String parseToken (String parStr, int tokenIndex) 
    	  { int   start = 0, end = 0;
    	    String str;
    	    str = "";
    	    // Converts to a zero-based count of tokens to step over.
    	    tokenIndex = tokenIndex-1;
    	    
		    // Text before the first tilde is skipped. Each pass starts just after a tilde and
		    // takes text up to the next one, so for "x~A~B~" token 1 is "A" and token 2 is "B".
		    start = parStr.indexOf("~");
		    
		    try
		    {
               for (int i=0;i<=tokenIndex;i++)
			   {  start++;
			      end = parStr.indexOf("~",start);
 			      str = parStr.substring(start,end);
				  start = end;
			   }
			}
			catch ( Exception e )
			{
				// A missing closing tilde gives end -1, which makes substring throw, so any page
				// past the last becomes "".
				str = "";
			}
			  return str;	
    	  }
}
