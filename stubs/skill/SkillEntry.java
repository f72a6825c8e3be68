// Stand-in for the game client's skill entry (the panel only holds one).
package skill;

public class SkillEntry {
}
