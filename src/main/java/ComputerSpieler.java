/*
 * Picks a move for a computer player in a 4x4x4 stacking game. With a positive search depth,
 * spielzugMachen runs a depth-limited alpha-beta search with move ordering; with depth zero it
 * picks a random legal column. The searches play trial moves on the one shared Position and undo
 * them afterwards. They store the best root move in zug, where the root is the call whose tiefe
 * equals suchtiefe.
 */
import java.awt.Graphics;

import javax.swing.JFrame;

public class ComputerSpieler extends Spieler
{
  /**
   * Search depth in plies; it also marks the root call, and 0 means random play.
   */
  private int suchtiefe;
  /**
   * Best root move from the last search, returned by spielzugMachen.
   */
  private Zug zug;
  private JFrame owner;
  
  /**
   * Leaves suchtiefe at 0 and owner null, so spielzugMachen takes the random branch, which never
   * uses owner.
   */
  public ComputerSpieler()
  {
  
  }
  
  public ComputerSpieler(JFrame owner, int maximaleSuchtiefe)
  {
    this.owner=owner;
    suchtiefe=maximaleSuchtiefe;
  }

  // +----------------------------------------------------------------------------
  // | Bewertungsfunktion
  // +----------------------------------------------------------------------------
  private int bewertungsfunktion(Position position)
  {
    int [][] reihenanzahl;
    
    reihenanzahl=position.reihenanzahl();
    
    // Rates the position for the side to move: each line holding k of its stones and none of the
    // opponent's earns 1, 10, 100 or 1000, and each such opponent line costs five times that.
    // Example: one own open three and one opposing open two give 100-50=50.
    return      
      reihenanzahl[position.amZug()][4]*1000+      
      reihenanzahl[1-position.amZug()][4]*-5000+
      
      reihenanzahl[position.amZug()][3]*100+
      reihenanzahl[1-position.amZug()][3]*-500+

      reihenanzahl[position.amZug()][2]*10+
      reihenanzahl[1-position.amZug()][2]*-50+

      reihenanzahl[position.amZug()][1]*1+
      reihenanzahl[1-position.amZug()][1]*-5;
  }

  // +----------------------------------------------------------------------------
  // | Negamax-Suche
  // +----------------------------------------------------------------------------
  private int negamax(Position position, int tiefe)
  {
    Zug probezug;
    int wert,folgewert;

    if (position.spielendeErreicht()||(tiefe<=0))
    {
      wert=bewertungsfunktion(position);
    }
    else
    {
      // -MAX_VALUE rather than MIN_VALUE, so a caller can negate the result without overflow.
      wert=-Integer.MAX_VALUE;

      for (int probezugx=0; probezugx<4; probezugx++)
      {
        for (int probezugy=0; probezugy<4; probezugy++)
        {
          probezug = new Zug(probezugx, probezugy);
          if (position.zulaessig(probezug))
          {	          
            position.zugAusfuehren(probezug);
            folgewert=-negamax(position, tiefe-1);
            position.zugZuruecknehmen(probezug);
	    // The strict comparison keeps, as the root choice, the first of equally scored moves in
	    // x-then-y order.
	    if (folgewert>wert)
	    {
	      wert=folgewert;
              if (tiefe==suchtiefe)
              {
                zug=probezug;
              }
	    }
          }
        }
      }
    }
    return wert;
  }

  // +----------------------------------------------------------------------------
  // | Alpha-Beta-Suche
  // +----------------------------------------------------------------------------
  private int alphabeta(Position position, int tiefe, int alpha, int beta)
  {
    Zug probezug;
    int wert,folgewert;

    // Outside the leaf case, wert starts at alpha and only rises, and a cutoff returns beta
    // itself, so the result stays within the window.
    wert=alpha;
    if (position.spielendeErreicht()||(tiefe<=0))
    {
      wert=bewertungsfunktion(position);
    }
    else
    {
      for (int probezugx=0; probezugx<4; probezugx++)
      {
        for (int probezugy=0; probezugy<4; probezugy++)
        {
          probezug = new Zug(probezugx, probezugy);
          if (position.zulaessig(probezug))
          {        
            position.zugAusfuehren(probezug);
            // The child searches the negated, swapped window; using wert as the lower bound
            // narrows it as better moves appear.
            folgewert=-alphabeta(position, tiefe-1, -beta, -wert);
            position.zugZuruecknehmen(probezug);
            
            if (folgewert>=beta)
            { 
              return beta;
            }
            if (folgewert>wert)
            {
              wert=folgewert;
              if (tiefe==suchtiefe)
              {
                zug=probezug;
              }
            }
          }
        }
      }
    }
    return wert;
  }

