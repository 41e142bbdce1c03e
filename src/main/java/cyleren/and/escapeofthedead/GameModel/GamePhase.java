/*
 * Turn phases; touch handling and dice drawing both check the current phase.
 */
package cyleren.and.escapeofthedead.GameModel;

public enum GamePhase {
    SpawnZombie, AssignActionDice, ShowDice, PlayAction, ZombieAttack, Reward, Win, Lose
}
