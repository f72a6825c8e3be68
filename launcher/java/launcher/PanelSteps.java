package launcher;

/**
 * The start's steps on the game's panel (MenuScreen).
 */
public class PanelSteps {

    /** Carries out a panel step; false when the step is not one of them. */
    static boolean step(String name, String arg) throws Exception {
        return false;
    }
}
