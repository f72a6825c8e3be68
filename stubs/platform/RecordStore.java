// Stand-in for the game client's record store: keys and values kept for the run. The start
// seeds it from its settings file and can write it back there.
package platform;

import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public class RecordStore {
    public static final Map<String, String> records = new TreeMap<>();

    public static String loadRMSString(String key) {
        return records.get(key);
    }

    public static void saveRMSString(String key, String value) {
        records.put(key, value);
    }

    public static void saveRMS(String key, byte[] data) {
        records.put(key, Base64.getEncoder().encodeToString(data));
    }

    public static byte[] loadRMS(String key) {
        String value = records.get(key);
        return value == null ? null : Base64.getDecoder().decode(value);
    }
}
