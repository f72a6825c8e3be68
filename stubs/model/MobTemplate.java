// Stand-in for the game client's mob template.
package model;

public class MobTemplate {
    public String name = "";
    public int moveSpeed;
    public int moveRange;
    public int attackSpeed;
    public int attackRange;
}
