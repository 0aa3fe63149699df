package com.wellerex;

import com.wellerex.core.Expression;
import com.wellerex.core.ExtendedBindingList;
import com.wellerex.core.IEditableBusinessObject;
import com.wellerex.core.IEditableCollection;
import com.wellerex.core.INotifyBusy;
import com.wellerex.core.IParent;
import com.wellerex.core.IPositionMappable;
import com.wellerex.core.IQueryable;
import com.wellerex.core.ISavable;
import com.wellerex.core.IUndoableObject;
import com.wellerex.core.ListChangedEventArgs;
import com.wellerex.core.ListChangedType;
import com.wellerex.core.MobileList;
import com.wellerex.core.NotImplementedException;
import com.wellerex.core.NotSupportedException;
import com.wellerex.core.ObjectCloner;
import com.wellerex.core.PositionMap;
import com.wellerex.core.SavedEventArgs;
import com.wellerex.core.UndoException;
import com.wellerex.core.UndoableBase;
import com.wellerex.security.AuthorizationRules;
import com.wellerex.server.IDataPortalTarget;
import com.wellerex.validation.ValidationException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for editable business collections with undo support.
 */
public class BusinessListBase<T extends BusinessListBase<T, C>, C extends IEditableBusinessObject> extends ExtendedBindingList<C>
        implements IEditableCollection, IUndoableObject, Cloneable, ISavable, IParent, IDataPortalTarget,
        IQueryable<C>, IPositionMappable<C>, INotifyBusy, IObservableSubject
{
	public transient Expression expression;
	private Class<C> clazz = null;
	private Boolean completelyRemoveChild = false;
	private static PropertyDescriptorCollection propertyDescriptors;
	private int editLevel;

	/**
	 * initialize runs from this constructor. A subclass override therefore runs before that
	 * subclass's own field initializers.
	 */
	public BusinessListBase()
	{
		initialize();
	}

	protected void setItemClass(Class clazz)
	{
		this.clazz = clazz;
	}

	/// <summary>
	/// Override this method to be notified when the object's
	/// constructor has completed.
	/// </summary>
	protected void initialize()
	{
	}

	/// <summary>
	/// Returns true if this object or any of its
	/// child objects are dirty.
	/// </summary>
	@Override
	public Boolean isSelfDirty()
	{
		// Delegates to isDirty, so dirty children and saved deletions also count as self-dirty.
		return isDirty();
	}

	/**
	 * Returns true if this object or any of its child objects are dirty.
	 *
	 * @return A value indicating if this object is dirty.
	 */
	@Override
	public boolean isDirty()
	{
		// any deleted children make us dirty
		for (C child : getDeletedList())
		{
			// A deleted child that was still new never reached the database, so it does not make
			// the list dirty.
			if (!(child.isNew()))
			{
				return true;
			}
		} // check all the children
		// After the deleted list, any dirty current child makes the list dirty. An empty list with
		// no deleted items is clean.
		for (C child : this)
		{
			if (child.isDirty())
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public Boolean isSelfValid() {
		return isValid();
	}

	/**
	 * Returns <code>true</code> if this object and all child objects
	 * have no validation errors.
	 *
	 */
	@Override
	public Boolean isValid()
	{
		// check all this object's child objects
		for (C child : this)
		{
			// Any invalid current child makes the list invalid. Deleted children are not checked,
			// and an empty list is valid.
			if (!(child.isValid()))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks edit authorization; the savable check itself is not implemented.
	 *
	 */
	@Override
	public Boolean isSavable()
	{
		AuthorizationRules.canEditObject(this.getClass());
		throw new NotImplementedException("未实现");
	}

	public void beginEdit()
	{
		throw new NotImplementedException("未实现");
	}

	public void cancelEdit()
	{
		throw new NotImplementedException("未实现");
	}

	public void applyEdit()
	{
		throw new NotImplementedException("未实现");
	}

	void applyEditChild(IEditableBusinessObject child)
	{
		this.editChildComplete(child);
	}

	protected void editChildComplete(IEditableBusinessObject child)
	{
	}

	/**
	 * Copies the state of the children unless this is a binding edit.
	 */
	@Override
	public void copyState(int parentEditLevel, Boolean bindingEdit)
	{
		// Binding edits are ignored. Only non-binding calls snapshot the children.
		if (!bindingEdit)
		{
			// we are a unbindable object
			this.copyState(parentEditLevel);
		}
	}

	void undoChanges(int parentEditLevel, Boolean bindingEdit)
	{
		if (!bindingEdit)
		{
			// we are a unbindable object
			this.undoChanges(parentEditLevel);
		}
	}

	@Override
	public void acceptChanges(int parentEditLevel, Boolean bindingEdit)
	{
		throw new NotImplementedException("未实现");
	}

	/**
	 * Copies the state of all deleted and current objects
	 * in the list.
	 *
	 * @param parentEditLevel
	 *            The edit level of the parent object.
	 */
	private void copyState(int parentEditLevel)
	{
		// The parent must be at least one level above this list. For example, getEditLevel() 0
		// with parentEditLevel 1 passes, but parentEditLevel 0 throws.
		if (this.getEditLevel() + 1 > parentEditLevel)
		{
			throw new UndoException("");
		}
		// Current and deleted children are both snapshotted at the new level, so deleted items can
		// take part in undo too.
		editLevel += 1;
		for (C child : this)
		{
			// we are a unbindable object
			child.copyState(editLevel, false);
		}
		for (C child : getDeletedList())
		{
			// we are a unbindable object
			child.copyState(editLevel, false);
		}
	}

	/**
	 * Removes all objects created since copyState was last
	 * called.
	 *
	 * @param parentEditLevel
	 *            The edit level of the parent object.
	 */
	private void undoChanges(int parentEditLevel)
	{
		// Undo is allowed only when this list is exactly one level above the parent. For example,
		// getEditLevel() 2 needs parentEditLevel 1.
		if (this.getEditLevel() - 1 != parentEditLevel)
		{
			throw new UndoException("");
		}
		editLevel -= 1;
		// The level never drops below zero.
		if (editLevel < 0)
		{
			editLevel = 0;
		}
		throw new NotImplementedException("未实现");
	}

	/**
	 * Accepts all changes by clearing the deleted list
	 * and calling AcceptChanges for all child objects.
	 *
	 * @param parentEditLevel
	 *            The edit level of the parent object.
	 */
	private void acceptChanges(int parentEditLevel)
	{
		// Uses the same rule as undo: this list must be exactly one level above the parent.
		if (this.getEditLevel() - 1 != parentEditLevel)
		{
			throw new UndoException("");
		}
		this.editLevel -= 1;
		if (editLevel < 0)
		{
			editLevel = 0;
		}
		for (C child : this)
		{
			// we are a unbindable object
			child.acceptChanges(editLevel, false);
			// A child added at a deeper level now counts as added at the level just accepted.
			if (child.getEditLevelAdded() > editLevel)
			{
				child.setEditLevelAdded(editLevel);
			}
		}
		// Walks backwards so that removing by index does not shift entries not yet visited. A
		// deleted child added after the accepted level is dropped for good.
		for (int index = getDeletedList().size() - 1; index >= 0; index--)
		{
			C child = this.getDeletedList().get(index);
			child.acceptChanges(editLevel, false);
			if (child.getEditLevelAdded() > editLevel)
			{
				this.getDeletedList().remove(index);
			}
		}
	}

	/**
	 * Gets a list of deleted items that should be
	 * processed during a save operation.
	 */
	private MobileList<C> deletedList;

	@Override
	public MobileList<C> getDeletedList()
	{
		if (deletedList == null)
		{
			deletedList = new MobileList<C>();
		}
		return deletedList;

	}

	/**
	 * The order is: take the child out of the list, mark it deleted, then queue it for the next
	 * save.
	 */
	public void deleteChild(C child)
	{
		this.remove(child);
		child.deleteChild();
		getDeletedList().add(child);
	}

	private void unDeleteChild(C child)
	{
		getDeletedList().remove(child);
		// Adding the child back sets its edit level added again, so the original value is saved
		// here and restored after add.
		int saveLevel = child.getEditLevelAdded();
		insertIndexItem(child);
		this.add(child);
		child.setEditLevelAdded(saveLevel);
	}

	public Boolean containsDeleted(C item)
	{
		return getDeletedList().contains(item);
	}

	/**
	 * Removes a child object from the collection.
	 * Normally this method is invoked by the
	 * child object itself when it is being deleted.
	 *
	 * @param child
	 *            The child to remove.
	 */
	@Override
	public void removeChild(IEditableBusinessObject child)
	{
		// Unlike deleteChild, this does not queue the child on the deleted list, so a save never
		// sees it.
		this.removeFromMap((C) child);
		this.remove(child);
		this.removeIndexItem((C) child);
	}

	/**
	 * Inserts a new item into the list.
	 *
	 * @param index
	 *            The index of the object.
	 * @param item
	 *            The new value for the object.
	 */
	@Override
	protected void insertItem(int index, C item)
	{
		item.setParent(this);
		UndoableBase.resetChildEditLevel(item, getEditLevel(), false);
		item.setEditLevelAdded(editLevel);
		this.insertIndexItem(item);
		super.insertItem(index, item);
		throw new NotImplementedException("未实现");
	}

	/**
	 * Removes the child at the specified index.
	 *
	 * @param index
	 *            The index of the child object to remove.
	 */
	protected void removeItem(int index)
	{
		C child = this.get(index);
		// List events are muted while the index and position map are cleaned up, and restored in
		// finally even if that throws. Listeners then see only the single ItemDeleted event.
		Boolean oldRaiseListChangedEvents = this.getRaiseListChangedEvents();
		try
		{
			this.setRaiseListChangedEvents(false);
			this.removeIndexItem(child);
			this.removeFromMap(child);
		}
		finally
		{
			this.setRaiseListChangedEvents(oldRaiseListChangedEvents);
		}

		// Unless completelyRemoveChild is set, the removed child goes to the deleted list and is
		// processed on the next save.
		if (!completelyRemoveChild)
		{
			// push the item into the delete list
			deleteChild(child);
		}

		if (getRaiseListChangedEvents())
		{
			onListChanged(new ListChangedEventArgs(ListChangedType.ItemDeleted, index));
		}

	}

	/**
	 * Clears all items from the collection.
	 */
	@Override
	protected void clearItems()
	{
		// Removes from index 0 one at a time, so every child goes through removeItem and its
		// deleted-list handling.
		while (super.getCount() > 0)
		{
			removeItem(0);
		}

		deferredLoadIndexIfNotLoaded();
		deferredLoadPositionMapIfNotLoaded();
		positionMap.clearMap();

		super.clearItems();
		throw new NotImplementedException("未实现");

	}

	/**
	 * Allows an item to be replaced in the list.
	 * The replaced item is moved to the deleted list.
	 *
	 * @param index
	 *            The index of the item.
	 * @param item
	 *            The item being replaced.
	 */
	@Override
	protected void setItem(int index, C item)
	{
		C child = (C) Utilities.getDefault(clazz);

		// The old item is queued for deletion only when the new item is not equal to it.
		// Re-setting an equal item deletes nothing.
		if (!item.equals(this.get(index)))
		{
			child = this.get(index);
		}
		Boolean oldRaiseListChangedEvents = this.getRaiseListChangedEvents();
		try
		{
			this.setRaiseListChangedEvents(false);
			item.setParent(this);
			UndoableBase.resetChildEditLevel(item, getEditLevel(), false);
			item.setEditLevelAdded(getEditLevel());
			this.reIndexItem(item);
			
			// The new item is removed from the position map before the set and inserted after it,
			// so the map holds the item at index.
			this.removeFromMap(item);
			
			super.setItem(index, item);
			
			this.insertIntoMap(item, index);
		}
		finally
		{
			this.setRaiseListChangedEvents(oldRaiseListChangedEvents);
		}

		// child stays as the default from Utilities.getDefault unless a different item was
		// replaced.
		if (child != null)
		{
			deleteChild(child);
		}

		// if we are raising events notify any item type or collection
		// property changes
		if (getRaiseListChangedEvents())
		{
			onListChanged(new ListChangedEventArgs(ListChangedType.ItemChanged, index));
		}

	}

	private PropertyDescriptor getPropertyDescriptor(String propertyName)
	{
		throw new NotImplementedException("未实现");
	}

	// #region " Indexing "

	private void deferredLoadIndexIfNotLoaded()
	{
		throw new NotImplementedException("未实现");
	}

	public void setIndexingProvider(Class value)
	{
		throw new NotImplementedException("未实现");
	}

	private IndexModeEnum indexModeFor(String property)
	{
		throw new NotImplementedException("未实现");
	}

	private Boolean indexLoadedFor(String property)
	{
		throw new NotImplementedException("未实现");
	}

	private void loadIndexIfNotLoaded(String property)
	{
		throw new NotImplementedException("未实现");
	}

	/**
	 * Inserts a given item into the lookup table.
	 *
	 * @param target
	 *            The item to add
	 */
	private void insertIndexItem(C target)
	{
		throw new NotImplementedException("未实现");
	}

	/**
	 * Inserts the item into the index field based on the property passed
	 * in.
	 *
	 * @param target
	 *            The item to add
	 * @param property
	 *            The property to use to add the item
	 */
	private void insertIndexItem(C target, String property)
	{
		throw new NotImplementedException("未实现");
	}

	private void removeIndexItem(C target)
	{
		throw new NotImplementedException("未实现");
	}

	private void removeIndexItem(C target, String property)
	{
		throw new NotImplementedException("未实现");
	}

	private void reIndexItem(C target, String property)
	{
		throw new NotImplementedException("未实现");
	}

	private void reIndexItem(C target)
	{
		throw new NotImplementedException("未实现");
	}

	private void reIndexAll()
	{
		throw new NotImplementedException("未实现");
	}

	private void reIndex(String property)
	{
		throw new NotImplementedException("未实现");
	}

	// #endregion

	// #region " Position Mapping "

	/// <summary>
	/// Creates the position map on first use.
	/// </summary>
	private void deferredLoadPositionMapIfNotLoaded()
	{
		// The position map is created on first use and reused afterwards.
		if (this.positionMap == null)
		{
			this.positionMap = new PositionMap<C>(this);
		}
	}

	private PositionMap<C> positionMap;

	/**
	 * Removes the item from the index map.
	 *
	 * @param child
	 *            The item being removed.
	 */
	private void removeFromMap(C child)
	{
		this.deferredLoadPositionMapIfNotLoaded();
		this.positionMap.removeFromMap(child);
	}

	private void insertIntoMap(C child, int position)
	{
		this.deferredLoadPositionMapIfNotLoaded();
		this.positionMap.insertIntoMap(child, position);
	}

	private void addToMap(C child)
	{
		this.deferredLoadPositionMapIfNotLoaded();
		throw new NotImplementedException("未实现");
	}

	/**
	 * Finds the position of an item quickly.
	 *
	 * @param item
	 *            The item to find.
	 */
	public int positionOf(C item)
	{
		this.deferredLoadPositionMapIfNotLoaded();
		throw new NotImplementedException("未实现");
	}

	// #endregion

	private Boolean isChild = false;

	protected Boolean isChild()
	{
		return isChild;
	}

	protected Object getClone()
	{
		return ObjectCloner.clone(this);
	}

	@Override
	public T clone()
	{
		return (T) this.getClone();
	}

	private Boolean deserialized = false;
	private Event nonSerializableSavedHandlers;
	private Event serializableSavedHandlers;
	private Map<String, Event> events;
	private IParent parent;

	protected void onDeserialized()
	{
		deserialized = true;
		throw new NotImplementedException("未实现");
	}

	protected void childCreate()
	{
	}

	protected void childUpdate(Object... parameters)
	{
		try
		{
			// process items
			for (C child : getDeletedList())
			{
				// Deleted children are updated first, and the deleted list is cleared before the
				// current children run. If a deleted child's update throws, the list is not
				// cleared.
				DataPortal.updateChild(child, parameters);
			}
			getDeletedList().clear();
			for (C child : this)
			{
				DataPortal.updateChild(child, parameters);
			}

		}
		catch (Throwable e)
		{
			throw e;
		}

	}

	public T save()
	{
		// Checks run in this order: child, open edit level, validity, busy. The first one that
		// fails throws, and the data portal is not called.
		if (isChild())
		{
			throw new NotSupportedException("");
		}
		// validate
		if (editLevel > 0)
		{
			throw new ValidationException("");
		}
		// check all object level rules and
		// property level rules
		if (!isValid())
		{
			throw new ValidationException("");
		}
		// can't save while busy
		if (isBusy())
		{
			throw new ValidationException("");
		}

		// do the actual insert/update/delete
		T result;
		// A clean list skips the data portal and returns itself. Saved listeners still fire.
		if (isDirty())
		{
			result = (T) DataPortal.update(this);
		}
		else
		{
			result = (T) this;
		}

		this.onSaved(result, null, null);
		return result;

	}

	public void beginSave()
	{
		throw new NotImplementedException("未实现");
	}

	public void beginSave(Object userState)
	{
		throw new NotImplementedException("未实现");
	}

	protected void dataPortalCreate()
	{
		throw new NotImplementedException("未实现");
	}

	/**
	 * Fetch a list using a criteria object.
	 *
	 * @param criteria
	 *            The criteria object.
	 */
	protected void dataPortalFetch(Object criteria)
	{
		throw new NotImplementedException("未实现");
	}

	protected void dataPortalUpdate()
	{
		throw new NotImplementedException("未实现");
	}

	protected void dataPortalDelete(Object criteria)
	{
		throw new NotImplementedException("未实现");
	}

	void saveComplete(Object newObject)
	{
		throw new NotImplementedException("未实现");
	}

	public Map<String, Event> getEvents()
	{
		if (events == null)
		{
			events = new HashMap<String, Event>();
		}
		return events;
	}

	public Event addEventListener(EventListener listener)
	{
		// One Event exists per registered name. It is created when the first listener for that
		// name is added.
		Event event = this.getEvents().get(listener.getRegEventName());
		if (event == null)
		{
			event = new Event();
			event.setObservableElement(this);
			event.setName(listener.getRegEventName());
			this.getEvents().put(event.getName(), event);
		}
		event.addListener(listener);

		return event;
	}

	/**
	 * The listener's event name must have been registered through addEventListener first, or get
	 * returns null here.
	 */
	public void removeEventListener(EventListener listener)
	{
		this.getEvents().get(listener.getRegEventName()).removeListener(listener);
	}

	protected void onSaved(T newObject, Exception e, Object userState)
	{
		SavedEventArgs args = new SavedEventArgs(newObject, e, userState);
		// Only listeners registered under the name "Saved" receive the SavedEventArgs.
		Event event = this.getEvents().get("Saved");
		if (event != null)
		{
			event.fireEvent(this, args);
		}
	}

	protected IParent getParent()
	{
		return parent;
	}

	@Override
	public void setParent(IParent parent)
	{
		this.parent = parent;
	}

	@Override
	public C[] toArray()
	{
		List<C> result = new ArrayList<C>();
		for (C item : this)
		{
			result.add(item);
		}

		// The array's runtime type is the item class given to setItemClass, or
		// IEditableBusinessObject[] when none was given.
		return result.toArray((C[]) Array.newInstance(clazz != null ? clazz : IEditableBusinessObject.class, 0));
	}

	@Override
	public Boolean isNew()
	{
		return false;
	}

	@Override
	public Boolean isDeleted()
	{
		return false;
	}

	@Override
	public Boolean isBusy()
	{
		// The list is busy if any deleted or current child is busy. Deleted children are checked
		// first.
		for (C item : getDeletedList())
		{
			if (item.isBusy())
			{
				return true;
			}
		}
		for (C child : this)
		{
			if (child.isBusy())
			{
				return true;
			}
		}
		return false;
	}

	private void loadProviderIfNotLoaded()
	{
		throw new NotImplementedException("未实现");
	}

	public Class getElementType()
	{
		return clazz;
	}

	@Override
	public Boolean getIsSavable()
	{
		return null;
	}

	public Boolean getIsDirty()
	{
		return null;
	}

	@Override
	public void markAsChild()
	{
	}

	@Override
	public void markNew()
	{
	}

	@Override
	public Object markOld()
	{
		return this;
	}

	@Override
	public int getEditLevel()
	{
		return 0;
	}

	@Override
	public void checkRules()
	{
	}

	@Override
	public void childOnDataPortalException(com.wellerex.event.DataPortalEventArgs e, Exception ex)
	{
	}

	@Override
	public void childOnDataPortalInvoke(com.wellerex.event.DataPortalEventArgs e)
	{
	}

	@Override
	public void childOnDataPortalInvokeComplete(com.wellerex.event.DataPortalEventArgs e)
	{
	}

	@Override
	public void dataPortalOnDataPortalException(com.wellerex.event.DataPortalEventArgs e, Exception ex)
	{
	}

	@Override
	public void dataPortalOnDataPortalInvoke(com.wellerex.event.DataPortalEventArgs e)
	{
	}

	@Override
	public void dataPortalOnDataPortalInvokeComplete(com.wellerex.event.DataPortalEventArgs e)
	{
	}

	@Override
	public String getName()
	{
		return "BusinessListBase";
	}

	@Override
	public boolean hasEvent(String eventName)
	{
		return true;
	}
	public boolean empty()
	{
		return this.isEmpty();		
	}
	public boolean entryExists(Object entryKey, int pos)
	{
		// pos is ignored. Any non-null key counts as existing.
		return entryKey != null;
	}
}