  // +----------------------------------------------------------------------------
  // | Sortieren der möglichen Züge - Quicksort
  // +----------------------------------------------------------------------------
  private void sortieren(Zug [] feld, int links, int rechts)
  {
    Zug vergleichsElement;
    int linksIndex;
    int rechtsIndex;
    Zug h;

    linksIndex=links;
    rechtsIndex=rechts;

    if (linksIndex<rechtsIndex)
    {
      // Partitions around the last element by Zug.compareTo, so higher bewertung goes left; scores
      // 3, 9, 5 with pivot 5 end as 9, 5, 3 after the recursion.
      vergleichsElement=feld[rechts];
      while(true)
      {
        while (feld[linksIndex].compareTo(vergleichsElement)<0)
        {
          linksIndex++;
        }
        while (feld[rechtsIndex].compareTo(vergleichsElement)>0)
        {
          rechtsIndex--;
        }
        if (linksIndex<=rechtsIndex)
        {
          h=feld[linksIndex];
          feld[linksIndex]=feld[rechtsIndex];
          feld[rechtsIndex]=h;
          linksIndex++;
          rechtsIndex--;
        }
        if (linksIndex>rechtsIndex)
        {
          break;
        }
      }
      sortieren(feld, links, rechtsIndex);
      sortieren(feld, linksIndex, rechts);
    }
  }

  // +----------------------------------------------------------------------------
  // | Alpha-Beta-Suche mit Verbesserung der Sortierung der Spielzüge
  // +----------------------------------------------------------------------------  
  private int alphabetaZugsortierung(Position position, int tiefe, int alpha, int beta)
  {
    Zug probezug;
    Zug [] zuege;
    int wert,folgewert;
    Graphics g;

    wert=alpha;
    if (position.spielendeErreicht()||(tiefe<1))
    {
      wert=bewertungsfunktion(position);
    }
    else
    {  
      zuege=new Zug[16];      
      for (int probezugx=0; probezugx<4; probezugx++)
      {
        for (int probezugy=0; probezugy<4; probezugy++)
        {
          probezug = new Zug(probezugx, probezugy);
          if (!position.zulaessig(probezug))
          {
            // Full columns get the lowest score so sorting moves them last; legality is checked
            // again below.
            probezug.setzeBewertung(-Integer.MAX_VALUE);
          }
          else
          {
            position.zugAusfuehren(probezug);
            // One-ply preview: the evaluation after the move is from the opponent's view, so
            // negating it rates the move for the mover.
            folgewert=-bewertungsfunktion(position);
            probezug.setzeBewertung(folgewert);
            position.zugZuruecknehmen(probezug);
          }
          zuege[probezugx*4+probezugy]=probezug;
        }
      }

      if (tiefe>0)
      {  
        sortieren(zuege, 0, 15);
      }
      
      for (int i=0; i<16; i++)
      {
        probezug=zuege[i];
        if (position.zulaessig(probezug))
        {
          position.zugAusfuehren(probezug);
          folgewert=-alphabetaZugsortierung(position, tiefe-1, -beta, -wert);
          position.zugZuruecknehmen(probezug);
          
          // Bewertung der Züge auf oberster Ebene anzeigen
          if (tiefe==suchtiefe)
          {
            // Writes the score above the column's button in the window, using the Gui's skewed
            // layout; needs owner, which only the two-argument constructor sets.
            g=owner.getContentPane().getGraphics();
            g.drawString(""+folgewert, 50+probezug.gibX()*80+probezug.gibY()*20+probezug.gibY(), 150-probezug.gibY()*20+probezug.gibY());
            g.dispose();
          }
          
          if (folgewert>wert)
          {
            wert=folgewert;
            if (tiefe==suchtiefe)
            {
              zug=probezug;
            }
            // Reaching beta ends the loop and returns beta, as in alphabeta.
            if (folgewert>=beta)
            {
              wert=beta;
              break;
            } 
          }
        }
      }
    }
    return wert;
  }

  // +----------------------------------------------------------------------------
  // | Spielzug machen - aktivieren des Algorithmus
  // +----------------------------------------------------------------------------  
  public Zug spielzugMachen(Position position)
  {     
    // Searches with the widest window; the returned value is dropped and only the root move stored
    // in zug is used.
    if (suchtiefe>0)
    {        
       alphabetaZugsortierung(position, suchtiefe, -Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
    else
    {
      // Draws random columns until one has room, so it needs at least one non-full column to
      // finish.
      do
      {
        zug=new Zug((int)(Math.random()*4), (int)(Math.random()*4));
        
      }while (!position.zulaessig(zug));
    }
    return zug;
  }
}
