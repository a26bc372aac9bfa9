import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas implements Runnable
  {
    private Timer timer = new Timer();
    private Display display;
    private Displayable next;
    /**
     * Static, so it is loaded once and reused by later instances.
     */
    private static Image gambar = null;
    private boolean running = true;
    /**
     * Number of credit lines; y, x, show, stringSize, stringStyle and teks must each hold this
     * many entries.
     */
    private int num = 19;
    private int awal;
    private int imgHeight = 0;
    private int imgWidth  = 0;

    private int[] y = new int[num];
    private int[] x = new int[num];
    /**
     * Zero entries are Font.SIZE_MEDIUM, whose MIDP value is 0.
     */
    private int[] stringSize = {Font.SIZE_SMALL,0,0,0,Font.SIZE_SMALL,0,0,Font.SIZE_SMALL,0,0,Font.SIZE_SMALL,0,0,Font.SIZE_SMALL,0,0,0,0,0};
    private int[] stringStyle = {Font.STYLE_ITALIC,Font.STYLE_BOLD,Font.STYLE_BOLD,Font.STYLE_BOLD,Font.STYLE_ITALIC,Font.STYLE_BOLD,Font.STYLE_BOLD,Font.STYLE_ITALIC,Font.STYLE_BOLD,Font.STYLE_BOLD,Font.STYLE_ITALIC,Font.STYLE_BOLD,Font.STYLE_BOLD,Font.STYLE_ITALIC,Font.STYLE_BOLD,Font.STYLE_BOLD,Font.STYLE_BOLD,Font.STYLE_BOLD,Font.STYLE_BOLD};
    private boolean[] show = new boolean[num];
    private String[] teks = { "Concept :","Andi Pratama","","","Programmer :","Andi Pratama","","Programming Language:","Java (J2ME)","","Article Sources :","Internet","","Dedicated to :","All Muslims","Happy Fasting!","","",""};

    public SplashScreen(Display display, Displayable next)
    {
      this.display = display;
      this.next = next;
      this.setFullScreenMode(true);
      display.setCurrent(this);
    }

    public void run()
    {
      while (running)
      {
        updateText();
        repaint();
        try
        {
          Thread.sleep(50);
        }
        catch (InterruptedException e)
        {
          return;
        }
      }
    }

    protected void updateText()
    {
      for (int i=0;i<num;i++)
      {
        // A line is drawn only while its top lies between the screen height and -15; lines further
        // down keep rising while hidden.
        if (y[i]>awal)
        {
          show[i]=false;
          y[i]--;
        }
        else
        if ((y[i]<=awal)&&(y[i]>=-15))
        {
          y[i]--;
          show[i]=true;
        }
        else
        {
          show[i]=false;
        }
      }
      // The last line starts lowest, at awal + 15 * 18 + 5. On a 160-pixel screen it needs 450
      // one-pixel ticks, about 22.5 seconds of 50-ms sleeps. Clearing running first schedules the
      // task once.
      if (running && y[(num-1)]<=-15)
      {
        running = false;
        timer.schedule(new SplashScreen.CountDown(this), 1000);
      }
    }

    protected void keyPressed(int keyCode){
      dismiss();
    }

    protected void paint(Graphics g){
      this.setFullScreenMode(true);
      g.setColor(255,255,255);
      g.fillRect(0,0,this.getWidth(),this.getHeight());
      
      
      g.drawImage(gambar,((this.getWidth()-this.imgWidth)/2),((this.getHeight()-this.imgHeight)/2),
                     Graphics.TOP | Graphics.LEFT);
      g.setColor(0);
      for (int i=0;i<num;i++)
      {
        if (show[i])
        {
          g.setFont(Font.getFont(Font.FACE_SYSTEM, stringStyle[i], stringSize[i]));
          // Each line is centered using the width of its own font.
          x[i]=(this.getWidth()-g.getFont().stringWidth(teks[i]))/2;
          g.setColor(0,0,255);
          g.drawString(teks[i],x[i],y[i],Graphics.TOP|Graphics.LEFT);
        }
      }
    }

    protected void pointerPressed(int x, int y)
    {
      dismiss();
    }

    protected void showNotify()
    {
      // If the image cannot be loaded, this returns before placing lines or starting the thread,
      // so nothing scrolls and only a key or pointer press leaves the splash.
      if (gambar == null)
      {
        try
        {
          gambar = Image.createImage("/sim_23a.png");
        }
        catch (Exception e)
        {
          return;
        }
      }

      imgHeight = gambar.getHeight();
      imgWidth  = gambar.getWidth();

      awal = this.getHeight();

      for (int i = 0; i<num; i++)
      {
         y[i] = awal+15*i+5;
         show[i] = false;
      }

      (new Thread(this)).start();
    }

    private void dismiss()
    {
      // Clearing running ends the run loop, and cancelling the timer drops a pending CountDown, so
      // an early press does not lead to a second switch from the timer.
      running = false;
      timer.cancel();
      display.setCurrent(next);
    }

    /**
     * Timer task that calls dismiss on the timer thread one second after the scroll ends.
     */
    private static class CountDown extends TimerTask
    {
      private final SplashScreen outer;

      private CountDown(SplashScreen outer)
      {
        this.outer = outer;
      }

      public void run()
      {
        outer.dismiss();
      }
    }
  }
