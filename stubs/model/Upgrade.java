// Stand-in for the game client's upgrade (a skill or stat that can be learned).
package model;

public class Upgrade {
    public int id;
    public String name = "";
}
