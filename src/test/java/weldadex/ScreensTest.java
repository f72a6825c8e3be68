/*
 * Drives the settings form and the DevMode screen through Start.step commands, then checks the
 * toast, the screen shown, Main's static settings and what Rms stored. Start.begin runs before
 * each test, and afterwards the sample settings and Main.loadData are loaded again, so the values
 * a test saved do not reach other tests.
 */
package weldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import com.blue.dragonball.MainActivity;
import launcher.Start;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import plugin.Rms;

/** The mod's settings form and DevMode screen on the stand-in activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class ScreensTest {

    @Before
    public void start() throws Exception {
        Start.begin("launcher/settings.txt");
    }

    @After
    public void reloadTheSampleSettings() throws Exception {
        Start.begin("launcher/settings.txt");
        Main.loadData();
    }

    @Test
    public void savedSettingsComeBackOnReloadAndOkReturnsToTheGame() throws Exception {
        Start.step("open setup");
        Start.step("field 10 abc");
        Start.step("button 0");
        // A non-number in field 10 makes OK refuse to save, with the invalid-number toast.
        assertEquals("Số không hợp lệ!", ShadowToast.getTextOfLatestToast());
        // The first checkbox's state before the change, so the saved value can be checked as its
        // inverse whatever the sample settings hold.
        boolean hidden = ((CheckBox) Start.views(CheckBox.class).get(0)).isChecked();
        Start.step("check 0");
        // Field 2 takes the boss HP range as two numbers split by ";", checked later through
        // isBossHp(900).
        Start.step("field 2 5;900");
        Start.step("field 10 321");
        // The first radio button is expected to leave typeBuff at 0.
        Start.step("radio 0");
        Start.step("button 0");
        // OK with valid values closes the form and shows the game view again.
        assertEquals(MainActivity.gameView, Start.shown());
        assertEquals("Đã lưu cài đặt!", ShadowToast.getTextOfLatestToast());
        assertEquals(!hidden, Main.bool[0]);
        assertEquals(0, Main.typeBuff);
        // The checkboxes are stored under vecCheck as 1 or 0 joined by ";", the toggled first box
        // first; turning that box on gives "1;1;1;0".
        assertEquals((!hidden ? "1" : "0") + ";1;1;0", Rms.loadRMSString("vecCheck"));
        // Hpmin is zeroed first, so reading 321 after loadData proves the value came from storage.
        Main.Hpmin = 0;
        Main.loadData();
        assertEquals(321, Main.Hpmin);
        assertTrue(new Main().isBossHp(900));
        // A newly built Setup screen shows the stored range in its third text field, so the form
        // fills itself from saved data.
        MainActivity.h.setContentView(new Setup().scSetup);
        assertEquals("5;900", ((EditText) Start.views(EditText.class).get(2)).getText().toString());
    }

    @Test
    public void devModeShowsItsScreenAndOkReturnsToTheGame() throws Exception {
        Start.step("open devmode");
        // The DevMode screen replaces the game view, and its first button brings the game view
        // back.
        assertTrue(Start.shown() != MainActivity.gameView);
        Start.step("button 0");
        assertEquals(MainActivity.gameView, Start.shown());
    }
}
