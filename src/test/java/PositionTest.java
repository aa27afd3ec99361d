import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules: stones in a column and the game's end on the kinds of lines.
 */
public class PositionTest
{
  // Plays the columns given as x*10+y, player 0 first.
  static Position spielen(int... spalten)
  {
    Position position=new Position(0);
    for (int s : spalten)
    {
      position.zugAusfuehren(new Zug(s/10, s%10));
    }
    return position;
  }

  @Test
  public void steineFallenInDerSpalteUndWerdenZurueckgenommen()
  {
    Position position=spielen(0, 10, 0, 10, 0, 20);
    assertFalse(position.spielendeErreicht());
    // The fourth red stone on top of three: a straight line.
    position.zugAusfuehren(new Zug(0, 0));
    assertTrue(position.spielendeErreicht());
    assertFalse(position.zulaessig(new Zug(0, 0)));
    position.zugZuruecknehmen(new Zug(0, 0));
    assertTrue(position.zulaessig(new Zug(0, 0)));
    assertFalse(position.spielendeErreicht());
    assertEquals(0, position.amZug());
  }

  @Test
  public void spielendeAufEbenenUndRaumdiagonale()
  {
    // Red climbs to (0,0,0), (1,0,1), (2,0,2), (3,0,3), then to (0,0,0), (1,1,1), (2,2,2), (3,3,3).
    for (int[] partie : new int[][] {{0, 10, 10, 20, 30, 20, 20, 30, 13, 30, 30}, {0, 11, 11, 22, 33, 22, 22, 33, 3, 33, 33}})
    {
      Position position=spielen(partie);
      assertTrue(position.spielendeErreicht());
      position.zugZuruecknehmen(new Zug(partie[10]/10, partie[10]%10));
      assertFalse(position.spielendeErreicht());
    }
  }
}
