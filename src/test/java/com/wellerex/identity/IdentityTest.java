/*
 * Integration tests for PartyTypeClass persistence against the configured database, checking new,
 * fetched, updated, deleted and listed items. Each result is checked with direct SQL through the
 * shared JdbcTemplate. Each test works on names of its own, and the insert helper saves through
 * the business object and then looks the row up by that name.
 */
package com.wellerex.identity;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.ApplicationContext;
import com.wellerex.server.DataPortalException;

import org.junit.jupiter.api.Test;

/**
 * Runs against the shipped applicationContext.xml; each test uses names of its own.
 */
class IdentityTest {

    private static String insert(String name) {
        PartyTypeClass item = PartyTypeClass.newPartyTypeClass();
        item.setName(name);
        item.save();
        // max(id) picks the newest row with this name, since earlier runs may have left rows with
        // the same name; the id comes back as a string to match getId.
        return ApplicationContext.getJdbcTemplate().queryForObject(
                "select max(id) from PartyTypeClass where name=?", String.class, name);
    }

    private static String nameOf(String id) {
        return ApplicationContext.getJdbcTemplate().queryForObject(
                "select name from PartyTypeClass where id=?", String.class, id);
    }

    @Test
    void newPartyTypeClass() {
        PartyTypeClass item = PartyTypeClass.newPartyTypeClass();
        // A new item starts with id "0" and an empty name, not null.
        assertEquals("0", item.getId());
        assertEquals("", item.getName());
        assertTrue(item.isNew());
    }

    @Test
    void insertAddsARow() {
        PartyTypeClass item = PartyTypeClass.newPartyTypeClass();
        item.setName("insert");
        PartyTypeClass saved = item.save();
        assertFalse(saved.isNew());
        assertFalse(saved.isDirty());
        // Exactly one row, because the rename below moves this run's row away from "insert" before
        // the next run.
        assertEquals(1, ApplicationContext.getJdbcTemplate().queryForObject(
                "select count(*) from PartyTypeClass where name=?", Integer.class, "insert"));

        // The saved object is no longer new, so this second save updates the same row instead of
        // inserting one.
        saved.setName("inserted");
        saved.save();
        assertEquals("inserted", nameOf(saved.getId()));
    }

    @Test
    void getPartyTypeClass() {
        String id = insert("fetch");
        PartyTypeClass item = PartyTypeClass.getPartyTypeClass(id);
        assertEquals(id, item.getId());
        assertEquals("fetch", item.getName());
        assertFalse(item.isNew());
        assertFalse(item.isDirty());
        // An id with no row makes the fetch fail with a DataPortalException.
        assertThrows(DataPortalException.class, () -> PartyTypeClass.getPartyTypeClass("-1"));
    }

    @Test
    void updateChangesTheRowAndAnUnchangedSaveLeavesItAlone() {
        String id = insert("update");
        PartyTypeClass item = PartyTypeClass.getPartyTypeClass(id);
        item.setName("updated");
        item = item.save();
        assertEquals("updated", nameOf(id));

        // The row is changed behind the object's back; saving the unedited object must leave that
        // change in place, showing that a save with no edits writes nothing.
        ApplicationContext.getJdbcTemplate().update("update PartyTypeClass set name=? where id=?", "elsewhere", id);
        item.save();
        assertEquals("elsewhere", nameOf(id));
    }

    @Test
    void deletePartyTypeClass() {
        String id = insert("delete");
        PartyTypeClass.deletePartyTypeClass(id);
        assertEquals(0, ApplicationContext.getJdbcTemplate().queryForObject(
                "select count(*) from PartyTypeClass where id=?", Integer.class, id));
    }

    @Test
    void listsEveryRow() {
        String id = insert("listed");
        PartyTypeClassList list = PartyTypeClassList.getList();
        // The list is keyed by Integer id, so the string id is converted before lookup.
        assertTrue(list.containsKey(Integer.valueOf(id)));
        int rows = ApplicationContext.getJdbcTemplate().queryForObject("select count(*) from PartyTypeClass", Integer.class);
        assertEquals(rows, list.size());

        PartyTypeClasses classes = PartyTypeClasses.getPartyTypeClasses();
        assertEquals(rows, classes.size());
        assertTrue(classes.stream().anyMatch(item -> item.getId().equals(id) && item.getName().equals("listed")));
        PartyTypeClass[] items = classes.toArray();
        assertEquals(rows, items.length);
        PartyTypeClass added = classes.addNewPartyTypeClass();
        assertTrue(added.isNew());
        // The new item is appended after the fetched rows, so it sits at index rows.
        assertSame(added, classes.get(rows));
    }

    @Test
    void partyTypeSettersChain() {
        // Setters return the object itself so they chain, and each setter marks it dirty.
        PartyType type = new PartyType().setId("1").setName("Admin");
        assertEquals("1", type.getId());
        assertEquals("Admin", type.getName());
        assertTrue(type.isDirty());
    }
}
