// Stand-in for the game client's small key store, kept in the record store.
package platform;

public class Storage {
    public static void put(String key, String value) {
        RecordStore.saveRMSString(key, value);
    }
    public static void saveInt(String key, int value) {
        put(key, String.valueOf(value));
    }
}
