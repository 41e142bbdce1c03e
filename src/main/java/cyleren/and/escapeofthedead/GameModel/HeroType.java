/*
 * Hero kinds that set dice thresholds, extra rolls and icons.
 */
package cyleren.and.escapeofthedead.GameModel;

public enum HeroType {Villager, Soldier, Builder, Mechanic }
