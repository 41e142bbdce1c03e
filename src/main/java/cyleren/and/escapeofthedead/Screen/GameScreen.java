/*
 * Main play screen drawn with two stages. The world stage uses a `StretchViewport` in camera units
 * and holds the barricade, garage, their indicators and the zombie pack. The HUD stage uses an
 * `ExtendViewport` of `Size.Width`×`Size.Height` over `defaultCam` and holds the button panel.
 * `show` chooses content by the game's current phase, and only phases other than Win and Lose add
 * actors. `render` acts both stages, refreshes the panel text, then draws the world and the HUD on
 * top.
 */
package cyleren.and.escapeofthedead.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.GameModel.GamePhase;
import cyleren.and.escapeofthedead.resource.Size;
import cyleren.and.escapeofthedead.ui.ButtonPanel;

public class GameScreen implements mScreen {
    private SpriteBatch SBatch;
    /**
     * Public and static, so it refers to the world stage of the most recently shown game screen.
     */
    public static Stage stage;
    private Stage HUDstage;
    public ButtonPanel bPanel;
    private EscapeOfTheDead Game;
    private Rectangle viewport;
    private Viewport HUDviewport;

    public static ShapeRenderer sRenderer;

    public GameScreen(EscapeOfTheDead g)
    {
    	Game = g;

    }
	@Override
	public void render(float delta) {
		mCamera.update();
		// The GL viewport is fixed at `Size.Width`×`Size.Height` rather than the window size.
		Gdx.gl.glViewport(0, 0,Size.Width,Size.Height);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	
	    HUDstage.act(Gdx.graphics.getDeltaTime());
        stage.act(Gdx.graphics.getDeltaTime());
        // Runs after both `act` calls, so the panel text reflects this frame's actions before it
        // is drawn.
        UpdateActions();
        stage.draw();
	    HUDstage.draw();
	    mCamera.update();
	}
	private void UpdateActions()
	{
		// `bPanel` is null until `ShowGameObjects` first runs.
		if (bPanel!=null)
			bPanel.SetTextActions();
	}
	@Override
	public void resize(int width, int height) {
	}
	@Override
	public void show() {
	
		mCamera.setToOrtho(false,Size.CameraWidth, Size.CameraHeight);
		mCamera.update();
		defaultCam.setToOrtho(false,Size.Width, Size.Height);
		defaultCam.update();
	    SBatch = new SpriteBatch();
        SBatch.setProjectionMatrix(mCamera.combined);
        stage = new Stage(new StretchViewport(Size.CameraWidth, Size.CameraHeight));
        HUDviewport = new ExtendViewport(Size.Width, Size.Height,defaultCam);
        HUDstage = new Stage(HUDviewport);
	    Gdx.input.setInputProcessor(stage);
	    ScreenTool.CorrectInputProcessor(stage, HUDstage, Game);
        if (Game.getCurrentPhase()==GamePhase.Win)
        	ShowGameWin();
        else if (Game.getCurrentPhase()==GamePhase.Lose)
        	ShowGameLost();
        else
        	ShowGameObjects();
        
	}
	private void ShowGameLost() {
	}
	private void ShowGameWin() {
	}
	
	private void ShowGameObjects()
	{
	    stage.clear();
	    stage.addActor(Game.getBarricade());
	    stage.addActor(Game.getGarage());

	    // Positions are in world units of the stretched camera-sized viewport, not pixels.
	    Game.barricadeIndicator.setPosition(1.5f, 4f);
	    stage.addActor(Game.barricadeIndicator);
	    Game.garageIndicator.setPosition(1.5f,0.9f);
	    stage.addActor(Game.garageIndicator);

	    bPanel = new ButtonPanel(Game);
	    // Offsets are fractions of the HUD size. For example, with a 800×480 HUD the panel sits at
	    // (4, 7.68).
	    bPanel.setPosition(0.005f*Size.Width, Size.Height*0.016f);
	    HUDstage.addActor(bPanel);

	    stage.addActor(Game.getZombiePack());
	    Game.getZombiePack().AddTouchListener();
	}
	public void ShowRewardWindow()
	{
		
	}
	@Override
	public void hide() {
		// show() builds a new batch and two stages on each entry, so these are released on leaving.
		SBatch.dispose();
		stage.dispose();
		HUDstage.dispose();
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

	@Override
	public EscapeOfTheDead GetGame() {
		return Game;
	}
}
