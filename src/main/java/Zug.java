/**
 * Holds a column's x and y plus a search score; compareTo ranks higher scores first, so sortieren
 * puts the best-rated moves at the front.
 */
public class Zug
{
  private int x, y;
  private int bewertung;
  
  public Zug(int x, int y)
  {
    this.x=x;
    this.y=y;
  }  

  public int gibY()
  {
    return y;
  }  
  
  public int gibX()
  {
    return x;
  }
  
 
  //Vergleich für absteigende Sortierung nach Bewertung
  public int compareTo(Zug zug)
  {
    return Integer.compare(zug.bewertung(), bewertung);
  }
  
  public int bewertung()
  {
    return bewertung;
  }
  
  public void setzeBewertung(int bewertung)
  {
    this.bewertung=bewertung;
  }

}
