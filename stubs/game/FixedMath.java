// Stand-in for the game client's fixed-point trigonometry (values scaled by 1024, angles in degrees).
package game;

public class FixedMath {
    public static int sin(int degrees) {
        return (int) Math.round(Math.sin(Math.toRadians(degrees)) * 1024);
    }

    public static int cos(int degrees) {
        return (int) Math.round(Math.cos(Math.toRadians(degrees)) * 1024);
    }

    public static int abs(int value) {
        return Math.abs(value);
    }
}
