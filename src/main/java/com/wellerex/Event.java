/*
 * A named event that holds its listeners and fires by passing itself and the arguments to each
 * listener in list order.
 */
package com.wellerex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Event implements Serializable {

    protected String name;
    protected IObservableSubject observableElement;
    protected Class observableClass;
    /**
     * Created on the first getListeners call. setListenerReferences can replace it with a caller's
     * list, which is then used directly, so changes made through either reference are shared.
     */
    protected List<EventListener> listeners;

    public IObservableSubject getObservableElement() {
        return observableElement;
    }

    public void setObservableElement(IObservableSubject observableElement) {
        this.observableElement = observableElement;
    }

    public void setObservableClass(Class clazz) {
        observableClass = clazz;
    }

    @Override
    public String toString() {
        return name != null ? "event(" + name + ")" : "event";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EventListener> getListeners() {
        if (listeners == null) {
            listeners = new ArrayList<EventListener>();
        }
        return listeners;
    }

    public void setListenerReferences(List<EventListener> eventListenerReferences) {
        this.listeners = eventListenerReferences;
    }

    public void fireEvent(IObservableSubject subject, Object... args) {
        // Records the subject as observableElement before calling the listeners, so handlers can
        // read it from the event they receive.
        observableElement = subject;
        for (EventListener listener : getListeners()) {
            listener.handleEvent(this, args);
        }
    }

    public Event addListener(EventListener listener) {
        // Duplicates are detected by equals, through contains.
        if (!getListeners().contains(listener)) {
            getListeners().add(listener);
        }
        return this;
    }

    public Event removeListener(EventListener listener) {
        Iterator<EventListener> iterator = getListeners().iterator();
        while (iterator.hasNext()) {
            EventListener li = iterator.next();
            // Removal compares by identity, unlike addListener, and removes every matching entry.
            if (li == listener) {
                iterator.remove();
            }
        }
        return this;
    }

}
