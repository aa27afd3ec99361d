/**
 * Runs a game on the calling thread: draws the board, then asks the player to move for a move,
 * plays it and redraws until the game ends, then shows Start again. Player 0 is a ComputerSpieler
 * searching six plies and player 1 a MenschSpieler.
 */
public class Spiel
{
  private Position position;
  private Spieler [] spieler=new Spieler[2];
  private Gui owner;

  public Spiel(Gui owner, int startspieler)
  {
    this.owner=owner;
    position=new Position(startspieler);
    
    spieler[0]=new MenschSpieler(owner);
    spieler[1]=new MenschSpieler(owner);
    
    spieler[0]=new ComputerSpieler(owner, 6);
  }
  
  public void starten()
  {
    Zug zug;
    
    spielstandausgeben();
    while (!position.spielendeErreicht())
    {      
      zug=spieler[position.amZug()].spielzugMachen(position);
      position.zugAusfuehren(zug);
      spielstandausgeben();
    }
    System.out.println("Ende!");
    owner.reset();
  }
  
  
  public void spielstandausgeben()
  {
    position.ausgeben(owner.getContentPane());
  }
}
