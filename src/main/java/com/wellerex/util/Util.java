package com.wellerex.util;

import com.wellerex.SmartDate;

public class Util {


    private Util() {

    }

    /**
     * Only an exact String or SmartDate class gets an empty string; subclasses and primitives get
     * null.
     */
    public static Object getDefault(Class clazz) {

        if (clazz == String.class) {
            return "";
        }

        if (clazz == SmartDate.class) {
            return "";
        }

        return null;

    }

}
