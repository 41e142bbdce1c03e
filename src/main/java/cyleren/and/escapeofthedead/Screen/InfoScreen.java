/*
 * Builds the end-of-round and end-of-game screen as a scene2d table on a fresh stage each time the
 * screen is shown. show() sets the shared camera and makes a batch and a stage. CreateMenuTable
 * then picks a menu from the game's current phase: Reward gives either effect choices or a
 * statistics page, and Win or Lose gives a result line, the score and a new-game button. The
 * reward flag, set through setReward, decides between choices and statistics. Each button that
 * leaves the screen, and the stage-wide click on the statistics page, first applies its effect,
 * then sets the phase to SpawnZombie and switches to the game screen.
 */
package cyleren.and.escapeofthedead.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.GameModel.GamePhase;
import cyleren.and.escapeofthedead.GameModel.HeroType;
import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.GetText;
import cyleren.and.escapeofthedead.resource.Size;

public class InfoScreen  implements mScreen {
	public Stage stage;
	private EscapeOfTheDead Game;
	private SpriteBatch spriteBatch;
	Table mMenu;	
	private boolean reward;//выигрыш или нет(посмотреть статистику)
	
	public InfoScreen(EscapeOfTheDead game) {
		this.Game=game;
	}
		

	@Override
	public void render(float delta) {
		// The GL viewport is set to the whole window every frame, and the buffer is cleared to
		// opaque white before the stage acts and draws.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();//срабатывают обработчики
		stage.draw();//рисуется				
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// mCamera is one static camera shared by all screens through mScreen, so its projection is
		// reset here on every entry.
		this.mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);//Общая камера
		
		// A new batch and stage are made on every show() and released in hide(), so they exist
		// only while this screen is shown.
		spriteBatch = new SpriteBatch();		
		spriteBatch.setProjectionMatrix(mCamera.combined);				
		this.stage = new Stage(new ScreenViewport(mCamera), spriteBatch);
		
		CreateMenuTable();
		
