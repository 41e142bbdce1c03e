/*
 * Tests the game rules on the GameModel from GameTestBase: per-hero dice thresholds, zombie spawn
 * growth and caps, kill clamping, the limits of ten on barricade and car, and scoring. Each test
 * calls newGame(), drives the model by setting phases and values directly, then checks counters
 * and the Zombie children of the zombie pack.
 */
package cyleren.and.escapeofthedead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;

import cyleren.and.escapeofthedead.GameModel.GamePhase;
import cyleren.and.escapeofthedead.GameModel.HeroType;
import cyleren.and.escapeofthedead.GameModel.Zombie;

public class RulesTest extends GameTestBase {

	@Test
	public void eachHeroKeepsItsThresholdsAndRollAgainChains() {
		newGame();
		for (HeroType hero : HeroType.values()) {
			game.cHeroType = hero;
			for (int round = 0; round < 200; round++) {
				game.SetCurrentPhase(GamePhase.SpawnZombie);
				game.setDiceToKill(2);
				game.setDiceToBuild(2);
				game.setDiceToFix(2);
				game.SetCurrentPhase(GamePhase.PlayAction);
				assertBoardFollowsTheRulesOf(hero);
			}
		}
	}

	/**
	 * Runs one SpawnZombie phase and checks that the counter matches the Zombie children actually
	 * in the pack before returning the counter.
	 */
	private int spawn() {
		game.SetCurrentPhase(GamePhase.SpawnZombie);
		assertEquals(game.getZombieNumber(), children(game.getZombiePack(), Zombie.class).size());
		return game.getZombieNumber();
	}

	@Test
	public void zombieGrowthFollowsTheTableUpToSixAndOneSpawnCanBeSkipped() {
		newGame();
		// Clearing every zombie and setting the car to 10 picks the table entry that gives 5, then
		// 6 as the cap.
		game.RemoveZombies(game.getZombieNumber());
		game.setFixedCar(10);
		assertEquals("the Villager's last entry", 5, spawn());
		assertEquals("at most six", 6, spawn());
		HashSet<Integer> indices = new HashSet<Integer>();
		for (Zombie z : children(game.getZombiePack(), Zombie.class)) indices.add(z.getZombieIndex());
		assertEquals("each zombie once", 6, indices.size());

		game.RemoveZombies(6);
		// The stop applies to one spawn only: the next spawn gives 0, and the one after gives 5
		// again.
		game.setStopZombieSpawn();
		assertEquals("skipped", 0, spawn());
		assertEquals("only once", 5, spawn());

		game.cHeroType = HeroType.Soldier;
		game.setFixedCar(3);
		game.RemoveZombies(5);
		assertEquals("the premium table", 3, spawn());
		game.unlimitedZombieGrowth = true;
		game.setFixedCar(9);
		// With unlimitedZombieGrowth, spawning from 3 adds 5, giving 8, past the cap of six.
		assertEquals("no cap when unlimited", 3 + 5, spawn());
	}

	@Test
	public void killsAreClampedToTheZombiesPresent() {
		newGame();
		// Removing 5 when only 2 are present leaves 0 and counts just 2 kills.
		game.RemoveZombies(5);
		assertEquals(0, game.getZombieNumber());
		assertEquals(2, game.getKilledZombieCounter());
		assertTrue(children(game.getZombiePack(), Zombie.class).isEmpty());
	}

	@Test
	public void barricadeAndCarStopAtTen() {
		newGame();
		game.setBarricadeHP(15);
		assertEquals(10, game.getBarricadeHP());
		assertEquals(10, game.barricadeIndicator.getValue());
		game.setFixedCar(12);
		assertEquals(10, game.getFixedCar());
		assertTrue(game.GameWin());
	}

	@Test
	public void scoreCountsBuildsKillsAndRepairsAndDoublesOnEscape() {
		newGame();
		game.setBarricadeHP(4);
		game.setBarricadeHP(9);
		game.setBarricadeHP(15);
		game.RemoveZombies(1);
		game.setFixedCar(3);
		// While the car is below 10 the parts add to 28; a full car doubles them, so (11 + 2 + 50)
		// * 2 = 126.
		assertEquals(11 + 2 + 15, game.getScore());
		game.setFixedCar(10);
		assertEquals((11 + 2 + 50) * 2, game.getScore());
	}
}
