import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * The search's choice, on a window that shows its root scores, and the random player.
 */
public class ComputerSpielerTest
{
  private Gui gui=new Gui("Gui");

  @After
  public void schliessen()
  {
    gui.dispose();
  }

  @Test
  public void suchtiefeEinsNimmtDieGewinnspalte()
  {
    Zug zug=new ComputerSpieler(gui, 1).spielzugMachen(PositionTest.spielen(0, 10, 0, 10, 0, 20));
    assertEquals(0, zug.gibX());
    assertEquals(0, zug.gibY());
  }

  @Test
  public void suchtiefeZweiVerhindertDieDreiDesMenschen()
  {
    // Blue has three in column 0|0; at depth 1 red would build its own line at 1|2.
    Position position=PositionTest.spielen(33, 0, 3, 0, 30, 0);
    String vorher=Arrays.deepToString(position.reihenanzahl());
    Zug zug=new ComputerSpieler(gui, 2).spielzugMachen(position);
    assertEquals(0, zug.gibX());
    assertEquals(0, zug.gibY());
    // The search hands the position back unchanged.
    assertEquals(vorher, Arrays.deepToString(position.reihenanzahl()));
    assertEquals(0, position.amZug());
  }

  @Test
  public void zufallsspielerNimmtDieEinzigeFreieSpalte()
  {
    Position position=new Position(0);
    for (int i=0; i<64; i++)
    {
      if (i/4!=9)
      {
        position.zugAusfuehren(new Zug(i/16, i/4%4));
      }
    }
    Zug zug=new ComputerSpieler().spielzugMachen(position);
    assertEquals(2, zug.gibX());
    assertEquals(1, zug.gibY());
  }
}
