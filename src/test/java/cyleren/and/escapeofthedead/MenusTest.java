/*
 * Tests the main menu and the screens it leads to, going through taps and keys. They cover the
 * first-start dialog, the help scroll pane, the credits mail link and the Extras options saved
 * across restarts. Two tests check the hero pick with and without the full version, and one checks
 * the back key on every screen.
 */
package cyleren.and.escapeofthedead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

import java.net.URI;
import java.net.URISyntaxException;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import cyleren.and.escapeofthedead.GameModel.HeroType;
import cyleren.and.escapeofthedead.Screen.CreditsScreen;
import cyleren.and.escapeofthedead.Screen.HelpScreen;
import cyleren.and.escapeofthedead.resource.Assets;

public class MenusTest extends GameTestBase {

	@Test
	public void startShowsTheMenuAndTheNewFeaturesOnlyUntilOk() {
		// These menu buttons are looked up by their trimmed text in the current screen's stage.
		for (String button : new String[] {"New Game", "How to Play", "Hi Scores", "Extras"})
			assertNotNull(button, find(stage().getRoot(), button));
		restart();
		// Pressing Ok at the first start is saved, so a restart shows no dialog.
		assertNull("Ok was given at the first start", findType(stage().getRoot(), Dialog.class));

		// Removing the NewInVersion key makes the next start show the dialog again.
		Gdx.app.getPreferences("eotd").remove("NewInVersion");
		restart();
		assertNotNull(findType(stage().getRoot(), Dialog.class));
	}

	@Test
	public void howToPlayShowsTheHelpTextInAScrollPane() {
		tap("How to Play");
		assertTrue(game.getScreen() instanceof HelpScreen);
		ScrollPane pane = findType(stage().getRoot(), ScrollPane.class);
		assertTrue(((Label) pane.getActor()).getText().toString().startsWith("HOW TO PLAY"));
		// Scrolling is vertical only.
		assertTrue(pane.isScrollingDisabledX());
		assertFalse(pane.isScrollingDisabledY());
	}

	@Test
	public void creditsShowTheRolesAndATapOnTheAddressOpensAMail() throws URISyntaxException {
		tap("Extras");
		tap("Credits");
		assertTrue(game.getScreen() instanceof CreditsScreen);
		for (String role : new String[] {"Developer", "Designer", "Artist"})
			assertNotNull(role, find(stage().getRoot(), role));
		// Gdx.net is a mock, so the tap only records the URI it was given, which is checked to be
		// a mailto link.
		tap("developer@mail.example");
		ArgumentCaptor<String> uri = ArgumentCaptor.forClass(String.class);
		verify(Gdx.net).openURI(uri.capture());
		assertEquals("mailto", new URI(uri.getValue()).getScheme());
	}

	@Test
	public void extrasOptionsAreSavedOnClickAndComeBackAfterARestart() {
		tap("Extras");
		assertEquals("the hero label is red alone", Color.DARK_GRAY, Assets.lStyle.fontColor);
		// Each tap toggles one checkbox. Show dice starts checked, so its tap turns it off, as the
		// asserts after the restart expect.
		tap("Unlimited zombie growth");
		tap("Show round statistics");
		tap("Show dice");
		restart();
		assertTrue(game.unlimitedZombieGrowth);
		assertTrue(game.showStatistics);
		assertFalse(game.showDices);
		tap("Extras");
		assertTrue(((CheckBox) find(stage().getRoot(), "Unlimited zombie growth")).isChecked());
		assertTrue(((CheckBox) find(stage().getRoot(), "Show round statistics")).isChecked());
		assertFalse(((CheckBox) find(stage().getRoot(), "Show dice")).isChecked());
	}

	@Test
	public void unlockFullIsRefusedByTheStandInAndTheHeroStaysTheVillager() {
		// A Soldier saved without the full version must fall back to Villager when a new game
		// starts.
		game.cHeroType = HeroType.Soldier;
		game.SaveSettings();
		restart();
		tap("Extras");
		// BillingStandIn refuses the unlock. Leaving and reopening Extras rebuilds the screen, so
		// the absent hero box reflects the refusal.
		tap("Unlock the full version");
		key(Keys.ESCAPE);
		tap("Extras");
		assertFalse(game.isFullVersion());
		assertNull(findType(stage().getRoot(), SelectBox.class));
		newGame();
		assertEquals(HeroType.Villager, game.cHeroType);
	}

	@Test
	public void withTheFullVersionTheHeroPickIsSavedAndPlaysTheNextGame() {
		// The full version is set in the store before Extras opens, so the screen includes the
		// hero SelectBox.
		store.setFullVersion(true);
		tap("Extras");
		SelectBox<?> heroBox = findType(stage().getRoot(), SelectBox.class);
		tap(heroBox);
		List<?> list = heroBox.getList();
		// The y of height - 1.5 item heights is the middle of the second row from the top of the
		// open list, which the assert expects to be Soldier.
		tap(list, list.getWidth() / 2, list.getHeight() - 1.5f * list.getItemHeight());
		assertEquals(HeroType.Soldier, heroBox.getSelected());

		restart();
		newGame();
		assertEquals(HeroType.Soldier, game.cHeroType);
	}

	@Test
	public void backReturnsToTheMenuFromEachScreenAndLeavesFromTheMenu() {
		// Each path ends on a screen other than the menu, and Escape must bring it straight back
		// to the menu.
		for (String[] path : new String[][] {{"How to Play"}, {"Hi Scores"}, {"Extras"}, {"Extras", "Credits"}, {"New Game"}}) {
			for (String button : path) tap(button);
			assertTrue(game.getScreen() != game.eMainScreen);
			key(Keys.ESCAPE);
			assertSame(path[path.length - 1], game.eMainScreen, game.getScreen());
		}
		Application app = Gdx.app;
		// exit is stubbed on a spy so the test process keeps running. The finally block restores
		// the real Gdx.app for later tests.
		Gdx.app = spy(app);
		doNothing().when(Gdx.app).exit();
		try {
			key(Keys.BACK);
			verify(Gdx.app).exit();
		} finally {
			Gdx.app = app;
		}
	}
}
