/*
 * Tests how MethodCaller finds and calls methods by name through reflection. It prefers the most
 * derived declaration whose parameters accept the arguments, including private ones, and falls
 * back to a base-class method when the derived one does not fit. It packs trailing arguments into
 * a varargs array, reports missing methods and wraps exceptions thrown by the target. It also
 * resolves a criteria object to the business type it stands for.
 */
package com.wellerex.reflection;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.SingleCriteria;
import com.wellerex.core.CallMethodException;
import com.wellerex.core.MethodNotFoundException;

import org.junit.jupiter.api.Test;

class MethodCallerTest {

    public static class Base {
        private String fetch(Object criteria) {
            return "base " + criteria;
        }

        protected String name() {
            return "base";
        }
    }

    public static class Derived extends Base {
        private String fetch() {
            return "derived";
        }

        @Override
        protected String name() {
            return "derived";
        }

        private String join(String first, Object... rest) {
            StringBuilder result = new StringBuilder(first);
            for (Object item : rest) {
                result.append(item);
            }
            return result.toString();
        }

        private void fail() {
            throw new IllegalStateException("failed");
        }

        public static class Criteria {
        }
    }

    @Test
    void findsTheMostDerivedMethodThatAcceptsTheArguments() {
        Derived target = new Derived();
        assertEquals("derived", MethodCaller.callMethod(target, "name"));
        assertEquals("derived", MethodCaller.callMethod(target, "fetch"));
        // Derived.fetch takes no arguments, so one argument selects Base.fetch(Object): 7 is boxed
        // and the call returns "base 7".
        assertEquals("base 7", MethodCaller.callMethod(target, "fetch", 7));
    }

    @Test
    void packsTrailingArgumentsOfAVarargsMethod() {
        Derived target = new Derived();
        assertEquals("a", MethodCaller.callMethod(target, "join", "a"));
        // The arguments 1 and 2 are packed into the rest array and appended after "a".
        assertEquals("a12", MethodCaller.callMethod(target, "join", "a", 1, 2));
        // An Object[] given as the last argument is used as the varargs array itself, giving the
        // same result.
        assertEquals("a12", MethodCaller.callMethod(target, "join", "a", new Object[] {1, 2}));
    }

    @Test
    void missingAndFailingMethods() {
        Derived target = new Derived();
        // Neither fetch takes two arguments, so no method matches.
        assertThrows(MethodNotFoundException.class, () -> MethodCaller.callMethod(target, "fetch", "a", "b"));
        // Unlike callMethod, this variant returns null when no method is found.
        assertNull(MethodCaller.callMethodIfImplemented(target, "missing"));
        CallMethodException ex = assertThrows(CallMethodException.class, () -> MethodCaller.callMethod(target, "fail"));
        // The target's own exception is kept as the cause.
        assertEquals("failed", ex.getCause().getMessage());
    }

    @Test
    void criteriaStandsForItsBusinessType() {
        // SingleCriteria reports the type passed to its constructor.
        assertEquals(Base.class, MethodCaller.getObjectType(new SingleCriteria<Base, String>(Base.class, "x")));
        // A criteria class nested in Derived resolves to Derived, its enclosing class.
        assertEquals(Derived.class, MethodCaller.getObjectType(new Derived.Criteria()));
    }
}
