package cyleren.and.escapeofthedead.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import cyleren.and.escapeofthedead.EscapeOfTheDead;

/**
 * Routes input to a screen's stages and handles the back key (Escape on the desktop): back to
 * the main menu from any other screen, out of the game from the main menu.
 */
public class ScreenTool {

	public static void CorrectInputProcessor(Stage stage, EscapeOfTheDead game)
	{
		// The back handler comes first, so it sees the back key before any stage does.
		Gdx.input.setInputProcessor(new InputMultiplexer(BackKey(game), stage));
	}

	/**
	 * The HUD stage, the second argument, takes input before the world stage.
	 */
	public static void CorrectInputProcessor(Stage stage, Stage HUDstage, EscapeOfTheDead game)
	{
		Gdx.input.setInputProcessor(new InputMultiplexer(BackKey(game), HUDstage, stage));
	}

	private static InputAdapter BackKey(final EscapeOfTheDead game)
	{
		return new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				// Any other key returns false and goes on to the stages.
				if (keycode != Keys.BACK && keycode != Keys.ESCAPE)
					return false;
				// Compared by identity with the one main-screen instance.
				if (game.getScreen() == game.eMainScreen)
					Gdx.app.exit();
				else
					game.setScreen(game.eMainScreen);
				return true;
			}
		};
	}
}
