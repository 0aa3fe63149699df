/*
 * Checks that cloning a Person or a SmartDate gives a separate object with equal values, and that
 * changing the copy leaves the original untouched.
 */
package com.wellerex;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.DataPortalTest.Person;

import java.util.Date;

import org.junit.jupiter.api.Test;

class CloneTest {

    @Test
    void businessObjectCloneIsAnEqualSeparateCopy() {
        Person person = DataPortal.create(Person.class, "Ann");
        Person copy = person.clone();
        assertNotSame(person, copy);
        assertEquals("Ann", copy.getName());

        copy.setName("Bob");
        assertEquals("Ann", person.getName());
        assertTrue(copy.isValid());
    }

    @Test
    void smartDateCloneIsAnEqualSeparateCopy() {
        // 86400000 ms is one day after the epoch, so it differs from the Date(0) later given to
        // the copy.
        SmartDate date = new SmartDate(new Date(86400000L));
        SmartDate copy = (SmartDate) date.clone();
        assertNotSame(date, copy);
        assertEquals(date.getText(), copy.getText());

        copy.setDate(new Date(0L));
        assertEquals(new Date(86400000L), date.getDate());
    }
}
