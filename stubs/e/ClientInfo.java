// Stand-in for the game client's client record.
package e;

public class ClientInfo {
    public static String brand = "";
}
