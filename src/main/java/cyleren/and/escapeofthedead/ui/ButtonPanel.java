/*
 * Builds a single row of turn controls: a label with the remaining action dice, a Reset button
 * that calls resetActionDice, and a Go button that advances the game phase. Go moves from
 * assigning action dice to playing them only once none remain, and from showing dice to Win or
 * ZombieAttack depending on GameWin. The two visibility methods hide the label and Reset while
 * dice are shown, leaving only Go. The static buttonW and buttonH are read during construction, so
 * they must be set before a panel is built.
 */
package cyleren.and.escapeofthedead.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.GameModel.GamePhase;
import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.GetText;
import cyleren.and.escapeofthedead.resource.Size;

public class ButtonPanel extends Table
  {
    public static float buttonW;
    public static float buttonH;
  
	private TextButton go;
    private TextButton reset;
    
    EscapeOfTheDead Game;
    
    Label actions;
        
    public ButtonPanel(EscapeOfTheDead g)
    {
      super();
      
      Game = g;
      
      align(Align.center);
      
      setSkin(Assets.UIskin);
      
      // Spreads the width left over after three buttons, e.g. a 720-pixel screen with buttonW 200
      // gives (720 - 600) / 1.4 ≈ 85.7 between cells.
      defaults().space((Gdx.graphics.getWidth() - buttonW * 3) / 1.4f); 
      defaults().maxHeight(buttonH);
      defaults().expandX();
      defaults().center();
                        
      CreateButtons();
      
      setTransform(true);
      pack();
      toFront();
    }
    
    public void setVisibilityForShowDice()
    {
      actions.setVisible(false);
      reset.setVisible(false);      
    }
    
    public void setVisibilityForAssignAction()
    {
      actions.setVisible(true);
      reset.setVisible(true);            
    }
    
    /**
     * Later checks override earlier ones, so the highest width threshold reached wins: a width of
     * 1000 passes 480 through 800 and ends at 0.006. Widths below 480 other than 320 keep the
     * ratio-based value.
     */
    private float GetScaleForCurrentResolution()
    {
    	float res;
    	
    	if (Size.ratio >= 0.58f)
    	{
    		res = 0.008f;
    	}
    	else
    	{
    		res = 0.006f;
    	}
    	
    	if (Size.Width == 320)
    	{
    		res = 0.015f;
    	}
    	
    	if (Size.Width >= 480)
    	{		
    		res = 0.01f;
    	}
    	
    	if (Size.Width >= 600)
    	{	
    		res = 0.0085f;
    	}
    	
    	if (Size.Width >= 720)
    	{
    		res = 0.007f;
    	}
    	if (Size.Width >= 768)
    	{		
    		res = 0.006f;
    	}
    	
    	if (Size.Width >= 800)
    	{	
    		res = 0.006f;
    	}
    	
    	if (Size.Width >= 1200)
    	{
    		res = 0.0045f;
    	}
    	
    	if (Size.Width >= 1600)
    	{
    		res = 0.003f;
    	}
    	
    	return res;
    }
    
    public void SetTextActions()
    {
      // The label only reflects getActionDice at construction and at each call here, so call this
      // after the dice count changes.
      actions.setText(GetText.getString("Actions") + ":" + Game.getActionDice());
      actions.act(0.1f);
    }
    
    private void CreateButtons()
    {
      actions = new Label(GetText.getString("Actions") + ":" + Game.getActionDice(), Assets.lStyle); 
      
      actions.setAlignment(Align.center);

      add(actions).height(buttonH);

      go = new TextButton(GetText.getString("Go"), Assets.btnStyle);

      go.addListener(new ClickListener()
      {
        @Override
        public void clicked(InputEvent event, float x, float y) 
        {
        	// Clicks in phases other than AssignActionDice and ShowDice do nothing, and in
        	// AssignActionDice Go waits until no action dice remain.
        	if (Game.getCurrentPhase() == GamePhase.AssignActionDice)
        	{
		  if (Game.getActionDice() == 0)
		  {
		    Game.SetCurrentPhase(GamePhase.PlayAction);
		  }
        	}
		else if (Game.getCurrentPhase() == GamePhase.ShowDice)
		{
		  if (Game.GameWin())
		  {
		    Game.SetCurrentPhase(GamePhase.Win);
		  }
		  else
		  {
		    Game.SetCurrentPhase(GamePhase.ZombieAttack);
		  }
		}
        }
      });     

      reset = new TextButton(GetText.getString("Reset"), Assets.btnStyle);

      reset.addListener(new ClickListener()
      {
        @Override
        public void clicked(InputEvent event, float x, float y) 
        {
          Game.resetActionDice();
        }
      });

      // Cells go left to right in the order added: label, Reset, Go.
      add(reset).width(buttonW).height(buttonH);
      add(go).width(buttonW).height(buttonH);
    }
    
    @Override 
    public void draw(Batch batch, float parentAlpha) 
    {
      // Uses the stage camera's projection so the panel draws in stage coordinates whatever matrix
      // the batch held before.
      batch.setProjectionMatrix(getStage().getCamera().combined);

      super.draw(batch, parentAlpha);
    }    
  }
