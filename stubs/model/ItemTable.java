// Stand-in for the game client's table of item sprites: an item id and its frames, once loaded.
package model;

import java.util.HashMap;
import java.util.Map;

public class ItemTable {
    private static final Map<Integer, ItemTable> all = new HashMap<>();
    public int id;
    public short[] frames;

    public static boolean contains(int id) {
        return all.containsKey(id);
    }

    public static ItemTable find(byte id) {
        return all.get((int) id);
    }

    /** Keeps the entry; its one frame is the item's icon. */
    public static void store(ItemTable table) {
        table.frames = new short[] {(short) (3000 + table.id)};
        all.put(table.id, table);
    }
}
