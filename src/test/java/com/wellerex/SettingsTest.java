/*
 * Checks that a properties file under bin/properties changes three things: which data portal proxy
 * is reported, whether save returns a copy, and which authorizer the server side runs. It also
 * checks that without the file the defaults apply. After writing or removing the file, each test
 * clears the cached values in ApplicationContext and the server DataPortal through reflection, so
 * the next read goes back to the file. An after-each hook removes the file and its two parent
 * folders, so no test sees another's settings.
 */
package com.wellerex;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.DataPortalTest.Person;
import com.wellerex.server.AuthorizeRequest;
import com.wellerex.server.DataPortalException;
import com.wellerex.server.IAuthorizeDataPortal;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SettingsTest {

    /**
     * Relative path, so it resolves against the working directory of the test run.
     */
    private static final Path SETTINGS = Paths.get("bin/properties/app.properties");

    /**
     * Authorizer that rejects every request; the test writes its binary name, from getName, into
     * the settings file as the authorization provider.
     */
    public static class Refuse implements IAuthorizeDataPortal {
        @Override
        public void authorize(AuthorizeRequest clientRequest) {
            throw new SecurityException("refused");
        }
    }

    /** The proxy name and the authorizer are kept once read: forget them before and after each test. */
    private static void forgetCachedSettings() throws ReflectiveOperationException {
        // Both fields are static, which is why set is given a null target; setAccessible is needed
        // because the fields are not public.
        for (Field field : new Field[] {ApplicationContext.class.getDeclaredField("dataPortalProxy"),
                com.wellerex.server.DataPortal.class.getDeclaredField("authorizer")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @AfterEach
    void removeSettings() throws IOException, ReflectiveOperationException {
        // Deleted innermost first, because a directory can be removed only once it is empty.
        Files.deleteIfExists(SETTINGS);
        Files.deleteIfExists(SETTINGS.getParent());
        Files.deleteIfExists(SETTINGS.getParent().getParent());
        forgetCachedSettings();
    }

    @Test
    void withoutTheFileTheDefaultsHold() throws ReflectiveOperationException {
        // Cleared before reading, so values cached by an earlier test do not stand in for the
        // defaults.
        forgetCachedSettings();
        assertEquals("Local", ApplicationContext.getDataPortalProxy());
        assertTrue(ApplicationContext.getAutoCloneOnUpdate());
        Person person = DataPortal.create(Person.class, "Ann");
        // With clone-on-update on by default, save returns a new object, not the one it was called
        // on.
        assertNotSame(person, person.save());
    }

    @Test
    void valuesInTheFileReachTheCode() throws IOException, ReflectiveOperationException {
        Files.createDirectories(SETTINGS.getParent());
        Files.writeString(SETTINGS, "CslaDataPortalProxy=Remote\nCslaAutoCloneOnUpdate=false\n"
                + "KeerAuthorizationProvider=" + Refuse.class.getName() + "\n");
        forgetCachedSettings();

        assertEquals("Remote", ApplicationContext.getDataPortalProxy());
        assertFalse(ApplicationContext.getAutoCloneOnUpdate());
        DataPortalException refused = assertThrows(DataPortalException.class,
                () -> DataPortal.fetch(Person.class, new SingleCriteria<Person, String>(Person.class, "Ann")));
        // The authorizer's message sits two causes below the exception the portal throws.
        assertEquals("refused", refused.getCause().getCause().getMessage());
        // Create goes through the same authorizer and is refused too.
        assertThrows(DataPortalException.class, () -> DataPortal.create(Person.class, "Ann"));

        // The file now names no proxy and no provider, so the refusing authorizer no longer
        // applies and create succeeds; with cloning off, save hands back the same instance.
        Files.writeString(SETTINGS, "CslaAutoCloneOnUpdate=false\n");
        forgetCachedSettings();
        Person person = DataPortal.create(Person.class, "Ann");
        assertSame(person, person.save());
    }
}
