/*
 * Shows help text read from an internal file inside a scroll pane that fills the screen and
 * scrolls only vertically. `show` builds a new batch, stage, pane and label on each entry.
 * `render` clears to white and acts and draws the stage, and `hide` disposes the stage and batch.
 * It implements libGDX `Screen` directly rather than `mScreen`.
 */
package cyleren.and.escapeofthedead.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.resource.Assets;

public class HelpScreen implements Screen{
	
	 private SpriteBatch spriteBatch;
	 EscapeOfTheDead game;
	 public  Stage stage;
	 
	 public HelpScreen(EscapeOfTheDead pgame)
	 {
		 game = pgame;
	 }
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
	}

	@Override
	public void resize(int width, int height) {

		
	}

	@Override
	public void show() {
		spriteBatch = new SpriteBatch();
        stage = new Stage(new ScreenViewport(),spriteBatch);
        ScreenTool.CorrectInputProcessor(stage, game);
        // The pane starts with no widget; the label is set into it further down.
        ScrollPane pane = new ScrollPane(null);
        pane.setFillParent(true);
        pane.setScrollPercentY(10);
        // Changes the shared `Assets.hStyle` and its font to black at scale 1, which also affects
        // every other label using that style or font.
        Assets.hStyle.fontColor = Color.BLACK;
        Assets.hStyle.font.setColor(Color.BLACK);
        Assets.hStyle.font.getData().setScale(1.0f);
        Label helpLabel = new Label("", Assets.hStyle);
        helpLabel.setFillParent(true);
        helpLabel.setWrap(true);     
        helpLabel.setAlignment(Align.bottom, Align.left);
        // The help file is decoded as the Windows-1251 (Cp1251) code page.
        helpLabel.setText(Gdx.files.internal(Assets.helpFileName).readString("Cp1251"));
        // Clearing the scrollbar drawables hides the bar and knob while keeping vertical
        // scrolling.
        pane.getStyle().vScroll = null;
        pane.getStyle().vScrollKnob = null;
        pane.setWidget(helpLabel);
        helpLabel.toFront();
        // Horizontal scrolling is turned off, so wrapped text moves only up and down.
        pane.setScrollingDisabled(true,false);
        helpLabel.pack();
        pane.pack();
        stage.addActor(pane);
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
	
}
