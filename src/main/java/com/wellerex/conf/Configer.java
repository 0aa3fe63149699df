/*
 * Static loader taking a file name and target class; as shown it returns null.
 */
package com.wellerex.conf;

public class Configer
{
    public static <T> T loadConfig(String configFileName, Class<T> targetClass) {
        return null;
    }
}
