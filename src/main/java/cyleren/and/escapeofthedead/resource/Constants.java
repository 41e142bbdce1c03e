/*
 * Holds shared constants: asset file names, zombie growth tables and the colours used to mark
 * failed, succeeded and premium states.
 */
package cyleren.and.escapeofthedead.resource;

import com.badlogic.gdx.graphics.Color;

public class Constants {
  public static final String PATH_BASICRES = "basic_res.txt";
  public static final String PATH_UISKIN = "uiskin.json";
  /**
   * Eleven entries each, one for every FixedCar value from 0 to 10.
   */
  public static final int[] villagerZombieGrowth = new int[] {1,1,1,2,2,2,3,3,4,4,5};
  /**
   * Also eleven entries; each is at least the matching villager entry, e.g. index 3 gives 3 here
   * against 2.
   */
  public static final int[] premiumZombieGrowth = new int[] {2,2,2,3,3,3,3,4,4,5,5};

  public static final Color failedColor = Color.RED;
  public static final Color succedColor = Color.GREEN;
  public static final Color premiumColor = Color.YELLOW;
}
