// Stand-in for the game client's mob.
package game;

import gfx.ImageLoader;
import h.a.a.Image;
import model.MobTemplate;

public class Monster extends GameObject {
    public static MobTemplate[] mobTemplates = new MobTemplate[0];
    public static Image scrollArrow = ImageLoader.load("/mainImage/myTexture2dup.png");

    public int templateId;
    public int status = 5;
    public int hp;
    public int maxHp;
    public byte levelBoss;

    public MobTemplate getTemplate() {
        return mobTemplates[templateId];
    }
    public static Image arrowImage = scrollArrow;
}
