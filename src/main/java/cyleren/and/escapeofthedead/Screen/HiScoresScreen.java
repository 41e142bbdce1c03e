/*
 * Lists the saved hi scores under a heading, in the order ScoreData holds them. Each show builds a
 * new camera-projected batch and stage and fills a table with one label per score. hide disposes
 * both, and render clears the screen to white, acts and draws. Input goes through ScreenTool, so
 * the back key leads to the main menu.
 */
package cyleren.and.escapeofthedead.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.hiscores.ScoreData;
import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.GetText;
import cyleren.and.escapeofthedead.resource.Size;

/**
 * Hi scores: the heading, then the saved scores, best first.
 */
public class HiScoresScreen implements mScreen {
	/**
	 * Public because the test base reads a screen's field named stage by reflection.
	 */
	public Stage stage;
	private EscapeOfTheDead Game;
	private SpriteBatch spriteBatch;
	Table mMenu;

	public HiScoresScreen(EscapeOfTheDead game) {
		this.Game=game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
	}

	@Override
	public void show() {
		// The camera is set to y-up at Size.CameraWidth by Size.CameraHeight, and its matrix feeds
		// both the batch and the viewport.
		mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(mCamera.combined);
		this.stage = new Stage(new ScreenViewport(mCamera), spriteBatch);

		mMenu=new Table();
		mMenu.setFillParent(true);
		mMenu.defaults().space(10);
		mMenu.add(new Label(GetText.getString("HiScores"), Assets.blackStyle));
		// ScoreData keeps the list sorted best first, so no sorting happens here. An empty list
		// leaves just the heading.
		for (int score : ScoreData.getScores()) {
			mMenu.row();
			mMenu.add(new Label(String.valueOf(score), Assets.lStyle));
		}
		mMenu.pack();
		stage.addActor(mMenu);

		// The input processor is installed last, once the stage exists to receive touches.
		ScreenTool.CorrectInputProcessor(stage, Game);
	}

	@Override
	public void resize(int width, int height) {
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

	@Override
	public EscapeOfTheDead GetGame() {
		return Game;
	}
}
