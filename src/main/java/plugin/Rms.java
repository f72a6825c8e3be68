/*
 * Stores and loads strings and byte arrays through RecordStore. Every key is prefixed with the
 * same fixed string, so a save and a load with the same key reach the same record.
 */
package plugin;

import platform.RecordStore;

public class Rms {

    public static String loadRMSString(String key) {
        return RecordStore.loadRMSString("WeldaDex_v202_Pre" + key);
    }

    public static void saveRMSString(String key, String value) {
        RecordStore.saveRMSString("WeldaDex_v202_Pre" + key, value);
    }

    public static void saveRMS(String key, byte[] data) {
        RecordStore.saveRMS("WeldaDex_v202_Pre" + key, data);
    }

    public static byte[] loadRMS(String key) {
        return RecordStore.loadRMS("WeldaDex_v202_Pre" + key);
    }
}
