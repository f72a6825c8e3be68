// Stand-in for the game client's device record.
package platform;

public class Device {
    /** The platform id: Android. */
    public static int platform = 1;
}
