/*
 * Drives the window that Gui.main opens the way a person would, and checks the board by its screen
 * pixels. Buttons are pressed through doClick on the event thread. The test polls the Gui field
 * menschspielerDarfSetzen, or whether Start is visible, to learn whose turn it is or whether the
 * game is over. Stones are read as pixel colours at fixed offsets within the content pane, so the
 * tests depend on the window's layout and colours.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs through the window that Gui.main opens: its buttons are pressed on the event thread and
 * the board is read off the screen.
 */
public class GuiTest
{
  private static final int ROT=Color.red.getRGB(), BLAU=Color.blue.getRGB();
  private Gui gui;

  private void oeffnen() throws Exception
  {
    // The last showing frame found is taken as the window and cast to Gui, and waitForIdle lets
    // events and painting settle before any capture.
    Gui.main(new String[0]);
    for (Frame f : Frame.getFrames())
    {
      if (f.isShowing())
      {
        gui=(Gui)f;
      }
    }
    new Robot().waitForIdle();
  }

  @After
  public void schliessen() throws Exception
  {
    // A running game is played out, so its thread ends.
    if (!knopf("Start").isVisible())
    {
      ausspielen();
    }
    gui.dispose();
  }

  private JButton knopf(String text)
  {
    // Every component of the content pane is cast to JButton, so the pane must hold only buttons;
    // an unknown text gives null, and a caller's doClick then throws.
    for (Component c : gui.getContentPane().getComponents())
    {
      if (((JButton)c).getText().equals(text))
      {
        return (JButton)c;
      }
    }
    return null;
  }

  private void klicken(String text) throws Exception
  {
    // invokeAndWait returns only after the click's listeners have run on the event thread.
    SwingUtilities.invokeAndWait(() -> knopf(text).doClick());
  }

  private void warteAuf(BooleanSupplier bedingung) throws InterruptedException
  {
    // Polls every 20 ms and fails after 3000 tries, about a minute.
    for (int i=0; !bedingung.getAsBoolean(); i++)
    {
      assertTrue("timed out", i<3000);
      Thread.sleep(20);
    }
  }

  // Waits for the person's turn; false when the game is over.
  private boolean warten() throws InterruptedException
  {
    warteAuf(() -> gui.menschspielerDarfSetzen || knopf("Start").isVisible());
    return gui.menschspielerDarfSetzen;
  }

  // The person clicks the columns in turn until the game is over.
  private void ausspielen() throws Exception
  {
    // The labels cycle through all 16 columns; for example i=5 gives 1|1 and i=17 gives 0|1. A
    // click on a full column is passed over, so the loop goes on until a free one is hit.
    for (int i=0; warten(); i++)
    {
      klicken(""+i/4%4+'|'+i%4);
    }
  }

  private BufferedImage bild() throws Exception
  {
    return new Robot().createScreenCapture(new Rectangle(gui.getContentPane().getLocationOnScreen(), gui.getContentPane().getSize()));
  }

  // Colour of the place x, y (depth), z (height), just right of the pole through its centre.
  private int stein(BufferedImage b, int x, int y, int z)
  {
    // For example, x=2, y=3, z=1 reads pixel 283, 230: each column is 80 px across, each depth
    // step moves 20 right and 20 up, and each height step moves 20 up.
    return b.getRGB(63+x*80+y*20, 310-y*20-z*20);
  }

  private int steine(int farbe) throws Exception
  {
    BufferedImage b=bild();
    int n=0;
    // i covers all 64 places as x=i/16, y=i/4%4, z=i%4.
    for (int i=0; i<64; i++)
    {
      n+=stein(b, i/16, i/4%4, i%4)==farbe ? 1 : 0;
    }
    return n;
  }

  @Test
  public void startOeffnetFensterMitSechzehnSpaltenknoepfen() throws Exception
  {
    oeffnen();
    assertEquals("Gui", gui.getTitle());
    assertTrue(knopf("Start").isShowing());
    // The Start button plus 16 column buttons.
    assertEquals(17, gui.getContentPane().getComponentCount());
    for (int i=0; i<16; i++)
    {
      // For example, i=6 is button 1|2 at 170, 180.
      assertEquals(new Rectangle(50+i/4*80+i%4*20, 220-i%4*20, 20, 20), knopf(""+i/4+'|'+i%4).getBounds());
    }
  }

