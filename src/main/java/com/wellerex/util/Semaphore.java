/*
 * Counts up under its lock on each addCount and wakes threads waiting on its monitor once the
 * count reaches the maximum.
 */
package com.wellerex.util;

public class Semaphore {

    public Semaphore(int initialValue, int maxValue) {
        this.initialValue = initialValue;
        this.maxValue = maxValue;
    }

    private int initialValue;
    private int maxValue;

    public synchronized void addCount() {
        initialValue++;
        if (initialValue >= maxValue) {
            notifyAll();
        }
    }


}
