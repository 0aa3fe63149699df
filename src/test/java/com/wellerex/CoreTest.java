/*
 * Small checks of core helpers: PositionMap index shifting, FieldDataManager edit levels, empty
 * SmartDate handling, BackgroundWorker completion and errors, and WorkflowManager with an unknown
 * workflow name.
 */
package com.wellerex;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.DataPortalTest.Person;
import com.wellerex.core.BackgroundWorker;
import com.wellerex.core.IEventHandler;
import com.wellerex.core.KeerRuntimeException;
import com.wellerex.core.PositionMap;
import com.wellerex.core.RunWorkerCompletedEventArgs;
import com.wellerex.core.fieldmanager.FieldDataManager;
import com.wellerex.workflow.WorkflowManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class CoreTest {

    @Test
    void positionMapMovesTheItemsAfterAnInsertedOrRemovedDuplicate() {
        Person a = new Person();
        Person b = new Person();
        List<Person> list = new ArrayList<Person>(List.of(a, b));
        PositionMap<Person> map = new PositionMap<Person>(list);
        // Trace: the list becomes [a, a, b], so after inserting a at 0 the map puts b at 2;
        // removing a from the map and the first a from the list puts b back at 1.
        list.add(0, a);
        map.insertIntoMap(a, 0);
        assertEquals(2, map.positionOf(b));
        map.removeFromMap(a);
        list.remove(a);
        assertEquals(1, map.positionOf(b));
    }

    @Test
    void fieldSnapshotsRaiseAndAcceptLowersTheEditLevel() {
        FieldDataManager fields = new FieldDataManager(Person.class);
        // Copying state at level 1 raises the edit level to 1, and accepting changes at 0 lowers
        // it back to 0.
        fields.copyState(1, false);
        assertEquals(1, fields.getEditLevel());
        fields.acceptChanges(0, false);
        assertEquals(0, fields.getEditLevel());
    }

    @Test
    void aNullDateMakesAnEmptySmartDate() {
        assertTrue(new SmartDate((Date) null).getIsEmpty());
        // Coercing a null value to SmartDate gives one whose text is empty.
        SmartDate coerced = Utilities.coerceValue(SmartDate.class, Date.class, new SmartDate(true), null);
        assertEquals("", coerced.toString());
    }

    @Test
    void backgroundWorkerRunsTheWorkAndHandsOnItsError() throws InterruptedException {
        BlockingQueue<String> done = new LinkedBlockingQueue<String>();
        BackgroundWorker worker = new BackgroundWorker();
        worker.addDoWork((sender, e) -> {
            if (e.getArgument() == null) {
                throw new IllegalStateException("no work");
            }
        });
        worker.addRunWorkerCompleted(new IEventHandler<RunWorkerCompletedEventArgs>() {
            @Override
            public void handle(Object sender, RunWorkerCompletedEventArgs e) {
                // The completed handler sees either no error or the exception thrown by the work,
                // and queues a word for the test thread.
                done.add(e.getError() == null ? "done" : e.getError().getMessage());
            }

            @Override
            public void update(Object sender, Object args) {
            }
        });
        worker.runWorkerAsync("work");
        // The timed poll returns null if the worker never completes, failing the assert instead of
        // hanging.
        assertEquals("done", done.poll(10, TimeUnit.SECONDS));
        // A null argument makes the work throw, and its message arrives as the error.
        worker.runWorkerAsync(null);
        assertEquals("no work", done.poll(10, TimeUnit.SECONDS));
    }

    @Test
    void anUnknownWorkflowNameIsAnError() {
        assertThrows(KeerRuntimeException.class,
                () -> new WorkflowManager().executeWorkflow("no.such.Workflow", Map.of()));
    }
}
