/*
 * Tracks an object's edit level as the number of state snapshots on a stack. resetChildEditLevel
 * raises or lowers a child's level until it matches a parent's. The public two-argument overloads
 * do nothing while the parent is in a binding edit; otherwise they pass to protected versions,
 * which run a hook and check the level first.
 */
package com.wellerex.core;

import com.wellerex.core.fieldmanager.FieldDataManager;
import com.wellerex.reflection.DynamicMemberHandle;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class UndoableBase extends BindableBase {
    /**
     * In a binding edit the target is one below the parent, except when the parent is at 0 or the
     * child is a FieldDataManager. For example, parent 3 in a binding edit with a child at 5 gives
     * a target of 2. A null bindingEdit throws on unboxing.
     */
    public static void resetChildEditLevel(IUndoableObject child, int parentEditLevel, Boolean bindingEdit) {
        if (bindingEdit) {
            if (parentEditLevel > 0 && !(child instanceof FieldDataManager)) {
                parentEditLevel -= 1;
            }
        }
        // Each call must move the child's level by one, or these loops never end; false keeps the
        // binding-edit guard from skipping the call.
        while (child.getEditLevel() > parentEditLevel)
            child.acceptChanges(child.getEditLevel() - 1, false);
        while (child.getEditLevel() < parentEditLevel)
            child.copyState(parentEditLevel, false);
    }


    /**
     * Gets a value indicating whether this object is in a bound-property change.
     */
    private Boolean bindingEdit = false;

    protected Boolean getBindingEdit() {
        return bindingEdit;
    }

    protected void setBindingEdit(Boolean value) {
        bindingEdit = value;
    }

    /**
     * Stack containing state information for undo.
     */
    private Stack<byte[]> stateStack = new Stack<>();


    public void copyState(int parentEditLevel, Boolean parentBindingEdit) {
        if (!parentBindingEdit)
            copyState(parentEditLevel);
    }

    /**
     * Hook that runs before any level check; empty by default so subclasses can override it.
     */
    protected void copyingState() {
    }

    public void acceptChanges(int parentEditLevel, Boolean parentBindingEdit) {
        if (!parentBindingEdit) {
            acceptChanges(parentEditLevel);
        }
    }

    protected void acceptingChanges() {

    }

    protected void acceptChanges(int parentEditLevel) {
        this.acceptingChanges();
        // Accepting is allowed only one level above the parent; a level of 3 accepts only a parent
        // of 2.
        if (getEditLevel() - 1 != parentEditLevel) {
            throw new UndoException("AcceptChanges");
        }
        if (getEditLevel() > 0) {
            // Dropping the newest snapshot lowers getEditLevel by one.
            stateStack.pop();
            for (Class currentType = getClass(); ; ) {
                for (DynamicMemberHandle dm : UndoableHandler.getCachedFieldHandlers(currentType)) {
                    throw new NotImplementedException("未实现");
                }
                currentType = currentType.getSuperclass();
                if (currentType == UndoableBase.class)
                    break;
            }
        }

    }


    protected int getEditLevel() {
        return stateStack.size();
    }


    protected void copyState(int parentEditLevel) {
        this.copyingState();
        Class currentType = getClass();
        Map<String, Object> state = new HashMap<>();
        // The parent must be at least one level above this object; a level of 2 needs a parent of
        // 3 or more.
        if (getEditLevel() + 1 > parentEditLevel) {
            throw new UndoException("CopyState");
        }
        //获取到需要复制的属性
        for (; ; ) {
            for (DynamicMemberHandle dm : UndoableHandler.getCachedFieldHandlers(currentType)) {
                throw new NotImplementedException("未实现");
            }
            currentType = currentType.getSuperclass();
            if (currentType == UndoableBase.class) {
                break;
            }
        }
        throw new NotImplementedException("未实现");
    }
}
