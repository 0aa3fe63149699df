/*
 * Exercises child objects through the data portal: a Line or Lines stored in an Order property
 * gets the Order as its parent, creating or fetching an abstract child type fails with a
 * constructor error, and saving a root Lines list writes each changed child and raises one Saved
 * event. The child hooks record a verb and name in calls in the order they run; only the last test
 * adds entries, so the list is not cleared between tests.
 */
package com.wellerex;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.core.IParent;
import com.wellerex.core.SavedEventArgs;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChildDataPortalTest {

    static final List<String> calls = new ArrayList<String>();

    public static class Line extends BusinessBase<Line> {
        private static final PropertyInfo<String> nameProperty =
                registerProperty(Line.class, new PropertyInfo<String>(String.class, "name"));

        public String getName() {
            return getProperty(String.class, nameProperty);
        }

        public void setName(String value) {
            setProperty(String.class, nameProperty, value);
        }

        /**
         * The criteria passed to createChild or fetchChild becomes the line's name.
         */
        private void childCreate(String name) {
            loadProperty(nameProperty, name);
        }

        private void childFetch(String name) {
            loadProperty(nameProperty, name);
        }

        private void childInsert() {
            calls.add("insert " + getName());
        }

        private void childUpdate() {
            calls.add("update " + getName());
        }

        private void childDeleteSelf() {
            calls.add("delete " + getName());
        }

        IParent parent() {
            return getParent();
        }
    }

    public static class Lines extends BusinessListBase<Lines, Line> {
        /**
         * The fetched list holds kept at index 0 and gone at index 1, which the save test renames
         * and deletes.
         */
        private void dataPortalFetch() {
            add(DataPortal.fetchChild(Line.class, "kept"));
            add(DataPortal.fetchChild(Line.class, "gone"));
        }

        @Override
        protected void dataPortalUpdate() {
            // Saving the root list hands the children to childUpdate, which the test expects to
            // call each child's delete, update or insert hook.
            childUpdate();
        }

        IParent parent() {
            return getParent();
        }
    }

    public static class Order extends BusinessBase<Order> {
        private static final PropertyInfo<Line> lineProperty =
                registerProperty(Order.class, new PropertyInfo<Line>(Line.class, "line"));
        private static final PropertyInfo<Lines> linesProperty =
                registerProperty(Order.class, new PropertyInfo<Lines>(Lines.class, "lines"));

        void setLine(Line value) {
            // Storing a child value in a property is what gives it this Order as parent, as the
            // first test asserts.
            setProperty(Line.class, lineProperty, value);
        }

        void setLines(Lines value) {
            setProperty(Lines.class, linesProperty, value);
        }
    }

    @Test
    void childValuesOfPropertiesGetTheirParent() {
        Order order = new Order();
        Line line = DataPortal.createChild(Line.class, "a");
        Lines lines = new Lines();
        order.setLine(line);
        order.setLines(lines);
        assertSame(order, line.parent());
        assertSame(order, lines.parent());
    }

    /**
     * Abstract, so the data portal cannot construct it.
     */
    public abstract static class Unmade extends BusinessBase<Unmade> {
    }

    @Test
    void failedConstructionIsReportedWithItsCause() {
        for (Runnable call : new Runnable[] {() -> DataPortal.createChild(Unmade.class),
                () -> DataPortal.fetchChild(Unmade.class)}) {
            DataPortalException ex = assertThrows(DataPortalException.class, call::run);
            assertTrue(ex.getCause().getMessage().startsWith("构造函数调用出错"));
        }
    }

    @Test
    void rootListSavesNewChangedAndDeletedChildren() {
        Lines lines = DataPortal.fetch(Lines.class);
        Line created = DataPortal.createChild(Line.class, "new");
        assertTrue(created.isNew());
        lines.add(created);
        lines.get(0).setName("changed");
        lines.deleteChild(lines.get(1));
        List<Object> saved = new ArrayList<Object>();
        lines.addEventListener(new EventListener() {
            @Override
            public String getName() {
                return "test";
            }

            @Override
            public String getRegEventName() {
                return "Saved";
            }

            @Override
            public void handleEvent(Event event, Object... values) {
                saved.add(((SavedEventArgs) values[0]).getNewObject());
            }
        });

        Lines result = lines.save();

        // Deleted children are written first, then changed ones, then new ones.
        assertEquals(List.of("delete gone", "update changed", "insert new"), calls);
        // The Saved listener ran once and got the list returned by save.
        assertEquals(List.of(result), saved);
        assertFalse(result.isDirty());
        // The Line added before saving is itself no longer new, not only its counterpart in
        // result.
        assertFalse(created.isNew());
    }
}
