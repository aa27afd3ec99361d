/**
 * Waits for a click: sets the Gui flag, spins until a click clears it, and repeats until the
 * chosen column is not full.
 */
public class MenschSpieler extends Spieler
{
  private Gui owner;

  public MenschSpieler(Gui owner)
  {
    this.owner=owner;
  }

  public Zug spielzugMachen(Position position)
  {
    do
    {  
      owner.menschspielerDarfSetzen=true;
      while (owner.menschspielerDarfSetzen);
      if (position.zulaessig(owner.menschspielerZug))
      {
        break;
      }
    }while (true);
    return owner.menschspielerZug;
  }
}
