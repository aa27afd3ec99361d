/*
 * Holds a 4x4x4 board indexed [x][y][level], where each stone drops to the lowest free level of
 * column (x,y); 0 is empty, 1 is player 0's stone and 5 is player 1's. zugAusfuehren and
 * zugZuruecknehmen change the board in place and both flip amZug, so a search can play and undo
 * moves on one object. berechneReihenanzahl fills a shared line-count table read by the end test
 * and by reihenanzahl's callers, and ausgeben paints the board as a skewed 3D view.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;

public class Position
{
  private int amZug;
  private int [][][] feld;
  /**
   * reihenanzahl[p][k] counts lines holding exactly k of player p's stones and none of the
   * other's; index 0 counts empty lines for both players.
   */
  private int [][] reihenanzahl=new int[2][5]; 

  public Position()
  {
    feld =new int [4][4][4];

    amZug =0;
  }
  
  public Position(int amZug)
  {
    this();
    this.amZug=amZug;
  }
  
  public int amZug()
  {
    return amZug;
  }
  
  public void zugAusfuehren(Zug zug)
  {
    int z;
    
    // Finds the lowest free level: with stones on levels 0 and 1, z stops at 2, and an empty
    // column gives 0. Callers must check zulaessig first, since a full column would index level 4.
    for (z=4; z>0 && feld[zug.gibX()][zug.gibY()][z-1]==0; z--);
    feld[zug.gibX()][zug.gibY()][z]=amZug*4+1;
    amZug=1-amZug;
  }
  
  public boolean zulaessig(Zug zug)
  {
    // A column accepts a stone while its top level, 3, is empty.
    return feld[zug.gibX()][zug.gibY()][3]==0;
  }
  
  public void zugZuruecknehmen(Zug zug)
  {
    int z;
    
    // Clears the topmost stone; the column must hold at least one stone.
    for (z=3; z>=0 && feld[zug.gibX()][zug.gibY()][z]==0; z--);
    feld[zug.gibX()][zug.gibY()][z]=0;
    amZug=1-amZug;
  }
  
  public boolean spielendeErreicht()
  {
    berechneReihenanzahl();
    
    // The game ends when either player has a line of four, or when either player has no line left
    // that is free of the other's stones.
    return reihenanzahl[0][4]>0||reihenanzahl[1][4]>0||reihenanzahl[0][4]+reihenanzahl[0][3]+reihenanzahl[0][2]+reihenanzahl[0][1]+reihenanzahl[0][0]==0||reihenanzahl[1][4]+reihenanzahl[1][3]+reihenanzahl[1][2]+reihenanzahl[1][1]+reihenanzahl[1][0]==0;
    }  
 
  public void berechneReihenanzahl()
  {
    for (int anzahl=0; anzahl<=4; anzahl++)
    {
      for (int spielerNr=0; spielerNr<2; spielerNr++)
      {
        reihenanzahl[spielerNr][anzahl]=0;
        
        // The loops cover 16 lines along x, 16 along z, 16 along y, 8 diagonals in each of the
        // three plane orientations and 4 space diagonals: 76 lines in all.
        for (int z=0; z<4; z++)
        {
          for (int y=0; y<4; y++)
          {
            // With r red and b blue stones the sum is 5b+r and b+r is at most 4, so it equals k
            // only when b=0 and equals 5k only when r=0. Example: two blue stones and two empty
            // cells sum to 10=5*2.
            if (feld[0][y][z]+feld[1][y][z]+feld[2][y][z]+feld[3][y][z]==(spielerNr*4+1)*anzahl)
            {
              reihenanzahl[spielerNr][anzahl]++;
            }
          }
        }
    
        for (int y=0; y<4; y++)
        {
          for (int x=0; x<4; x++)
          {
            if (feld[x][y][0]+feld[x][y][1]+feld[x][y][2]+feld[x][y][3]==(spielerNr*4+1)*anzahl)
            {
              reihenanzahl[spielerNr][anzahl]++;
            }
          }
        }

        for (int z=0; z<4; z++)
       {
          for (int x=0; x<4; x++)
          {
           if (feld[x][0][z]+feld[x][1][z]+feld[x][2][z]+feld[x][3][z]==(spielerNr*4+1)*anzahl)
            {
              reihenanzahl[spielerNr][anzahl]++;
            }
          }
        }
        
       for (int z=0; z<4; z++)
        {
          if (feld[0][0][z]+feld[1][1][z]+feld[2][2][z]+feld[3][3][z]==(spielerNr*4+1)*anzahl)
          {
            reihenanzahl[spielerNr][anzahl]++;
          }
          if (feld[0][3][z]+feld[1][2][z]+feld[2][1][z]+feld[3][0][z]==(spielerNr*4+1)*anzahl)
          {
            reihenanzahl[spielerNr][anzahl]++;
          }
        }
        
        for (int y=0; y<4; y++)
        {
          if (feld[0][y][0]+feld[1][y][1]+feld[2][y][2]+feld[3][y][3]==(spielerNr*4+1)*anzahl)
          {
            reihenanzahl[spielerNr][anzahl]++;
          }
          if (feld[0][y][3]+feld[1][y][2]+feld[2][y][1]+feld[3][y][0]==(spielerNr*4+1)*anzahl)
          {
            reihenanzahl[spielerNr][anzahl]++;
          }
        }
     
        for (int x=0; x<4; x++)
        {
          if (feld[x][0][0]+feld[x][1][1]+feld[x][2][2]+feld[x][3][3]==(spielerNr*4+1)*anzahl)
          {
            reihenanzahl[spielerNr][anzahl]++;
          }
          if (feld[x][0][3]+feld[x][1][2]+feld[x][2][1]+feld[x][3][0]==(spielerNr*4+1)*anzahl)
          {
            reihenanzahl[spielerNr][anzahl]++;
          }
        }
      
        if (feld[0][0][0]+feld[1][1][1]+feld[2][2][2]+feld[3][3][3]==(spielerNr*4+1)*anzahl)
        {
          reihenanzahl[spielerNr][anzahl]++;
        }
        if (feld[0][0][3]+feld[1][1][2]+feld[2][2][1]+feld[3][3][0]==(spielerNr*4+1)*anzahl)
        {
          reihenanzahl[spielerNr][anzahl]++;
        }
        if (feld[0][3][0]+feld[1][2][1]+feld[2][1][2]+feld[3][0][3]==(spielerNr*4+1)*anzahl)
        {
          reihenanzahl[spielerNr][anzahl]++;
        }
        if (feld[3][0][0]+feld[2][1][1]+feld[1][2][2]+feld[0][3][3]==(spielerNr*4+1)*anzahl)
        {
          reihenanzahl[spielerNr][anzahl]++;
        }
      }
    }
  }  

  public int [][] reihenanzahl()
  {
    // Recomputes on each call and returns the internal array itself.
    berechneReihenanzahl();    
    return reihenanzahl;
  }  

  public void ausgeben(Container cp)
  {
    Graphics g;
    
    g=cp.getGraphics();
    
    for (int x=0; x<4; x++)
    {
      for (int y=0; y<4; y++)
      {
        // Draws the column's pole; stones rise 20 pixels per level and shrink by 2 pixels per y
        // for depth.
        g.drawLine(50+x*80+y*20+10, 300-y*20+10, 50+x*80+y*20+10, 300-y*20+10-60);
        
        for (int z=0; z<4; z++)
        {
          switch (feld[x][y][z])
          {
            case 0:
              g.setColor(Color.gray);
              break;
            case 1:
              g.setColor(Color.red);
              break;
            case 5:
              g.setColor(Color.blue);
              break;
          }
          if (feld[x][y][z]>0)
          {
            g.fillOval(50+x*80+y*20+y, 300-y*20-z*20+y, 20-y*2, 20-y*2);
          }
        }
      }
    }
    g.dispose();
  }
}
