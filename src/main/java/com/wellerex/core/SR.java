/*
 * Static lookup of message strings from a table filled once when the class loads.
 */
package com.wellerex.core;

import java.util.HashMap;
import java.util.Map;

public final class SR {
    private static Map<String, String> configs = new HashMap<String, String>();
    private static SR loader;
    private static Object sInternalSyncObject;

    static {
        configs.put("BackgroundWorker_WorkerAlreadyRunning","BackgroundWorker_WorkerAlreadyRunning");
    }

    public static String getString(String name) {
        // A name missing from the table returns null rather than throwing.
        return configs.get(name);
    }
}
