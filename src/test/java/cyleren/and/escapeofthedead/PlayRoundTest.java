/*
 * Plays rounds through taps on the board and the panel. The tests cover dice placement and Reset,
 * rolling with dice shown and hidden, the zombies' attack and the next spawn, each reward, the
 * round statistics window, losing and winning, and each hero's rules. Counts are read from the
 * game object, and dice and zombies are counted as children of the board areas.
 */
package cyleren.and.escapeofthedead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import org.junit.Test;

import cyleren.and.escapeofthedead.GameModel.Barricade;
import cyleren.and.escapeofthedead.GameModel.Dice;
import cyleren.and.escapeofthedead.GameModel.GamePhase;
import cyleren.and.escapeofthedead.GameModel.Garage;
import cyleren.and.escapeofthedead.GameModel.HeroType;
import cyleren.and.escapeofthedead.GameModel.Zombie;
import cyleren.and.escapeofthedead.GameModel.ZombiePack;
import cyleren.and.escapeofthedead.Screen.GameScreen;
import cyleren.and.escapeofthedead.Screen.InfoScreen;
import cyleren.and.escapeofthedead.resource.Constants;

public class PlayRoundTest extends GameTestBase {

	/**
	 * Short access to the three board areas.
	 */
	private ZombiePack pack() { return game.getZombiePack(); }
	private Barricade barricade() { return game.getBarricade(); }
	private Garage garage() { return game.getGarage(); }

	@Test
	public void newGameShowsTheBoardAndThePanel() {
		newGame();
		assertSame(game.eGameScreen, game.getScreen());
		for (Actor a : new Actor[] {pack(), barricade(), garage(), game.barricadeIndicator, game.garageIndicator})
			assertSame(GameScreen.stage, a.getStage());
		// A new game starts with two zombies and the barricade at 10.
		assertEquals(2, children(pack(), Zombie.class).size());
		assertEquals(10, game.barricadeIndicator.getValue());
		for (String text : new String[] {"Actions:4", "Reset", "Go"})
			assertNotNull(text, find(game.eGameScreen.bPanel, text));
	}

	@Test
	public void tapsPlaceOneDieEachResetTakesThemBackAndGoWaitsForAllFour() {
		newGame();
		// One die goes on each area, leaving one in the pool. Go with a die still unplaced keeps
		// the phase at AssignActionDice.
		tap(pack());
		tap(barricade());
		tap(garage());
		assertEquals(1, game.getActionDice());
		assertEquals(1, game.getDiceToKill());
		assertEquals(1, game.getDiceToBuild());
		assertEquals(1, game.getDiceToFix());
		assertNotNull(find(game.eGameScreen.bPanel, "Actions:1"));
		tap(find(game.eGameScreen.bPanel, "Go"));
		assertTrue(inPhase(GamePhase.AssignActionDice));

		// The garage tap empties the pool from 1 to 0, so the pack tap then finds nothing to move
		// and the kill count stays 1.
		tap(garage());
		tap(pack());
		assertEquals(0, game.getActionDice());
		assertEquals(1, game.getDiceToKill());
		tap(find(game.eGameScreen.bPanel, "Reset"));
		assertEquals(4, game.getActionDice());
		assertEquals(0, game.getDiceToKill() + game.getDiceToBuild() + game.getDiceToFix());

		// After Go the phase is ShowDice, so the garage listener ignores the barricade tap and the
		// build count stays 1.
		placeAndGo(pack(), barricade(), garage(), garage());
		tap(barricade());
		assertEquals("no die placed outside AssignActionDice", 1, game.getDiceToBuild());
	}

	@Test
	public void goRollsAndShowsTheDiceThenTheZombiesAttackAndTheNextRoundSpawns() {
		newGame();
		placeAndGo(pack(), barricade(), garage(), garage());
		assertTrue(inPhase(GamePhase.ShowDice));
		// For Villager the roll-again face is 7 in every area, so checkDice expects no extra dice
		// and the total stays at four.
		assertBoardFollowsTheRulesOf(HeroType.Villager);
		assertEquals(4, children(pack(), Dice.class).size() + children(barricade(), Dice.class).size() + children(garage(), Dice.class).size());
		// Reset is hidden while the rolled dice are shown.
		assertFalse(find(game.eGameScreen.bPanel, "Reset").isVisible());

		int hp = game.getBarricadeHP(), zombies = game.getZombieNumber();
		// The second Go runs the attack: the barricade loses one point per zombie. Then
		// villagerZombieGrowth, indexed by the fixed-car count, adds zombies, and a new round
		// starts with the dice cleared.
		tap(find(game.eGameScreen.bPanel, "Go"));
		assertEquals(hp - zombies, game.getBarricadeHP());
		assertEquals(zombies + Constants.villagerZombieGrowth[game.getFixedCar()], game.getZombieNumber());
		assertEquals(game.getZombieNumber(), children(pack(), Zombie.class).size());
		assertTrue(inPhase(GamePhase.AssignActionDice));
		assertEquals(4, game.getActionDice());
		assertTrue(children(pack(), Dice.class).isEmpty() && children(barricade(), Dice.class).isEmpty() && children(garage(), Dice.class).isEmpty());
	}

	@Test
	public void withShowDiceOffGoRollsAndTheAttackFollowsAtOnce() {
		tap("Extras");
		tap("Show dice");
		newGame();
		// With Show dice off, Go goes straight to the attack: 10 - 2 zombies gives a barricade of
		// 8.
		placeAndGo(garage(), garage(), garage(), garage());
		assertTrue(inPhase(GamePhase.AssignActionDice));
		assertEquals(8, game.getBarricadeHP());
		assertEquals(2 + Constants.villagerZombieGrowth[game.getFixedCar()], game.getZombieNumber());
	}

