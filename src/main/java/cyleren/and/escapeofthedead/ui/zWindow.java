/*
 * Stacks three localized text buttons in one centred column, each on its own row, then scales and
 * positions the whole table.
 */
package cyleren.and.escapeofthedead.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import cyleren.and.escapeofthedead.Screen.mScreen;
import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.GetText;

public class zWindow extends Table
{

  public zWindow(String title, Skin skin, mScreen s)
  {
    super();
    setSkin(Assets.UIskin);
    
    defaults().space(30);
    defaults().center();
    align(Align.center);
    defaults().expandX();
    
    TextButton bDestroyAllZombies = new TextButton(GetText.getString("DestroyAllZombies"), Assets.btnStyle);                              
    add(bDestroyAllZombies);
    // row() ends the current row, so the next button sits below this one.
    row();
    TextButton bStopZombieSpawn = new TextButton(GetText.getString("StopZombieSpawn"), Assets.btnStyle);                              
    add(bStopZombieSpawn);  
    row();
    TextButton bFix5Barricades = new TextButton(GetText.getString("Fix5Barricades"), Assets.btnStyle);                              
    add(bFix5Barricades);

    
    setTransform(true);
    // Scale only affects drawing because transform was enabled on the line above.
    setScale(0.009F);
    pack();
    toFront();
    // Sets the lower-left corner after pack has fixed the table's size.
    setPosition(0.5f,3);
  }
}
