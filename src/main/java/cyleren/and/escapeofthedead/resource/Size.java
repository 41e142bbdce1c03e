package cyleren.and.escapeofthedead.resource;

import com.badlogic.gdx.Gdx;

//Class to hold screen and camera size values
public class Size
{
  //camera width/height
  public static float CameraWidth = 6;
  public static float CameraHeight = 10;
  
  //Explosion Image size
  public static float ExplosionSize = 0.5f;
  
  //player's screen size in pixels
  public static int Width ; 
  public static int Height ;
  
  public static int pxButtonWidth; 
  public static int pxButtonHeight; 
  
  public static float ratio;
  
  public static void SetSize(int width,int height)
  {
    Width = width;
    Height = height;
    
    // Buttons take a third of the width and a twelfth for height, so 480 pixels gives 160 by 40.
    pxButtonWidth = width / 3;
    pxButtonHeight = width / 12;
    
    // Reads the live graphics size rather than the arguments passed in.
    ratio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
  }
}
