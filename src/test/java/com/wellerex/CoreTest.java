package com.wellerex;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.DataPortalTest.Person;
import com.wellerex.core.PositionMap;
import com.wellerex.core.fieldmanager.FieldDataManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CoreTest {

    @Test
    void positionMapMovesTheItemsAfterAnInsertedDuplicate() {
        Person a = new Person();
        Person b = new Person();
        List<Person> list = new ArrayList<Person>(List.of(a, b));
        PositionMap<Person> map = new PositionMap<Person>(list);
        list.add(0, a);
        map.insertIntoMap(a, 0);
        assertEquals(2, map.positionOf(b));
    }

    @Test
    void fieldSnapshotsRaiseAndAcceptLowersTheEditLevel() {
        FieldDataManager fields = new FieldDataManager(Person.class);
        fields.copyState(1, false);
        assertEquals(1, fields.getEditLevel());
        fields.acceptChanges(0, false);
        assertEquals(0, fields.getEditLevel());
    }
}
