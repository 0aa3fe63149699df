/*
 * Static-only helper whose getDefault gives an empty string for String or SmartDate and null for
 * every other class.
 */
package com.wellerex.util;

import com.wellerex.SmartDate;

public class Util {


    private Util() {

    }

    @SuppressWarnings("unchecked")
    public static <T> T getDefault(Class clazz) {

        if (clazz == String.class) {
            return (T) "";
        }

        if (clazz == SmartDate.class) {
            return (T) "";
        }

        return null;

    }

}
