// Stand-in for the game client's NPC: a character with a look template.
package model;

import game.Character;

public class Npc extends Character {
    public Template template = new Template();

    /** The NPC's look. */
    public static class Template {
        public int headId;
        public int bodyId;
        public int legId;
    }
}
