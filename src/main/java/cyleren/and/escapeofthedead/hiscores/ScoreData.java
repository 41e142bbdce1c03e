package cyleren.and.escapeofthedead.hiscores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The ten best scores, best first, kept in the game's preferences "eotd".
 */
public class ScoreData {
	private static final int TableSize = 10;
	private static final ArrayList<Integer> scores = new ArrayList<Integer>();

	public static void Load()
	{
		Preferences prefs = Gdx.app.getPreferences("eotd");
		scores.clear();
		// Reads consecutive keys and stops at the first missing one. The list is cleared first so
		// a second Load adds no duplicates.
		for (int i = 0; i < TableSize && prefs.contains("HiScore" + i); i++)
			scores.add(prefs.getInteger("HiScore" + i));
	}

	/**
	 * Saved at once; a score lower than all ten of a full table stays out.
	 */
	public static void InsertHiScore(int score)
	{
		scores.add(score);
		// Descending, so after the add, index 10 is the lowest of eleven and is dropped. A full
		// table down to 20 plus a new 5 leaves the 5 out.
		Collections.sort(scores, Collections.reverseOrder());
		if (scores.size() > TableSize)
			scores.remove(TableSize);

		Preferences prefs = Gdx.app.getPreferences("eotd");
		for (int i = 0; i < scores.size(); i++)
			prefs.putInteger("HiScore" + i, scores.get(i));
		prefs.flush();
	}

	public static ArrayList<Integer> getScores() {
		// The live list, not a copy: later inserts show through it.
		return scores;
	}
}
