/*
 * Holds the application context per thread, so each thread sees only what it set itself.
 */
package com.wellerex.context;

public class Contexts
{
    static final ThreadLocal<Context> APPLICATIONCONTEXT = new ThreadLocal<Context>();

    public static Context getApplicationContext() {
        // Returns null on any thread where TestLifecycle.beginTest has not run, or after endTest.
        return APPLICATIONCONTEXT.get();
    }
}
