package cyleren.and.escapeofthedead.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import cyleren.and.escapeofthedead.EscapeOfTheDead;

/**
 * Desktop start: a 480 by 800 window running the game with the billing stand-in as its store.
 */
public class DesktopLauncher {
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// The window title is the game class's simple name.
		config.setTitle(EscapeOfTheDead.class.getSimpleName());
		// Portrait 480 by 800, the screen size the tests also fake.
		config.setWindowedMode(480, 800);
		// The game plays no sound.
		config.disableAudio(true);
		new Lwjgl3Application(new EscapeOfTheDead(new BillingStandIn()), config);
	}
}
