package com.wellerex.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each item to its index in list, so position lookups need no scan. Items are matched by
 * their equals and hashCode.
 */
public class PositionMap<T extends IEditableBusinessObject>
{
    Map<T, Integer> map;
    Map<T, Integer> duplicatePositions = new HashMap<T, Integer>();
    List<T> list;

    /**
     * Keeps the caller's list itself and indexes it at once. Later changes to the list must be
     * reported through the methods below.
     */
    public PositionMap(List<T> list)
    {
        this.list = list;
        rebuildMap();
    }

    public void clearMap() {
        // Presized to the list length to reduce rehashing during rebuildMap.
        map = new HashMap<T, Integer>(list.size());
    }

    /**
     * Counts extra copies of an item that is already mapped. The map entry keeps the first copy's
     * position.
     */
    public void addToDuplicates(T item)    {
        if (!duplicatePositions.containsKey(item))
        {
            duplicatePositions.put(item, 1);
        }
        else
        {
            duplicatePositions.put(item, duplicatePositions.get(item) + 1);
        }
    }

    /**
     * Call only after the item has been appended to list. It records list.size() - 1, e.g.
     * position 3 when the list now holds 4 items.
     */
    public void addToMap(T item)
    {
        if (!map.containsKey(item))
        {
            map.put(item, list.size() - 1);
        } else {
            throw new NotImplementedException("不易实现");
        }
    }

    /**
     * Call only after the item has been inserted into list at position. Inserting at the last
     * index is treated as an append.
     */
    public void insertIntoMap(T item, int position)
    {
        if (position == list.size() - 1)
            addToMap(item);
        else
        {
            // Walks down from the end so every item after position moves up by one. Example:
            // inserting x at 1 into [a,b,c] gives [a,x,b,c]; c goes 2→3, b goes 1→2, then x is
            // mapped to 1. A duplicate moves the items after it too.
            // shift the positions of all items after the insertion point
            for (int i = this.list.size()-1; i > position; i--)
                map.put(list.get(i), map.get(list.get(i))+1);
            if (!map.containsKey(item))
            {
                map.put(item, position);
            } else {
                addToDuplicates(item);
            }
        }
    }

    /**
     * Call before the item is taken out of list, because the loop reads the items that follow it
     * at their old indexes. Removing b from [a,b,c,d] moves c 2→1 and d 3→2.
     */
    public void removeFromMap(T item) {

        // Removing a duplicated item lowers its count, and the items after its first copy, the one
        // List.remove(Object) takes out, move down by one.
        if (duplicatePositions.containsKey(item)) {
            if (duplicatePositions.get(item) == 1) {
                duplicatePositions.remove(item);
            } else {
                duplicatePositions.put(item, duplicatePositions.get(item) - 1);
            }
            for (int i = list.indexOf(item) + 1; i < list.size(); i++)
                map.put(list.get(i), map.get(list.get(i)) - 1);
        }
        else
        {
            int oldPosition = positionOf(item);
            // Items that are not mapped are ignored.
            if (oldPosition == -1) return;

            map.remove(item);

            for (int i = oldPosition + 1; i < list.size(); i++)
                map.put(list.get(i), map.get(list.get(i)) - 1);
        }

    }

    /**
     * Returns -1 for an item that is not mapped, the same convention as List.indexOf.
     */
    public int positionOf(T item) {
        if (map.containsKey(item)) {
            return map.get(item);
        } else {
            return -1;
        }
    }

    /**
     * Equal items end up mapped to their last index, because later puts overwrite earlier ones.
     */
    public void rebuildMap() {
        clearMap();
        int i = 0;
        for (T item : list) {
            map.put(item, i);
            i++;
        }
    }
}