		// Called only after the stage exists, since it is handed the new stage together with the
		// game.
		ScreenTool.CorrectInputProcessor(stage, Game);
	}
	
	
	private void CreateMenuTable()
	{
		// Starts from an empty stage, so a rebuilt menu never stacks on top of an old one.
		stage.clear();
		// btnStyle is a shared static style, so its font scale is put back to 1 here in case other
		// code changed it.
		Assets.btnStyle.font.getData().setScale(1f);//выставляем шрифты для кнопок что бы все влезло
				
		mMenu=new Table();		
		mMenu.setFillParent(true);
		// Every cell added below is spaced 15 units from its neighbours unless it sets its own
		// spacing.
		mMenu.defaults().space(15);
		
		// The three checks are independent; for any other phase no content is added and the screen
		// shows an empty table.
		if(Game.getCurrentPhase()==GamePhase.Reward)		
			CreateRewardMenu();
		if(Game.getCurrentPhase()==GamePhase.Win)
			CreateWinMenu();
		if(Game.getCurrentPhase()==GamePhase.Lose)
			CreateLostMenu();
					
		// pack() sizes the table to its preferred size, and setFillParent still stretches it to
		// the stage during layout.
		mMenu.pack();
		stage.addActor(mMenu);
	}
	private void CreateLostMenu() {
		// The lose and win menus differ only in the heading text key; both then show the score and
		// a new-game button.
		Label l=new Label(GetText.getString("GameLost"), Assets.lStyle);
		l.setAlignment(Align.center);
		mMenu.add(l);
		mMenu.row();
		
		Label hiscore=new Label(GetText.getString("YouScore")+":"+String.valueOf(Game.getScore()), Assets.lStyle);
		hiscore.setAlignment(Align.center);
		mMenu.add(hiscore);
		mMenu.row();
		
		TextButton newGame=new TextButton(GetText.getString("NewGame"), Assets.btnStyle);
		newGame.addListener(new ClickListener(){			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A new game first rebuilds the game objects, then enters at SpawnZombie before
				// switching screens, the same entry the main menu's new-game button uses.
				Game.CreateObjectsForNewGame();
				Game.SetCurrentPhase(GamePhase.SpawnZombie);	
				Game.ShowGameScreen();								
			}					
		});	
		mMenu.add(newGame);
	}

	private void CreateWinMenu() {
		Label l=new Label(GetText.getString("GameWin"), Assets.lStyle);
		l.setAlignment(Align.center);
		mMenu.add(l);
		mMenu.row();
		
		Label hiscore=new Label(GetText.getString("YouScore")+":"+String.valueOf(Game.getScore()), Assets.lStyle);
		hiscore.setAlignment(Align.center);
		mMenu.add(hiscore);
		mMenu.row();
		
		TextButton newGame=new TextButton(GetText.getString("NewGame"), Assets.btnStyle);
		newGame.addListener(new ClickListener(){			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.CreateObjectsForNewGame();
				Game.SetCurrentPhase(GamePhase.SpawnZombie);	
				Game.ShowGameScreen();								
			}					
		});	
		mMenu.add(newGame);
	}

	private void CreateRewardMenu() {
		// When true, effect choices are shown; when false, the round's statistics are shown and a
		// click continues the game.
		if(reward)
		{
			//Выбор воздействия
			Label l=new Label(GetText.getString("ChooseYouReward"), Assets.lStyle);
			l.setAlignment(Align.center);
			mMenu.add(l);
			mMenu.row();
			
			//убрать всех зомби
			TextButton bDestroyAllZombies=new TextButton(GetText.getString("DestroyAllZombies"), Assets.btnStyle);
			bDestroyAllZombies.addListener(new ClickListener(){			
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Passes the current zombie count to RemoveZombies, so the whole present count
					// is removed; for example, 7 zombies gives RemoveZombies(7).
					Game.RemoveZombies(Game.getZombieNumber());
					// Each choice applies its effect first and only then sets SpawnZombie and
					// switches screens, so the game screen is entered with the effect already in
					// place.
					Game.SetCurrentPhase(GamePhase.SpawnZombie);	
					Game.ShowGameScreen();		
					dispose();
				}					
			});		
			mMenu.add(bDestroyAllZombies);		
			mMenu.row();
			
			//остановить спавн зомби
			TextButton bStopZombieSpawn=new TextButton(GetText.getString("StopZombieSpawn"), Assets.btnStyle);
			bStopZombieSpawn.addListener(new ClickListener(){			
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Game.setStopZombieSpawn();
					Game.SetCurrentPhase(GamePhase.SpawnZombie);
					Game.ShowGameScreen();
					dispose();
				}					
			});		
			mMenu.add(bStopZombieSpawn);		
			mMenu.row();
					
			//Дополнительные зависят от героя
			if(Game.cHeroType==HeroType.Villager)
			{
				///взависимости от типа игрока
				TextButton bFix3Barricades=new TextButton(GetText.getString("Fix3Barricades"), Assets.btnStyle);
				bFix3Barricades.addListener(new ClickListener(){			
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Adds to the current value, so barricade HP 5 becomes 8; no upper bound
						// is applied here.
						Game.setBarricadeHP(Game.getBarricadeHP()+3);
						Game.SetCurrentPhase(GamePhase.SpawnZombie);
						Game.ShowGameScreen();
						dispose();
					}					
				});		
				mMenu.add(bFix3Barricades);
				mMenu.row();			
				
				TextButton bFixCar=new TextButton(GetText.getString("Fix10Car"), Assets.btnStyle);
				bFixCar.addListener(new ClickListener(){			
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Game.setFixedCar(Game.getFixedCar()+1);
						Game.SetCurrentPhase(GamePhase.SpawnZombie);
						Game.ShowGameScreen();
						dispose();
					}					
				});
				mMenu.add(bFixCar);
			}
			else
			{
				TextButton bFix4Barricades=new TextButton(GetText.getString("Fix4Barricades"), Assets.btnStyle);
				bFix4Barricades.addListener(new ClickListener(){			
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Game.setBarricadeHP(Game.getBarricadeHP()+4);
						Game.SetCurrentPhase(GamePhase.SpawnZombie);
						Game.ShowGameScreen();
						dispose();
					}					
				});		
				mMenu.add(bFix4Barricades);				
			}
		}
		else
		{
			//вывод статистики
			
			//zombie killed
			Label l=new Label(GetText.getString("ZombiesKilled")+":", Assets.lStyle);
			l.setAlignment(Align.center);
			mMenu.add(l);
			
			// Prefixing "" turns the counter into a string for the label.
			Label l1=new Label(""+Game.cResult.getZombieKilled(), Assets.lStyle);
			l1.setAlignment(Align.center);
			mMenu.add(l1);
			
			mMenu.row();
			//BarricadeBuilded
			Label l2=new Label(GetText.getString("BarricadeBuilded")+":", Assets.lStyle);
			l2.setAlignment(Align.center);
			mMenu.add(l2);
			
			Label l3=new Label(""+Game.cResult.getBarricadeBuilded(), Assets.lStyle);
			l3.setAlignment(Align.center);
			mMenu.add(l3);
			
			mMenu.row();
			//CarFixed
			Label l4=new Label(GetText.getString("CarFixed")+":", Assets.lStyle);
			l4.setAlignment(Align.center);
			mMenu.add(l4);
			
			Label l5=new Label(""+Game.cResult.getCarFixed(), Assets.lStyle);
			l5.setAlignment(Align.center);
			mMenu.add(l5);
			
			mMenu.row();
			//BarricadeDamaged
			Label l6=new Label(GetText.getString("BarricadeDamaged")+":", Assets.lStyle);
			l6.setAlignment(Align.center);
			mMenu.add(l6);
			
			Label l7=new Label(""+Game.cResult.getBarricadeDamaged(), Assets.lStyle);
			l7.setAlignment(Align.center);
			mMenu.add(l7);
			
			mMenu.row();
			
			//Выставляем настройки статистики
			final CheckBox dshowStatistics=new CheckBox(GetText.getString("DontShowThisWindow"), Assets.cbStyle);
			// The box means "don't show", so it starts checked when showStatistics is false, and
			// its click stores the inverse back.
			dshowStatistics.setChecked(!Game.showStatistics);
			dshowStatistics.defaults().space(20);			
			// A CheckBox lays out its image in cell 0 and its label in cell 1; here the box image
			// is fixed at 30 by 30 and the text is aligned right.
			dshowStatistics.getCells().get(1).align(Align.right);
			dshowStatistics.getCells().get(0).size(30, 30);
			dshowStatistics.addListener(new ClickListener(){			
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Game.showStatistics=!dshowStatistics.isChecked();
					// The setting is saved at once on each toggle, not when the screen is left.
					Game.SaveSettings();
				}					
			});		
			dshowStatistics.pack();
			mMenu.add(dshowStatistics).expandX().align(Align.center);			
			dshowStatistics.toFront();
			
			//Продолжить игру
			this.stage.addListener(new ClickListener(){			
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Game.SetCurrentPhase(GamePhase.SpawnZombie);
					Game.ShowGameScreen();
					dispose();								
				}					
			});	
			
		}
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
	
	/**
	 * Must be set before show(), because the reward menu reads this flag only while the menu is
	 * being built.
	 */
	public void setReward(boolean r){this.reward=r;}
	public boolean getReward(){return reward;}
}
