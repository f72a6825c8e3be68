// Stand-in for the game client's selected entry of a panel.
package model;

public class Selection {
}
