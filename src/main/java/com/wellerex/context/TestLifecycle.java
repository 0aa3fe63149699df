/*
 * Brackets a test on the calling thread: beginTest installs a fresh, empty application context in
 * the thread-local slot, and endTest clears it. Both calls must come from the same thread, since
 * ThreadLocal binds the value to that thread only.
 */
package com.wellerex.context;

import java.util.HashMap;
import java.util.Map;

public class TestLifecycle
{
    public static void beginTest(Object context, Map<String, Object> session) {
        // only the application context is set up here
        final Context applicationContext = new ApplicationContext(new HashMap<String, Object>());
        Contexts.APPLICATIONCONTEXT.set(applicationContext);
    }

    /**
     * Without this, a pooled thread would keep the previous test's context.
     */
    public static void endTest() {
        Contexts.APPLICATIONCONTEXT.remove();
    }
}
