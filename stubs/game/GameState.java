// Stand-in for the game client's GameState: the panel code's name for the player character.
package game;

import app.message.Settings;
import model.Creature;
import model.Task;

public class GameState extends Character {
    public Task activeTask;
    public byte role;
    public int playerId;
    public Creature[] shopItems = new Creature[0];
    public Creature[] mainItems = new Creature[0];
    public Creature[] extraItems = new Creature[0];
    public String[][] tabRows = {{}};
    public Settings group;
    public int pendingRequests;
    public int pendingTutorial;
    public boolean tutorialEnabled;
    public int currentState;
    public Object shop;

    public static GameState getPlayer() {
        return myCharz();
    }

    public static GameState current() {
        return myCharz();
    }

    /** Closes the overlay the player has open. */
    public void closeOverlay() {
    }
}
