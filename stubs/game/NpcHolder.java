// Stand-in for the game client's record of the NPC at hand.
package game;

import model.Npc;

public class NpcHolder {
    public static NpcHolder current = new NpcHolder();
    public Npc npcTemplate;
}
