/*
 * Checks that object-level roles gate the data portal and that property-level roles gate a
 * business object's getters and setters, switching the current user between admin and guest
 * TestUser principals. Denied portal calls are expected as a DataPortalException whose cause is a
 * SecurityException, while denied property access throws SecurityException directly. The user is
 * reset after each test so later tests do not run as the last one set.
 */
package com.wellerex;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.security.AuthorizationRulesManager;
import com.wellerex.security.ObjectAuthorizationRules;
import com.wellerex.security.RolesForType;
import com.wellerex.security.SharedAuthorizationRules;
import com.wellerex.server.DataPortalException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AuthorizationTest {

    public static class Secret extends BusinessBase<Secret> {
        private static final PropertyInfo<String> codeProperty =
                registerProperty(Secret.class, new PropertyInfo<String>(String.class, "code"));

        /**
         * Admin is the only role allowed to create, get and edit Secret; no delete rule is set.
         */
        static void addObjectAuthorizationRules() {
            RolesForType roles = ObjectAuthorizationRules.getRoles(Secret.class);
            roles.allowCreate("admin");
            roles.allowGet("admin");
            roles.allowEdit("admin");
        }

        @Override
        protected void addAuthorizationRules() {
            // The name code matches the registered property and Hidden matches the hand-written
            // accessors; each gives writes to admin only and denies reads to guest.
            AuthorizationRulesManager rules = SharedAuthorizationRules.getManager(Secret.class, false);
            rules.getRolesForProperty("code").getWriteAllowed().add("admin");
            rules.getRolesForProperty("code").getReadDenied().add("guest");
            rules.getRolesForProperty("Hidden").getWriteAllowed().add("admin");
            rules.getRolesForProperty("Hidden").getReadDenied().add("guest");
        }

        /**
         * Hidden has no managed field, so its accessors call the read and write checks themselves;
         * the test expects these to throw for guest.
         */
        public String getHidden() {
            canReadProperty(true);
            return "hidden";
        }

        public void setHidden(String value) {
            canWriteProperty(true);
        }

        public void setCodeNumber(Integer value) {
            // Converts the Integer to the String property, and the test expects this path to be
            // write-checked like setCode.
            setPropertyConvert(String.class, Integer.class, codeProperty, value);
        }

        public String getCode() {
            return getProperty(String.class, codeProperty);
        }

        public void setCode(String value) {
            setProperty(String.class, codeProperty, value);
        }

        @Override
        protected void dataPortalCreate() {
        }

        private void dataPortalFetch(String code) {
            loadProperty(codeProperty, code);
        }

        protected void dataPortalInsert() {
        }
    }

    public static class Unruled extends BusinessBase<Unruled> {
        static void addObjectAuthorizationRules() {
            throw new IllegalStateException("rules");
        }
    }

    @AfterEach
    void clearUser() {
        ApplicationContext.setUser(null);
    }

    @Test
    void dataPortalServesOnlyTheAllowedRole() {
        ApplicationContext.setUser(new TestUser("admin"));
        Secret secret = DataPortal.create(Secret.class);
        assertEquals("7", DataPortal.fetch(Secret.class, "7").getCode());
        secret.setCode("42");

        ApplicationContext.setUser(new TestUser("guest"));
        // As guest, create, fetch and save all fail with the SecurityException wrapped inside a
        // DataPortalException.
        assertInstanceOf(SecurityException.class,
                assertThrows(DataPortalException.class, () -> DataPortal.create(Secret.class)).getCause());
        assertInstanceOf(SecurityException.class,
                assertThrows(DataPortalException.class, () -> DataPortal.fetch(Secret.class, "7")).getCause());
        assertInstanceOf(SecurityException.class, assertThrows(DataPortalException.class, secret::save).getCause());

        ApplicationContext.setUser(new TestUser("admin"));
        assertFalse(secret.save().isNew());
        // Unruled's rules hook throws, and that failure is also expected to surface as a
        // DataPortalException.
        assertThrows(DataPortalException.class, () -> DataPortal.create(Unruled.class));
    }

    @Test
    void propertyRolesGuardWritesAndReads() {
        ApplicationContext.setUser(new TestUser("admin"));
        Secret secret = DataPortal.create(Secret.class);
        secret.setCode("42");
        assertEquals("42", secret.getCode());

        ApplicationContext.setUser(new TestUser("guest"));
        assertThrows(SecurityException.class, () -> secret.setCode("13"));
        assertThrows(SecurityException.class, () -> secret.setCodeNumber(13));
        // A read denied to guest does not throw for code but yields an empty string in place of
        // 42.
        assertEquals("", secret.getCode());
        assertThrows(SecurityException.class, secret::getHidden);
        assertThrows(SecurityException.class, () -> secret.setHidden("13"));
    }
}
