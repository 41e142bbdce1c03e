package cyleren.and.escapeofthedead;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;

import cyleren.and.escapeofthedead.GameModel.CalculatorResult;
import cyleren.and.escapeofthedead.GameModel.Dice;
import cyleren.and.escapeofthedead.GameModel.GamePhase;
import cyleren.and.escapeofthedead.GameModel.Garage;
import cyleren.and.escapeofthedead.GameModel.HeroType;
import cyleren.and.escapeofthedead.desktop.BillingStandIn;
import cyleren.and.escapeofthedead.resource.Constants;

/**
 * Runs the game headless in a 480x800 screen, with a mocked GL, as the launcher starts it, and
 * drives it through the input processor that the screens install.
 */
public abstract class GameTestBase {
	private static HeadlessApplication app;
	protected BillingStandIn store;
	protected EscapeOfTheDead game;

	@BeforeClass
	public static void startHeadless() {
		// One headless application per JVM, shared by every test class.
		if (app != null) return;
		// The headless backend keeps preferences under the user's home, so the tests write under
		// target instead.
		System.setProperty("user.home", new File("target/test-home").getAbsolutePath());
		app = new HeadlessApplication(new ApplicationAdapter() {});
		// GL is mocked. Created shaders and programs get id 1 and report a successful compile and
		// link, so SpriteBatch's shader builds with no GPU.
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		// Spied so width, height and delta are fixed while the rest stays headless.
		Gdx.graphics = spy(Gdx.graphics);
		doReturn(480).when(Gdx.graphics).getWidth();
		doReturn(800).when(Gdx.graphics).getHeight();
		doReturn(1f).when(Gdx.graphics).getDeltaTime(); // a frame long enough to end any fade
		// Mocked so a tap that opens a URI reaches nothing outside and can be verified.
		Gdx.net = mock(Net.class);
		// The headless input drops its processor; this one keeps what the screens install.
		InputProcessor[] processor = new InputProcessor[1];
		Gdx.input = spy(Gdx.input);
		// Each screen's setInputProcessor lands in the one-element array, which getInputProcessor
		// returns. It is an array because a lambda cannot assign a local.
		doAnswer(i -> processor[0] = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		doAnswer(i -> processor[0]).when(Gdx.input).getInputProcessor();
	}

	@Before
	public void startGame() {
		// Emptied before each test, so every test starts as a first run.
		Preferences prefs = Gdx.app.getPreferences("eotd");
		prefs.clear();
		prefs.flush();
		store = new BillingStandIn();
		restart();
		tap("Ok"); // the new-in-this-version dialog of the first start
	}

	/** A new start of the launcher: a new game over the same saved preferences. */
	protected void restart() {
		// The same store object, so a full version set on it lasts across restarts.
		game = new EscapeOfTheDead(store);
		game.create();
		// One frame so the first screen builds its stage before any tap.
		game.render();
	}

	protected Stage stage() {
		try {
			// Every screen must have a public field named stage. Without one the test fails with
			// an AssertionError.
			return (Stage) game.getScreen().getClass().getField("stage").get(game.getScreen());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A touch at the local point (x, y) of the actor, through Gdx.input. */
	protected void tap(Actor actor, float x, float y) {
		// A frame first so layout and positions are current before the point is converted.
		game.render();
		// Local point to stage coordinates, then to window pixels with y down, as a real touch
		// arrives.
		Vector2 v = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
		Gdx.input.getInputProcessor().touchDown((int) v.x, (int) v.y, 0, 0);
		Gdx.input.getInputProcessor().touchUp((int) v.x, (int) v.y, 0, 0);
		// Stage.act() caps each step at 1/30 s, so even with the one-second delta, 15 frames give
		// 15 × 1/30 = 0.5 s.
		for (int i = 0; i < 15; i++) game.render(); // half a second: the menus' fades end
	}

	protected void tap(Actor actor) {
		tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	protected void tap(String text) {
		// A text not on the stage finds null, and the tap then fails.
		tap(find(stage().getRoot(), text));
	}

	protected void key(int keycode) {
		// Sent straight to the installed processor with no key-up. One frame then applies the
		// change.
		Gdx.input.getInputProcessor().keyDown(keycode);
		game.render();
	}

	/** The button or label whose text, trimmed, is the given one; null if there is none. */
	protected static Actor find(Group group, String text) {
		for (Actor a : group.getChildren()) {
			// A button is matched before the recursion, so the button is returned rather than the
			// label inside it. Button text is trimmed; label text must match exactly.
			if (a instanceof TextButton && ((TextButton) a).getText().toString().trim().equals(text)) return a;
			if (a instanceof Label && ((Label) a).getText().toString().equals(text)) return a;
			// Depth first: the first match in child order wins.
			if (a instanceof Group && find((Group) a, text) != null) return find((Group) a, text);
		}
		return null;
	}

	protected static <T extends Actor> T findType(Group group, Class<T> type) {
		for (Actor a : group.getChildren()) {
			if (type.isInstance(a)) return type.cast(a);
			if (a instanceof Group && findType((Group) a, type) != null) return findType((Group) a, type);
		}
		return null;
	}

	/** Back to the menu, unless there already, then New Game. */
	protected void newGame() {
		// Escape from any other screen returns to the menu.
		if (game.getScreen() != game.eMainScreen) key(Keys.ESCAPE);
		tap("New Game");
	}

	/** Places one action die on each area given, then presses Go. */
	protected void placeAndGo(Actor... areas) {
		for (Actor area : areas) tap(area);
		tap(find(game.eGameScreen.bPanel, "Go"));
	}

	/** A whole round with the four dice on the garage: rolled, shown, and the zombies' attack. */
	protected void playRoundOnTheGarage() {
		Garage garage = game.getGarage();
		placeAndGo(garage, garage, garage, garage);
		// A second Go only while the dice are shown. With Show dice off, the attack has already
		// followed the first Go.
		if (inPhase(GamePhase.ShowDice)) tap(find(game.eGameScreen.bPanel, "Go"));
	}

	protected boolean inPhase(GamePhase phase) {
		return game.getCurrentPhase() == phase;
	}

	protected static <T> ArrayList<T> children(Group group, Class<T> type) {
		ArrayList<T> found = new ArrayList<T>();
		for (Actor a : group.getChildren()) if (type.isInstance(a)) found.add(type.cast(a));
		return found;
	}

	/**
	 * The rolled dice on the board follow the hero's rules: the success threshold of each area,
	 * the faces that roll again (premium colour, one more die), and the counts CalculatorResult
	 * reports.
	 */
	protected void assertBoardFollowsTheRulesOf(HeroType hero) {
		CalculatorResult result = game.cResult;
		// For example, a Villager's garage die succeeds from 5, a Mechanic's from 4.
		assertEquals(result.getZombieKilled(), checkDice(game.getZombiePack(), game.getDiceToKill(), 3, hero == HeroType.Soldier ? 6 : 7));
		assertEquals(result.getBarricadeBuilded(), checkDice(game.getBarricade(), game.getDiceToBuild(), hero == HeroType.Builder ? 2 : 3, hero == HeroType.Builder ? 5 : 7));
		assertEquals(result.getCarFixed(), checkDice(game.getGarage(), game.getDiceToFix(), hero == HeroType.Mechanic ? 4 : 5, 7));
	}

	/**
	 * threshold is the lowest succeeding face; rollAgain is the lowest face that also adds a die.
	 */
	private static int checkDice(Group area, int assigned, int threshold, int rollAgain) {
		int successes = 0, rerolls = 0;
		for (Dice dice : children(area, Dice.class)) {
			int face = dice.getResult();
			// Premium beats success beats failure, so a face at rollAgain counts as both a success
			// and a reroll.
			Color expected = face >= rollAgain ? Constants.premiumColor : face >= threshold ? Constants.succedColor : Constants.failedColor;
			assertEquals("face " + face, expected, dice.getColor());
			if (face >= threshold) successes++;
			if (face >= rollAgain) rerolls++;
		}
		// Each reroll adds one die. Two dice assigned with one premium face leave three Dice on
		// the area.
		assertEquals(assigned + rerolls, children(area, Dice.class).size());
		return successes;
	}
}
