/*
 * Builds the game window: a Start button and 16 column buttons placed in a skewed grid that lines
 * up with the board drawing. Start hides itself and runs a new Spiel on a separate thread, so the
 * event thread stays free to deliver clicks. A column click while menschspielerDarfSetzen is true
 * stores menschspielerZug and clears the flag, which the waiting MenschSpieler polls; reset shows
 * Start again.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class Gui extends JFrame implements Runnable
{
  private Spiel spiel;
  private JButton startButton=new JButton();
  private Thread spielThread;
  public volatile boolean menschspielerDarfSetzen=false;
  public Zug menschspielerZug;
  
  public Gui(String title)
  {
    super(title);

    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    final int frameWidth=592;
    final int frameHeight=395;
    
     setSize(frameWidth, frameHeight);
    
    Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the window; on a 1920x1080 screen, x=(1920-592)/2=664 and y=(1080-395)/2=342.
    int x=(d.width-this.getSize().width)/2;
    int y=(d.height-this.getSize().height)/2;
    setLocation(x, y);

    Container cp=getContentPane();    
    cp.setLayout(null);

    startButton.setBounds(8, 8, 129, 49);
    startButton.setText("Start");
    startButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        startButton_ActionPerformed(evt);
      }
    });
    cp.add(startButton);
    
    for (int px=0; px<4; px++)
    {
      for (int py=0; py<4; py++)
      {
        JButton spaltenButton=new JButton();
        // Column (px,py) sits 80 pixels right per px and 20 right and 20 up per py, matching
        // Position.ausgeben.
        spaltenButton.setBounds(50+px*80+py*20, 220-py*20, 20, 20);
        // The text "x|y" is parsed back by character position in spaltenButton_ActionPerformed, so
        // coordinates must stay single digits.
        spaltenButton.setText(""+px+'|'+py);
        spaltenButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            spaltenButton_ActionPerformed(evt);
          }
        });
        cp.add(spaltenButton);
      }
    }
    
    setResizable(false);
    setVisible(true);
  }
  
  public void run()
  {
    spiel=new Spiel(this, 0);
    spiel.starten();
  }
  
  public void startButton_ActionPerformed(ActionEvent evt)
  {
    startButton.setVisible(false);
    // Clicks made before the new game asks for a move are ignored.
    menschspielerDarfSetzen=false;
    // Clears the last game's stones and scores before the new game paints.
    getRootPane().paintImmediately(getRootPane().getVisibleRect());
    spielThread=new Thread(this);
    spielThread.start();
  }
  
  public void spaltenButton_ActionPerformed (ActionEvent evt)
  {
    if (menschspielerDarfSetzen)
    {
      int x=Integer.parseInt(""+((JButton)evt.getSource()).getText().charAt(0));
      int y=Integer.parseInt(""+((JButton)evt.getSource()).getText().charAt(2));
      // The move is stored before the volatile flag is cleared, so the game thread that sees false
      // also sees this move.
      menschspielerZug=new Zug(x,y);
      menschspielerDarfSetzen=false;
    }
  }
  
  public void reset()
  {
    startButton.setVisible(true);
  }
  
  
  public static void main(String[] args)
  {
    new Gui("Gui");
  }


 }
