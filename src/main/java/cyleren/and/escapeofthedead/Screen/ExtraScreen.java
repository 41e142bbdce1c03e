/*
 * Settings page with three check boxes, a hero-type choice or an unlock button, and a button to
 * the credits screen. `show` builds camera, batch and stage and then the table. Each control
 * copies its value into a public field of the game and calls `Game.SaveSettings` at once, so there
 * is no separate save step. The controls start from those same fields, so reopening the screen
 * shows the stored values. The table is rebuilt on every `show`, so the full-version check is made
 * again each time the screen is entered.
 */
package cyleren.and.escapeofthedead.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.GameModel.HeroType;
import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.GetText;
import cyleren.and.escapeofthedead.resource.Size;

public class ExtraScreen implements mScreen{

    private SpriteBatch spriteBatch;
    public  Stage stage;
    Table mMenu;
    SelectBox<HeroType> heroTypeBox;
    CheckBox unlimitedZombieGrowth;
    CheckBox showStatistics;
    CheckBox showDices;
    private EscapeOfTheDead Game;

    public ExtraScreen(EscapeOfTheDead g)
    {
    	Game = g;
    }
	
    @Override
    public void render(float delta) {
        Gdx.gl.glViewport(0, 0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        // Clears to opaque white before drawing.
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);      
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        stage.act();
        stage.draw();
    }

	@Override
	public void resize(int width, int height) {	
		
	}
    private void CreateExtrasTable()
    {	
    	stage.clear();
    	mMenu= new Table();
        mMenu.setFillParent(true);
        // Lets the table be scaled or rotated as a group, at the cost of a transform flush when
        // drawn.
        mMenu.setTransform(true);
        mMenu.defaults().space(20);
        
        
        unlimitedZombieGrowth = new CheckBox(GetText.getString("unlimitedZombieGrowth"),Assets.cbStyle);
        // Loads the stored flag. This `setChecked` does not reach the `ClickListener` below, so
        // loading does not trigger a save.
        unlimitedZombieGrowth.setChecked(Game.unlimitedZombieGrowth);
        unlimitedZombieGrowth.defaults().space(20);
        // A libGDX check box is a button whose cell 0 holds the box image and cell 1 the label.
        // The box is fixed at 30×30 and the label pushed right.
        unlimitedZombieGrowth.getCells().get(1).align(Align.right);
        unlimitedZombieGrowth.getCells().get(0).size(30,30);
        unlimitedZombieGrowth.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The button's own click handler toggles the state before this listener runs, so
				// `isChecked` already holds the new value.
				Game.unlimitedZombieGrowth = unlimitedZombieGrowth.isChecked(); 			
				Game.SaveSettings();
			}});
        unlimitedZombieGrowth.pack();
        mMenu.add(unlimitedZombieGrowth).expandX().align(Align.center);
        mMenu.row();
        
        showStatistics = new CheckBox(GetText.getString("showStatistics"),Assets.cbStyle);
        showStatistics.setChecked(Game.showStatistics);
        showStatistics.defaults().space(20);
        // Same layout and save-on-click pattern as the first check box.
        showStatistics.getCells().get(1).align(Align.right);
        showStatistics.getCells().get(0).size(30,30);
        showStatistics.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.showStatistics = showStatistics.isChecked(); 			
				Game.SaveSettings();
			}});
        showStatistics.pack();
        mMenu.add(showStatistics).expandX().align(Align.center);
        mMenu.row();
        
        showDices = new CheckBox(GetText.getString("showDices"),Assets.cbStyle);
        showDices.setChecked(Game.showDices);
        showDices.defaults().space(20);
        // Same layout and save-on-click pattern as the first check box.
        showDices.getCells().get(1).align(Align.right);
        showDices.getCells().get(0).size(30,30);
        showDices.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.showDices = showDices.isChecked(); 			
				Game.SaveSettings();
			}});
        showDices.pack();
        mMenu.add(showDices).expandX().align(Align.center);
        mMenu.row();

    	
        Table mRow = new Table();
        mRow.defaults().space(20);

        mRow.setTransform(true);
        
        // A copy of the style, so that turning it red leaves the shared Assets.lStyle unchanged.
        Label hLabel = new Label(GetText.getString("HeroType"),new Label.LabelStyle(Assets.lStyle));
        hLabel.getStyle().fontColor = Color.RED;
        mRow.add(hLabel);
        
        // Full version offers a hero-type selector; otherwise an unlock button takes that place.
        if (Game.isFullVersion())
        {
        	heroTypeBox = new SelectBox<HeroType>(Assets.UIskin);
        	// Offers every `HeroType` constant in declaration order, preselecting the stored one.
        	heroTypeBox.setItems(HeroType.values());
        	heroTypeBox.setSelected(Game.cHeroType);
        	// The style comes from the skin, so this font change reaches every select box built
        	// from that skin style.
        	heroTypeBox.getStyle().font = Assets.systemFont;
        	// The listener is attached to the drop-down list, so only a pick from the open list
        	// saves.
        	heroTypeBox.getList().addListener(new ClickListener()
        	{
        		@Override
        		public void clicked(InputEvent event, float x, float y) {
        			Game.cHeroType = heroTypeBox.getSelected();
        			Game.SaveSettings();
        		}	
        	});
            mRow.add(heroTypeBox);
            mMenu.add(mRow);
            mMenu.row();
        }
        else
        {
        	// The leading space pads the caption away from the button edge.
        	TextButton unlockFull = new TextButton(" "+GetText.getString("UnlockFull"), Assets.btnStyle);
        	unlockFull.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The button stays until the table is rebuilt on the next `show`, so this
					// check stops repeated unlock requests after the game has become full.
					if (!Game.isFullVersion())
						Game.eResolver.unlockFullGame();
				}});
        	unlockFull.align(Align.center);
        	mMenu.add(unlockFull); 	
        	mMenu.row();
        }

        TextButton credits = new TextButton(GetText.getString("Credits"), Assets.btnStyle);
        credits.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Leaves this screen for the game's credits screen.
				Game.ShowCreditsScreen();
			}});
        mMenu.add(credits);
        mMenu.row();
        
        mMenu.pack();
        stage.addActor(mMenu);
        
    }

	@Override
	public void show() {
        // Unlike the credits screen, the camera here uses the fixed `Size` camera dimensions
        // rather than the window size.
        mCamera.setToOrtho(false,Size.CameraWidth,Size.CameraHeight);
        spriteBatch = new SpriteBatch();
        spriteBatch.setProjectionMatrix(mCamera.combined);
        stage = new Stage(new ScreenViewport(mCamera),spriteBatch);
        
        CreateExtrasTable();
		ScreenTool.CorrectInputProcessor(stage, Game);
	}

	@Override
	public void hide() {
		// show() builds a new stage and batch on each entry, so these are released on leaving.
		stage.dispose();
		spriteBatch.dispose();
	}

	@Override
	public void pause() {


	}

	@Override
	public void resume() {


	}

	@Override
	public void dispose() {
	}
	/**
	 * Returns the game given to the constructor.
	 */
	@Override
	public EscapeOfTheDead GetGame() {
		return Game;
	}
}
