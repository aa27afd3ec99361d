/**
 * A player: gives the move to make in the given position.
 */
public abstract class Spieler
{
  public abstract Zug spielzugMachen(Position position);
}
