/*
 * Tracks the rules currently broken on an object, keeping per-severity counts and a revision
 * number in step with each insertion and removal. add replaces an entry with the same rule name,
 * and merge appends another collection's entries under a source prefix. Each mutator lifts
 * read-only mode around its change and restores it afterwards.
 */
package com.wellerex.validation;

import com.wellerex.core.ReadOnlyBindingList;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BrokenRulesCollection extends ReadOnlyBindingList<BrokenRule> implements Serializable {


    /**
     * Each count change bumps this, so replacing an existing rule through add raises it by two.
     */
    private int revision;
    private int errorCount;
    private int warningCount;
    private int infoCount;
    /**
     * True only for collections made by createCollection; merge requires it.
     */
    private Boolean customList = false;

    public int getRevision() {
        return revision;
    }

    /**
     * Uses a hand-kept index and removes only the first entry whose rule name equals the given
     * rule's, adjusting counts before removal; breaking at the match stops the loop from
     * continuing over the list it just shrank.
     */
    public void remove(IRuleMethod rule) {
        setIsReadOnly(false);
        {
            int index = -1;
            for (BrokenRule aRule : this) {
                index++;
                if (aRule.getRuleName().equals(rule.getRuleName())) {
                    decrementCount(aRule);
                    removeAt(index);
                    break;
                }
            }
        }
        setIsReadOnly(true);
    }

    /**
     * Removing first means a rule broken again replaces its earlier entry instead of appearing
     * twice.
     */
    public void add(IRuleMethod rule) {
        // remove any old records of this broken rule
        remove(rule);
        // add the broken rule to the collection
        setIsReadOnly(false);
        BrokenRule item = new BrokenRule(rule);
        incrementCount(item);
        add(item);
        setIsReadOnly(true);
    }

    private void incrementRevision() {
        // Wraps rather than overflowing: from 2147483646 the next value is 2147483647 % 2147483647
        // = 0, so it never goes negative.
        revision = (revision + 1) % Integer.MAX_VALUE;
    }

    private void incrementCount(BrokenRule item) {
        incrementRevision();
        switch (item.getSeverity()) {
            case Error:
                errorCount++;
                break;
            case Warning:
                warningCount++;
                break;
            case Information:
                infoCount++;
                break;
            default:
                break;
        }
    }

    private void decrementCount(BrokenRule item) {
        incrementRevision();
        switch (item.getSeverity()) {
            case Error:
                errorCount--;
                break;
            case Warning:
                warningCount--;
                break;
            case Information:
                infoCount--;
                break;
            default:
                break;
        }
    }

    public int getErrorCount() {
        return errorCount;
    }

    public static BrokenRulesCollection createCollection() {
        BrokenRulesCollection result = new BrokenRulesCollection();
        result.customList = true;
        return result;
    }

    /**
     * Appends prefixed copies without removing existing entries, so merging the same list twice
     * leaves duplicates; non-custom collections throw UnsupportedOperationException.
     */
    public void merge(String source, BrokenRulesCollection list) {
        if (customList) {
            setIsReadOnly(false);
            for (BrokenRule item : list) {
                BrokenRule newItem = new BrokenRule(source, item);
                incrementCount(newItem);
                add(newItem);
            }
            setIsReadOnly(true);
        } else
            throw new UnsupportedOperationException();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }
}
