// Stand-in for the game client's device record.
package platform;

public class Device {
    /** The platform id: Android. */
    public static int platform = 1;
    /** The platform's type (7 draws no heads in lists). */
    public static int platformType;
}
