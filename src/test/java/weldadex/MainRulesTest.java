/*
 * Checks Main's rules against the map and settings that Start.begin loads: the boss HP range, tag
 * extraction, locked maps, the names ncDau accepts, which mob is attacked and which item is
 * picked. Before each test the sample settings are reloaded, and the static attack kind and the
 * chosen mob list are reset, so one test's changes do not reach the next.
 */
package weldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.Assets;
import game.Monster;
import launcher.Start;
import model.ItemDrop;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the mod's jobs rest on, on the start's map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class MainRulesTest {

    /**
     * JUnit builds a new test instance for each test method, so this Main's own fields start fresh
     * each time, while Main's static fields such as HPBOSS, ncDau and typeAttack carry over
     * between tests.
     */
    private final Main main = new Main();

    @Before
    public void start() throws Exception {
        // Runs before each test, since the tests below change the map's mobs and items and Main's
        // static settings.
        Start.begin("launcher/settings.txt");
        // One test sets typeAttack to 1, so it is put back to the default kind here.
        Main.typeAttack = 0;
        main.vecMobAttack.clear();
    }

    @Test
    public void hpBossTakesTheBoundsOfTheSettingInclusive() {
        Main.HPBOSS = "100;300";
        // Both ends of "100;300" count as boss HP.
        assertTrue(main.isBossHp(100));
        assertTrue(main.isBossHp(300));
        assertFalse(main.isBossHp(301));
        // With no setting at all, even 200, inside the former range, is not taken as boss HP.
        Main.HPBOSS = null;
        assertFalse(main.isBossHp(200));
    }

    @Test
    public void textByTagIsEmptyWithoutBothTags() {
        // Only the text between the two tags comes back, without the tags or the x and y around
        // them; without the closing tag the result is the empty string, not the rest of the text.
        assertEquals("a;b", Main.GetTextByTag("x[lockmap]a;b[/lockmap]y", "lockmap"));
        assertEquals("", Main.GetTextByTag("x[lockmap]a;b", "lockmap"));
    }

    @Test
    public void lockedMapsComeFromTheServerDataIgnoringCase() {
        assertTrue(Main.gI().isLockMap("Cliff"));
        assertFalse(Main.gI().isLockMap("Village"));
        // Only the shared instance from gI() is expected to know the locked maps: a freshly built
        // Main answers false for the same map.
        assertFalse(main.isLockMap("Cliff"));
    }

    @Test
    public void beanReceiversMatchAnyListedNameAndAllWhenNoneIsListed() {
        // An empty ncDau is expected to accept every name.
        Main.ncDau = "";
        assertTrue(main.iscDau("anyone"));
        Main.ncDau = "bob;eve";
        // Eve2 is accepted for the listed eve, so the match is neither exact nor case-sensitive,
        // and Tom, who is not listed, is refused.
        assertTrue(main.iscDau("Eve2"));
        assertFalse(main.iscDau("Tom"));
    }

    @Test
    public void theNearestMobOfTheChosenKindIsAttacked() {
        // The first mob of the loaded map is expected to be the nearest one of the default kind.
        Monster near = (Monster) Assets.vMob.elementAt(0);
        assertSame(near, main.mobMinCanAttack());
        // With 1 in vecMobAttack, the choice moves to the second mob.
        main.vecMobAttack.addElement(1);
        assertSame(Assets.vMob.elementAt(1), main.mobMinCanAttack());
        // Kind 1 with an empty list picks the third mob instead.
        Main.typeAttack = 1;
        main.vecMobAttack.clear();
        assertSame(Assets.vMob.elementAt(2), main.mobMinCanAttack());
        ((Monster) Assets.vMob.elementAt(2)).hp = 0;
        // Once that mob's hp is 0, null is expected: no other mob is chosen in its place.
        assertNull(main.mobMinCanAttack());
    }

    @Test
    public void onlyOwnOrFreeItemsAreEverPicked() {
        // The first item on the map belongs to the player and is the one chosen.
        ItemDrop own = (ItemDrop) Assets.vItemMap.elementAt(0);
        assertSame(own, main.minItemMapBelongMe());
        Assets.vItemMap.removeElement(own);
        // The items left belong to others, so neither Main nor AutoPickItem's own search picks any
        // of them.
        assertNull(main.minItemMapBelongMe());
        assertNull(new AutoPickItem().minItemMap());
        ((ItemDrop) Assets.vItemMap.elementAt(0)).ownerId = -1;
        // An ownerId of -1 makes the item free, and Main then chooses it.
        assertSame(Assets.vItemMap.elementAt(0), main.minItemMapBelongMe());
    }
}