	/** A new game whose first round, at barricade 5 after ten kills, ends on the reward screen. */
	private void reachTheReward(HeroType hero) {
		// The hero is set before newGame so the new game picks it up.
		game.cHeroType = hero;
		newGame();
		game.setKilledZombieCounter(10);
		game.setBarricadeHP(5);
		playRoundOnTheGarage();
		assertTrue(game.getScreen() instanceof InfoScreen);
	}

	@Test
	public void eachRewardTakesEffectAndPlayGoesOn() {
		// The Villager reward offers no Build 4. Destroying all zombies leaves only the growth of
		// the next spawn.
		reachTheReward(HeroType.Villager);
		assertNull(find(stage().getRoot(), "Build 4 barricades"));
		tap("Destroy all zombies");
		assertEquals(Constants.villagerZombieGrowth[game.getFixedCar()], game.getZombieNumber());
		assertSame(game.eGameScreen, game.getScreen());
		assertTrue(inPhase(GamePhase.AssignActionDice));

		reachTheReward(HeroType.Villager);
		tap("Stop the next zombie spawn");
		// Stopping the spawn keeps the pack at its two starting zombies.
		assertEquals(2, game.getZombieNumber());

		reachTheReward(HeroType.Villager);
		int hp = game.getBarricadeHP();
		tap("Build 3 barricades");
		assertEquals(hp + 3, game.getBarricadeHP());

		reachTheReward(HeroType.Villager);
		int car = game.getFixedCar();
		// Each repair reward adds one to the fixed-car count.
		tap("Repair 10% of the car");
		assertEquals(car + 1, game.getFixedCar());

		// With the full version the Builder is kept. Its rewards include Build 4 but no repair.
		store.setFullVersion(true);
		reachTheReward(HeroType.Builder);
		assertNull(find(stage().getRoot(), "Repair 10% of the car"));
		hp = game.getBarricadeHP();
		tap("Build 4 barricades");
		assertEquals(hp + 4, game.getBarricadeHP());
		assertSame(game.eGameScreen, game.getScreen());
	}

	@Test
	public void roundStatisticsListTheRoundAndTheirCheckBoxTurnsThemOff() {
		tap("Extras");
		tap("Show round statistics");
		newGame();
		playRoundOnTheGarage();
		assertTrue(game.getScreen() instanceof InfoScreen);
		ArrayList<String> texts = new ArrayList<String>();
		for (Label l : children(findType(stage().getRoot(), Table.class), Label.class)) texts.add(l.getText().toString());
		// With all four dice on the garage, nothing is killed or built, and the two starting
		// zombies deal 2 damage.
		assertEquals("[Zombies killed:, 0, Barricades built:, 0, Car repaired:, " + game.cResult.getCarFixed() + ", Barricade damage:, 2]", texts.toString());

		// The tap both turns the setting off, saving it to preferences, and carries play on to the
		// next round.
		tap("Don't show this window");
		assertFalse(game.showStatistics);
		assertFalse(Gdx.app.getPreferences("eotd").getBoolean("showStatistics"));
		assertSame("the tap goes on", game.eGameScreen, game.getScreen());
		assertTrue(inPhase(GamePhase.AssignActionDice));
	}

	@Test
	public void lostAndWonShowTheScoreAndNewGameStartsAfresh() {
		newGame();
		// A barricade at 0 makes this round end lost, and the shown score is fixedCar*5.
		game.setBarricadeHP(0);
		playRoundOnTheGarage();
		assertTrue(inPhase(GamePhase.Lose));
		assertNotNull(find(stage().getRoot(), "The zombies broke through. You lost!"));
		assertNotNull(find(stage().getRoot(), "Your score:" + game.getFixedCar() * 5));

		// New Game from the lost screen resets the barricade to 10, the car to 0 and the zombies
		// to 2.
		tap("New Game");
		assertSame(game.eGameScreen, game.getScreen());
		assertTrue(inPhase(GamePhase.AssignActionDice));
		assertEquals(10, game.getBarricadeHP());
		assertEquals(0, game.getFixedCar());
		assertEquals(2, game.getZombieNumber());

		// A fixed-car count of 10 makes the next round a win.
		game.setFixedCar(10);
		playRoundOnTheGarage();
		assertTrue(inPhase(GamePhase.Win));
		assertNotNull(find(stage().getRoot(), "The car is repaired. You escaped!"));
		assertNotNull(find(stage().getRoot(), "Your score:100"));
	}

	@Test
	public void withTheFullVersionEachHerosRulesApplyInPlay() {
		// Under the full version each hero starts with 1 + premiumZombieGrowth[0] zombies.
		// assertBoardFollowsTheRulesOf then checks the hero's rules: Soldier rolls again on 6
		// against zombies, Builder succeeds on 2 and rolls again on 5 at the barricade, and
		// Mechanic repairs on 4.
		store.setFullVersion(true);
		for (HeroType hero : new HeroType[] {HeroType.Soldier, HeroType.Builder, HeroType.Mechanic}) {
				game.cHeroType = hero;
			newGame();
			assertEquals(hero, game.cHeroType);
			assertEquals(1 + Constants.premiumZombieGrowth[0], game.getZombieNumber());
			placeAndGo(pack(), barricade(), barricade(), garage());
			assertBoardFollowsTheRulesOf(hero);
		}
	}
}
