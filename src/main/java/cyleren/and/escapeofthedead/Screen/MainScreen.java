/*
 * Shows the title menu over a cover image and leads to new game, help, high scores and extras.
 * show() resets the shared camera, builds a batch, a stage and the menu, and pops up
 * NewFeaturesDialog when the stored "what's new" text differs from the current one. Each frame,
 * render() checks eResolver. While it reports busy, the menu ignores touches; once it is idle, the
 * menu is re-added if it has left the stage, enabled again, and the full-version flag is copied
 * into the game. The dialog's result saves the current text, so the dialog stays hidden until that
 * text changes.
 */
package cyleren.and.escapeofthedead.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.GameModel.GamePhase;
import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.GetText;
import cyleren.and.escapeofthedead.resource.Size;

public class MainScreen implements mScreen {
	public Stage stage;
	private EscapeOfTheDead Game;
	private SpriteBatch spriteBatch;
	
	Table mMenu;
	
	
	public MainScreen(EscapeOfTheDead game) {
		this.Game=game;
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The cover is drawn with the screen's own batch before the stage draws, so the menu
		// buttons appear on top of it.
		spriteBatch.begin();
		Assets.cover.draw(spriteBatch);
		spriteBatch.end();
		
		//пока запрос не завершен блокируем кнопки
		if(Game.eResolver.getBusy())
		{
			if(mMenu!=null)
				mMenu.setTouchable(Touchable.disabled);			
		}
		else{
			// Looks the menu up by identity; rebuilding through CreateMenuTable clears the stage,
			// which would also remove an open dialog.
			if(!stage.getActors().contains(mMenu, true))
				CreateMenuTable();
			mMenu.setTouchable(Touchable.enabled);
			// Copied on every idle frame, so a value the resolver reports later is still picked
			// up.
			Game.setFullVersion(Game.eResolver.getFullVersion());
		}

		stage.act();//срабатывают обработчики
		stage.draw();//рисуется		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		this.mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);//Общая камера
		
		
		spriteBatch = new SpriteBatch();		
		spriteBatch.setProjectionMatrix(mCamera.combined);		
		
		this.stage = new Stage(new ScreenViewport(mCamera), spriteBatch);
		
		CreateMenuTable();
		
		ScreenTool.CorrectInputProcessor(stage, Game);
		
		//Покажем о новых фичах
		if(needShow_NewFeature())
		{
			NewFeaturesDialog nf=new NewFeaturesDialog("", Assets.UIskin);
			nf.show(stage);
		}
		
	}
	 
	private boolean needShow_NewFeature()
	{
		// Both sides come from the same key: the text last saved in the "eotd" preferences and the
		// text in the current resources; any difference shows the dialog.
		String prefNews=Gdx.app.getPreferences("eotd").getString("NewInVersion");
		String resNews=GetText.getString("NewInVersion");
		
		return !prefNews.equals(resNews);
	}
	
	private void CreateMenuTable()
	{
		stage.clear();
		Assets.btnStyle.font.getData().setScale(1f);//выставляем шрифты для кнопок что бы все влезло
		
		//рисуем кнопки
		mMenu=new Table();		
		mMenu.setFillParent(true);
		// Spacing scales with window height using integer division; for example, a height of 1080
		// gives 21 and 800 gives 16.
		mMenu.defaults().space( Gdx.graphics.getHeight()/50);
		
		
		// Two spaces on each side widen these two buttons around their text.
		TextButton newGame=new TextButton("  "+GetText.getString("NewGame")+"  ", Assets.btnStyle);
		newGame.addListener(new ClickListener(){			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.CreateObjectsForNewGame();
				Game.SetCurrentPhase(GamePhase.SpawnZombie);	
				Game.ShowGameScreen();
				dispose();
			}					
		});	
		mMenu.add(newGame);
		
		mMenu.row();
		
		
		TextButton howToPlay=new TextButton("  "+GetText.getString("HowToPlay")+"  ", Assets.btnStyle);
		howToPlay.addListener(new ClickListener(){			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.ShowHelpScreen();				
			}					
		});	
		
		mMenu.add(howToPlay);
		
		
				
		mMenu.row();		
		
		TextButton HiScoresButton=new TextButton(GetText.getString("HiScores"), Assets.btnStyle);
		HiScoresButton.addListener(new ClickListener(){			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.ShowHiScoresScreen();					
			}					
		});	
		mMenu.add(HiScoresButton);		
				
		mMenu.row();
		
		TextButton extraButton=new TextButton(GetText.getString("Extras"), Assets.btnStyle);
		extraButton.addListener(new ClickListener(){			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.ShowExtraScreen();
				dispose();
			}					
		});	
		mMenu.add(extraButton);
		
		
		mMenu.pack();
		stage.addActor(mMenu);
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
		// The stage and batch are already released in hide(), which setScreen calls first.
	}

	@Override
	public EscapeOfTheDead GetGame() {
		return Game;
	}
	
	
	//всплывающее сообщение о новых фичах
	static public class NewFeaturesDialog extends Dialog {
		
		/**
		 * Called when a dialog button is pressed; storing the current text makes
		 * needShow_NewFeature return false until the resource text changes.
		 */
		@Override
		protected void result (Object object) {		
			Preferences prefs=Gdx.app.getPreferences("eotd");
			prefs.putString("NewInVersion", GetText.getString("NewInVersion"));
			prefs.flush();
		}
		
		public NewFeaturesDialog (String title, Skin skin) {
			super(title, skin);
			
			// The shared small label font is halved only while the text is added and the dialog is
			// packed, then set back to 1 so other labels using this style keep full size.
			Assets.lStyleSmall.font.getData().setScale(0.5f);
			this.text(GetText.getString("NewInVersion"), Assets.lStyleSmall);
			button("Ok");
			
			this.pack();
			Assets.lStyleSmall.font.getData().setScale(1f);
		}

		/**
		 * Same steps as the constructor above, with the window style taken from the skin by name;
		 * button("Ok") passes null as its result object.
		 */
		public NewFeaturesDialog (String title, Skin skin, String windowStyleName) {
			super(title, skin, windowStyleName);

			Assets.lStyleSmall.font.getData().setScale(0.5f);
			this.text(GetText.getString("NewInVersion"), Assets.lStyleSmall);
			
			button("Ok");
			this.pack();
			Assets.lStyleSmall.font.getData().setScale(1f);
		}

		public NewFeaturesDialog (String title, Window.WindowStyle windowStyle) {
			super(title, windowStyle);
			
			Assets.lStyleSmall.font.getData().setScale(0.5f);
			this.text(GetText.getString("NewInVersion"), Assets.lStyleSmall);
			
			button("Ok");
			this.pack();
			Assets.lStyleSmall.font.getData().setScale(1f);
		}
	}
}
