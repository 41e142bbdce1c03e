/*
 * Checks the hi-score table two ways: through a lost game and the menu, and by calling ScoreData
 * directly and reading the table back.
 */
package cyleren.and.escapeofthedead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import java.util.Arrays;

import org.junit.Test;

import cyleren.and.escapeofthedead.GameModel.GamePhase;
import cyleren.and.escapeofthedead.Screen.HiScoresScreen;
import cyleren.and.escapeofthedead.hiscores.ScoreData;

public class HiScoresTest extends GameTestBase {

	@Test
	public void theScoreOfALostGameIsListedAndLastsAcrossARestart() {
		newGame();
		// A fixed-car count of 3 with the barricade at 0 loses the next round, and the expected
		// score is fixedCar*5 = 15.
		game.setFixedCar(3);
		game.setBarricadeHP(0);
		playRoundOnTheGarage();
		assertTrue(inPhase(GamePhase.Lose));
		String score = String.valueOf(game.getFixedCar() * 5);
		key(Keys.ESCAPE);
		tap("Hi Scores");
		assertTrue(game.getScreen() instanceof HiScoresScreen);
		assertNotNull(find(stage().getRoot(), score));

		// restart builds a new game over the same preferences, so the score must come back from
		// saved data.
		restart();
		tap("Hi Scores");
		assertNotNull(find(stage().getRoot(), score));
	}

	@Test
	public void theTableKeepsTheTenBestScoresBestFirst() {
		for (int score : new int[] {40, 90, 10, 70, 20, 100, 30, 60, 80, 50})
			ScoreData.InsertHiScore(score);
		// The table already holds 10 to 100. A 5 is lower than all ten and stays out, while 55
		// pushes out the 10. Load then rereads the table from preferences.
		ScoreData.InsertHiScore(5);
		ScoreData.InsertHiScore(55);
		ScoreData.Load();
		assertEquals(Arrays.asList(100, 90, 80, 70, 60, 55, 50, 40, 30, 20), ScoreData.getScores());
	}
}
