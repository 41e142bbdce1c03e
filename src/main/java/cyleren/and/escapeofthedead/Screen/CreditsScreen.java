/*
 * Shows a credits page as a single centred column of heading and value labels. Each time the
 * screen is shown, `show` sizes the camera to the window, builds a fresh batch and stage, and
 * fills the stage through `CreateMenuTable`. `render` then clears the colour buffer and acts and
 * draws that stage every frame. `hide` disposes both again, so `show` must run before the next
 * `render`.
 */
package cyleren.and.escapeofthedead.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.GetText;

public class CreditsScreen implements mScreen {
	public Stage stage;
	Table mMenu;
	private SpriteBatch spriteBatch;
	EscapeOfTheDead Game;
	
	public CreditsScreen(EscapeOfTheDead pgame)
	{
		Game = pgame;
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glViewport(0, 0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();		
	}

	@Override
	public void resize(int w, int h) {

	}

	@Override
	public void show() {
		// Sizing the camera to the window in pixels goes with the `ScreenViewport` below, which
		// works in pixel units.
		mCamera.setToOrtho(false,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(mCamera.combined);
		stage = new Stage(new ScreenViewport(mCamera),spriteBatch);
		CreateMenuTable();
		ScreenTool.CorrectInputProcessor(stage, Game);
	}

	private void CreateMenuTable() {
		stage.clear();
		mMenu= new Table();
        mMenu.setFillParent(true);
        // Every cell gets 10 units of spacing unless it overrides this.
        mMenu.defaults().space(10);
        Label l = new Label(GetText.getString("Developer"),Assets.blackStyle);
        mMenu.add(l);
        // Headings use `blackStyle` drawn 10% larger, while value lines use `lStyle` at normal
        // scale.
        l.setFontScale(1.1f);
        mMenu.row();
        l = new Label(GetText.getString("DeveloperValue"),Assets.lStyle);
        mMenu.add(l);
        mMenu.row();
        // A copy of `lStyle`, so turning the address blue leaves the shared style unchanged.
        LabelStyle hstyle = new LabelStyle(Assets.lStyle);
        hstyle.fontColor = Color.BLUE;
        l = new Label("developer@mail.example",hstyle);
        // Touching the address opens a mailto URI through the platform; returning true makes the
        // label the target for the rest of that touch.
        l.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.net.openURI("mailto:developer@mail.example");
				return true;
			}
        	
        });
        // The address line is drawn at 70% of its font size, smaller than the other values.
        l.setFontScale(0.7f);
        mMenu.add(l);
        mMenu.row();
        l = new Label(GetText.getString("Designer"),Assets.blackStyle);
        l.setFontScale(1.1f);
        mMenu.add(l);
        mMenu.row();
        l = new Label(GetText.getString("DesignerValue"),Assets.lStyle);
        mMenu.add(l);
        mMenu.row();
        l = new Label(GetText.getString("Artist"),Assets.blackStyle);
        l.setFontScale(1.1f);
        mMenu.add(l);
        mMenu.row();
        l = new Label(GetText.getString("ArtistValue"),Assets.lStyle);
        mMenu.add(l);
        mMenu.row();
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

	/**
	 * Nothing is held between visits, since `hide` already released the stage and batch.
	 */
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