  @Test
  public void startVerstecktSichUndDerComputerZiehtZuerst() throws Exception
  {
    oeffnen();
    klicken("Start");
    assertFalse(knopf("Start").isVisible());
    assertTrue(warten());
    assertEquals(1, steine(ROT));
    assertEquals(0, steine(BLAU));
  }

  @Test
  public void computerzugZeigtBewertungenUeberDenSpalten() throws Exception
  {
    oeffnen();
    klicken("Start");
    warten();
    BufferedImage b=bild();
    // A pixel near the lower right corner serves as the background colour.
    int hintergrund=b.getRGB(b.getWidth()-5, b.getHeight()-5);
    for (int i=0; i<16; i++)
    {
      boolean geschrieben=false;
      // Each column's score area is a 20 by 10 pixel block above its button; any pixel that
      // differs from the background counts as written.
      for (int p=0; p<200; p++)
      {
        geschrieben|=b.getRGB(50+i/4*80+i%4*21+p%20, 150-i%4*19-p/20)!=hintergrund;
      }
      assertTrue("score of column "+i, geschrieben);
    }
    assertEquals(1, steine(ROT));
  }

  @Test
  public void klickSetztBlauenSteinNurWennDerMenschAmZugIst() throws Exception
  {
    oeffnen();
    klicken("Start");
    // The computer is still thinking.
    klicken("0|0");
    warten();
    // The click made while the computer moved was not kept as the person's move.
    assertNull(gui.menschspielerZug);
    int frei=0;
    // Finds the first column, x before y, whose bottom place is not red; with one red stone on the
    // board this is 0|0 or 0|1.
    while (stein(bild(), frei/4, frei%4, 0)==ROT)
    {
      frei++;
    }
    klicken(""+frei/4+'|'+frei%4);
    warten();
    assertEquals(BLAU, stein(bild(), frei/4, frei%4, 0));
    assertEquals(1, steine(BLAU));
  }

  @Test
  public void klickAufVolleSpalteWirdUebergangen() throws Exception
  {
    oeffnen();
    // Player 1 moves first, and four stones fill column 0|0.
    Position position=new Position(1);
    for (int i=0; i<4; i++)
    {
      position.zugAusfuehren(new Zug(0, 0));
    }
    FutureTask<Zug> zug=new FutureTask<>(() -> new MenschSpieler(gui).spielzugMachen(position));
    new Thread(zug).start();
    warteAuf(() -> gui.menschspielerDarfSetzen);
    klicken("0|0");
    // The player is waiting again after the full column was clicked, and 1|2 becomes its move.
    warteAuf(() -> gui.menschspielerDarfSetzen);
    klicken("1|2");
    assertEquals(1, zug.get(5, TimeUnit.SECONDS).gibX());
    assertEquals(2, zug.get().gibY());
  }

  @Test
  public void brettZeigtStaebeUndSteineNachSpalteTiefeUndHoehe() throws Exception
  {
    oeffnen();
    Position position=new Position(0);
    position.zugAusfuehren(new Zug(0, 0));
    position.zugAusfuehren(new Zug(0, 0));
    position.zugAusfuehren(new Zug(2, 3));
    position.ausgeben(gui.getContentPane());
    BufferedImage b=bild();
    assertEquals(ROT, stein(b, 0, 0, 0));
    assertEquals(BLAU, stein(b, 0, 0, 1));
    assertEquals(ROT, stein(b, 2, 3, 0));
    // An empty place shows the background.
    assertEquals(b.getRGB(b.getWidth()-5, b.getHeight()-5), stein(b, 2, 3, 1));
    // The pole above that stone.
    assertEquals(Color.gray.getRGB(), b.getRGB(280, 230));
  }

  @Test
  public void spielendeZeigtStartUndNeuesSpielBeginntLeer() throws Exception
  {
    oeffnen();
    ByteArrayOutputStream ausgabe=new ByteArrayOutputStream();
    PrintStream konsole=System.out;
    // Output is captured with autoflush to look for "Ende!", and the finally block restores the
    // console even if the game fails.
    System.setOut(new PrintStream(ausgabe, true));
    try
    {
      klicken("Start");
      ausspielen();
    }
    finally
    {
      System.setOut(konsole);
    }
    assertTrue(ausgabe.toString().contains("Ende!"));
    assertTrue(knopf("Start").isVisible());
    klicken("Start");
    assertTrue(warten());
    assertEquals(1, steine(ROT));
    assertEquals(0, steine(BLAU));
  }
}
