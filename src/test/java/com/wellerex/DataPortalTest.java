/*
 * Tests the client data portal on small business types whose hooks append to the static calls
 * list, which is cleared before each test. Person covers create, fetch, save and delete; Ping
 * covers a command; Plain covers hooks found by name on a class that is not a portal target;
 * AdminOnly covers a create limited to the admin role. Person is also used by the clone and core
 * tests. The user and the static invoke hooks are reset so no test leaks state into the next.
 */
package com.wellerex;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.core.IEventHandler;
import com.wellerex.event.DataPortalEventArgs;
import com.wellerex.security.ObjectAuthorizationRules;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DataPortalTest {

    static final List<String> calls = new ArrayList<String>();

    public static class Person extends BusinessBase<Person> {
        private static final PropertyInfo<String> nameProperty =
                registerProperty(Person.class, new PropertyInfo<String>(String.class, "name"));

        public String getName() {
            return getProperty(String.class, nameProperty);
        }

        public void setName(String value) {
            setProperty(String.class, nameProperty, value);
        }

        /**
         * The no-argument create runs when no criteria is given; the private String overload below
         * is picked for a String criteria.
         */
        @Override
        protected void dataPortalCreate() {
            calls.add("create");
        }

        private void dataPortalCreate(String name) {
            loadProperty(nameProperty, name);
        }

        private void dataPortalFetch(SingleCriteria<Person, String> criteria) {
            // The value missing makes the fetch fail, so the error path can be tested.
            if ("missing".equals(criteria.getValue())) {
                throw new IllegalStateException("no row");
            }
            loadProperty(nameProperty, criteria.getValue());
        }

        /**
         * Save picks insert, update or deleteSelf from the object's state, as
         * saveInsertsUpdatesAndDeletesSelf traces.
         */
        protected void dataPortalInsert() {
            calls.add("insert " + getName());
        }

        protected void dataPortalUpdate() {
            calls.add("update " + getName());
        }

        protected void dataPortalDeleteSelf() {
            calls.add("deleteSelf " + getName());
        }

        /**
         * Runs for DataPortal.delete with a criteria and records only the criteria value.
         */
        private void dataPortalDelete(SingleCriteria<Person, String> criteria) {
            calls.add("delete " + criteria.getValue());
        }
    }

    public static class Ping extends CommandBase {
        String answer;

        /**
         * The command changes its own field, and the test reads it from the object execute
         * returns.
         */
        protected void dataPortalExecute() {
            answer = "pong";
        }
    }

    /** Not an IDataPortalTarget: the data portal calls its hooks by name. */
    public static class Plain {
        private void dataPortalOnDataPortalInvoke(DataPortalEventArgs e) {
            calls.add("invoke");
        }

        private void dataPortalFetch(String criteria) {
            calls.add("fetch " + criteria);
        }

        private void dataPortalOnDataPortalInvokeComplete(DataPortalEventArgs e) {
            calls.add("complete");
        }
    }

    public static class AdminOnly extends BusinessBase<AdminOnly> {
        static void addObjectAuthorizationRules() {
            ObjectAuthorizationRules.getRoles(AdminOnly.class).allowCreate("admin");
        }
    }

    @BeforeEach
    void clearCalls() {
        calls.clear();
    }

    @AfterEach
    void clearUser() {
        ApplicationContext.setUser(null);
    }

    @Test
    void createsWithAndWithoutCriteriaAndFetchesWithCriteria() {
        Person created = DataPortal.create(Person.class);
        assertTrue(created.isNew());
        assertEquals(List.of("create"), calls);

        assertEquals("Ann", DataPortal.create(Person.class, "Ann").getName());

        Person fetched = DataPortal.fetch(Person.class, new SingleCriteria<Person, String>(Person.class, "Bob"));
        assertEquals("Bob", fetched.getName());
        // Loading the name through loadProperty during fetch leaves the object neither new nor
        // dirty.
        assertFalse(fetched.isNew());
        assertFalse(fetched.isDirty());
    }

    @Test
    void saveInsertsUpdatesAndDeletesSelf() {
        Person person = DataPortal.create(Person.class);
        person.setName("Ann");
        // Trace: create records create, the first save inserts Ann, the second updates Bob, and
        // after delete the third save runs deleteSelf and returns a new object.
        person = person.save();
        assertFalse(person.isNew());
        assertFalse(person.isDirty());

        person.setName("Bob");
        person = person.save();
        person.delete();
        person = person.save();

        assertEquals(List.of("create", "insert Ann", "update Bob", "deleteSelf Bob"), calls);
        assertTrue(person.isNew());
    }

    @Test
    void deletesByCriteriaAndExecutesCommands() {
        DataPortal.delete(new SingleCriteria<Person, String>(Person.class, "Ann"));
        assertEquals(List.of("delete Ann"), calls);

        assertEquals("pong", DataPortal.execute(new Ping()).answer);
    }

    @Test
    void failureComesBackAsDataPortalException() {
        com.wellerex.server.DataPortalException ex = assertThrows(com.wellerex.server.DataPortalException.class,
                () -> DataPortal.fetch(Person.class, new SingleCriteria<Person, String>(Person.class, "missing")));
        // How deep the original exception is nested is not fixed here, so the chain is walked to
        // its end.
        Throwable root = ex;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        assertEquals("no row", root.getMessage());
    }

    @Test
    void raisesInvokeAndCompleteAroundCreateAndFetch() {
        DataPortal.dataPortalInvoke = e -> calls.add("invoke");
        DataPortal.dataPortalInvokeComplete = e -> calls.add("complete");
        // The hooks are static, so they are cleared in finally even if an assert fails.
        try {
            DataPortal.create(Person.class);
            assertThrows(com.wellerex.server.DataPortalException.class,
                    () -> DataPortal.fetch(Person.class, new SingleCriteria<Person, String>(Person.class, "missing")));
        } finally {
            DataPortal.dataPortalInvoke = null;
            DataPortal.dataPortalInvokeComplete = null;
        }
        // The failed fetch still raises complete, and Person's fetch adds nothing of its own.
        assertEquals(List.of("invoke", "create", "complete", "invoke", "complete"), calls);
    }

    @Test
    void callsHooksByNameOnObjectsThatAreNotTargets() {
        DataPortal.fetch(Plain.class, "x");
        assertEquals(List.of("invoke", "fetch x", "complete"), calls);
    }

    @Test
    void beginCreateRunsAsTheCallerAndHandsBackTheUserState() {
        TestUser admin = new TestUser("admin");
        ApplicationContext.setUser(admin);
        List<DataPortalResult<AdminOnly>> results = new ArrayList<DataPortalResult<AdminOnly>>();
        DataPortal.beginCreate(AdminOnly.class, null, new IEventHandler<DataPortalResult<AdminOnly>>() {
            @Override
            public void handle(Object sender, DataPortalResult<AdminOnly> e) {
            }

            @Override
            @SuppressWarnings("unchecked")
            public void update(Object sender, Object args) {
                // The result arrives through update rather than handle.
                results.add((DataPortalResult<AdminOnly>) args);
            }
        }, "state");

        // The result is already there when beginCreate returns, and its create succeeded because
        // it ran as admin.
        assertEquals(1, results.size());
        assertNotNull(results.get(0).getObject());
        assertEquals("state", results.get(0).getUserState());
        assertSame(admin, ApplicationContext.getUser());
    }
}
