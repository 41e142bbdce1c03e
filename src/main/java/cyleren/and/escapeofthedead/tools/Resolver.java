/*
 * Declares hooks to unlock the full game and query its status.
 */
package cyleren.and.escapeofthedead.tools;

public interface Resolver {
    void unlockFullGame();
    boolean getFullVersion();
    boolean getBusy();
}
