/*
 * Provides an abstract base for editable business objects whose property values live in a lazily
 * created FieldDataManager. Reads and writes pass through per-property authorization checks, and
 * the results are cached per principal; writes trigger validation through ValidationRules and then
 * change notifications. Construction and deserialization both add instance rules and, under a lock
 * on the class, shared business and authorization rules through overridable hooks. Writes flow
 * from setProperty or setPropertyConvert into loadPropertyValue, which compares old and new
 * values, rewires event hooks and parent links for children, and either stores with dirty marking
 * and events or loads silently. The new, deleted, child and dirty flags drive isSavable, delete
 * and deleteChild.
 */
package com.wellerex.core;

import com.wellerex.ApplicationContext;
import com.wellerex.PropertyInfo;
import com.wellerex.PropertyLoadException;
import com.wellerex.SmartDate;
import com.wellerex.Utilities;
import com.wellerex.core.fieldmanager.FieldDataManager;
import com.wellerex.core.fieldmanager.IFieldData;
import com.wellerex.core.fieldmanager.IFieldDataT;
import com.wellerex.core.fieldmanager.PropertyInfoManager;
import com.wellerex.core.loadmanager.AsyncLoadManager;
import com.wellerex.event.DataPortalEventArgs;
import com.wellerex.security.AuthorizationRules;
import com.wellerex.security.IPrincipal;
import com.wellerex.security.NoAccessBehavior;
import com.wellerex.security.SharedAuthorizationRules;
import com.wellerex.server.IDataPortalTarget;
import com.wellerex.util.Util;
import com.wellerex.validation.BrokenRulesCollection;
import com.wellerex.validation.SharedValidationRules;
import com.wellerex.validation.ValidationRules;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;

/**
 * Transient members (authorization rules, parent, load manager) are null after deserialization and
 * are either rebuilt lazily or left unset; see readObject.
 */
public abstract class BusinessBase extends UndoableBase implements
        IDataPortalTarget, Cloneable, IParent, IEditableObject,
        IEditableBusinessObject, Serializable {

    /**
     * Overridable hooks run from the constructor, before subclass field initializers, so overrides
     * must not depend on subclass instance fields. The order is initialize, then business rules,
     * then authorization rules.
     */
    protected BusinessBase() {
        initialize();
        initializeBusinessRules();
        initializeAuthorizationRules();

    }

    /**
     * Instance rules are added for every object; the shared check is repeated inside the lock on
     * the Class object so a thread that waited does not register the shared rules again once they
     * exist for the class.
     */
    private void initializeAuthorizationRules() {
        addInstanceAuthorizationRules();
        if (!SharedAuthorizationRules.rulesExistFor(this.getClass())) {
            synchronized (this.getClass()) {
                if (!SharedAuthorizationRules
                        .rulesExistFor(this.getClass())) {
                    SharedAuthorizationRules.getManager(this.getClass(),true);
                    addAuthorizationRules();
                }
            }
        }
    }

    protected Boolean isChild() {
        return isChild;
    }

    /**
     * Dirty when this object's own flag is set or the field manager reports dirty; the null check
     * avoids creating a field manager just to ask.
     */
    public boolean isDirty() {
        return isSelfDirty()
                || (fieldManager != null && getFieldManager().isDirty());
    }

    public Boolean isSelfDirty() {
        return isDirty;
    }

    /**
     * Starts true, so a freshly constructed object counts as dirty until markOld clears it through
     * markClean.
     */
    private Boolean isDirty = true;

    /**
     * Override to add per-class authorization rules; called only while SharedAuthorizationRules
     * reports no rules for the class.
     */
    protected void addAuthorizationRules() {
    }

    protected void addInstanceAuthorizationRules() {
    }

    /**
     * Override to add per-class validation rules; called only while SharedValidationRules reports
     * no rules for the class.
     */
    protected void addBusinessRules() {
    }

    /**
     * 初始化业务校验的规则
     */
    private void initializeBusinessRules() {
        // Instance rules are added for every object, including again after deserialization, before
        // the shared per-class check.
        addInstanceBusinessRules();
        if (!SharedValidationRules.rulesExistFor(this.getClass())) {
            synchronized (this.getClass()) {
                if (!SharedValidationRules.rulesExistFor(this.getClass())) {
                    SharedValidationRules.getManager(this.getClass(),true);
                    addBusinessRules();
                }
            }
        }
    }

    protected void addInstanceBusinessRules() {
    }

    /**
     * Data portal create hook: runs all validation rules so the broken rules of a new object
     * reflect its default values.
     */
    protected void dataPortalCreate() {
        getValidationRules().checkRules();
    }

    protected void initialize() {

    }

    /**
     * Created lazily for this object; an existing instance whose target is null is rebound, which
     * readObject relies on.
     */
    public ValidationRules getValidationRules() {
        if (validationRules == null) {
            validationRules = new ValidationRules(this);
        } else if (validationRules.getTarget() == null) {
            validationRules.setTarget(this);
        }
        return validationRules;
    }

    private ValidationRules validationRules;

    /**
     * 读取属性值，没有数据时返回null
     *
     * @param propertyInfo
     * @return
     */

    protected Object readProperty(IPropertyInfo propertyInfo) {
    	// Returns null when no field data exists and, unlike the typed readProperty, stores no
    	// default.
    	IFieldData info=getFieldManager().getFieldData(propertyInfo);
    	if(info!=null)
    	{
    		return info.getValue();
    	}
    	return null;
    }

    /**
     * 属性值存放容器类。所有属性值均存放这里
     */
    private FieldDataManager fieldManager;

    /**
     * Created on first use for this class; the manager's edit level and binding state are aligned
     * with this object's current level so later undo levels match.
     */
    protected FieldDataManager getFieldManager() {
        if (fieldManager == null) {
            fieldManager = new FieldDataManager(getClass());
            UndoableBase.resetChildEditLevel(fieldManager, getEditLevel(),
                    getBindingEdit());
        }
        return fieldManager;
    }

    /**
     * The edit level is the number of saved states on stateStack; 0 means no edit is open.
     */
    public int getEditLevel() {
        return stateStack.size();
    }

    private Stack<byte[]> stateStack = new Stack<byte[]>();

    /**
     * 注册属性
     *
     * @param <P>
     * @param objectType
     * @param info
     * @return 注册后的属性信息
     */
    protected static <P> PropertyInfo<P> registerProperty(Class objectType,
            PropertyInfo<P> info) {
        return PropertyInfoManager.registerProperty(objectType, info);
    }

    /**
     * Returns null whatever the arguments; the overload taking the target Class performs the
     * conversion.
     */
    protected <F, P> P getPropertyConvert(PropertyInfo<F> propertyInfo, F field) {
        return null;
    }

    protected <F, P> P getPropertyConvert(Class<P> clazz, Class<F> oldclazz,
            PropertyInfo<F> propertyInfo) {
        // Reads the stored value as oldclazz with access failures suppressed, so a denied read
        // yields the property default, then coerces that value to clazz with a null old value.
        return Utilities
                .<P, F> coerceValue(clazz, oldclazz, null,
                        getProperty(oldclazz, propertyInfo,
                                NoAccessBehavior.SuppressException));
    }

    /**
     * Backing-field read: returns the caller's own field when it is readable and the property
     * default otherwise, never throwing on denial.
     */
    protected <P> P getProperty(PropertyInfo<P> propertyInfo, P field) {
        return getProperty(propertyInfo.getName(), field, propertyInfo
                .getDefaultValue(), NoAccessBehavior.SuppressException);
    }

    protected <P> P getProperty(Class<P> clazz, PropertyInfo<P> propertyInfo) {
        return getProperty(clazz, propertyInfo,
                NoAccessBehavior.SuppressException);
    }

    protected <P> P getProperty(Class<P> clazz, PropertyInfo<P> propertyInfo,
            NoAccessBehavior noAccess) {
        // The type default is only a starting value; both branches below replace it.
        P result = Utilities.<P> getDefault(clazz);
        // bypassPropertyChecks skips authorization entirely; otherwise canReadProperty throws
        // SecurityException only when noAccess is ThrowException.
        if (bypassPropertyChecks
                || (canReadProperty(propertyInfo.getName(), noAccess == NoAccessBehavior.ThrowException))) {
            result = readProperty(clazz, propertyInfo);
        } else {
            result = propertyInfo.getDefaultValue();
        }

        return result;
    }

    protected <P> P readProperty(Class<P> propertyType,
            PropertyInfo<P> propertyInfo) {
        P result = Utilities.<P> getDefault(propertyType);
        IFieldData data = getFieldManager().getFieldData(propertyInfo);
        if (data != null) {
            result = ((IFieldDataT<P>) data).getValueT();
        } else {
            // A missing entry is filled with the property default via loadFieldData, so later
            // reads and dirty tracking find a field entry.
            result = propertyInfo.getDefaultValue();
            getFieldManager().loadFieldData(propertyInfo, result);

        }
        return result;
    }

    protected <P> P getProperty(String propertyName, P field,
            P defaultValue, NoAccessBehavior noAccess) {
        // Returns the field or the default without touching the field manager.
        if (bypassPropertyChecks
                || (canReadProperty(propertyName, (noAccess == NoAccessBehavior.ThrowException)))) {
            return field;
        } else {
            return defaultValue;
        }
    }

    /**
     * These write overloads default to NoAccessBehavior.ThrowException, so an unauthorized write
     * raises SecurityException instead of being ignored.
     */
    protected <P> void setProperty(Class<P> newValueType,
            PropertyInfo<P> propertyInfo, P newValue) {
        setProperty(newValueType, propertyInfo, newValue,
                NoAccessBehavior.ThrowException);
    }

    protected <P> void setProperty(Class<P> fieldType, String propertyName,
            P field, P newValue) {
        setProperty(fieldType, propertyName, field, newValue,
                NoAccessBehavior.ThrowException);
    }

    protected <P> P setProperty(Class<P> fieldType,
            PropertyInfo<P> propertyInfo, P field, P newValue) {
        return setProperty(fieldType, propertyInfo.getName(), field, newValue,
                NoAccessBehavior.ThrowException);
    }
    
    /**
     * Throws a SecurityException naming the property only when throwOnFalse is true and write
     * access is denied.
     */
    public Boolean canWriteProperty(String propertyName, Boolean throwOnFalse)
    {
    	 Boolean result = canWriteProperty(propertyName);
         if (throwOnFalse && result == false) {
             throw new SecurityException(MessageFormat.format(
                     "{0} ({1})", "不能设置属性", propertyName));
         }
         return result;
    }

    /**
     * Backing-field setter: it stores nothing itself and returns the value the caller must assign
     * to its field. For example, field "a" with newValue "b" fires onPropertyChanging, then
     * propertyHasChanged, and returns "b". Equal values return field with no events. If write
     * access is denied with SuppressException, field comes back unchanged.
     */
    protected <P> P setProperty(Class<P> fieldType, String propertyName,
            P field, P newValue, NoAccessBehavior noAccess) {

        if (bypassPropertyChecks
                || (canWriteProperty(propertyName, (noAccess
                        .equals(NoAccessBehavior.ThrowException))))) {
            //String property fields can be null, but take care of conversion
            try
            {
            // A null field takes newValue directly; when both are null no events fire and null is
            // returned.
            if (field == null){
                if (newValue !=null){
                    if (!bypassPropertyChecks) {
                        onPropertyChanging(propertyName);
                    }
                    field = newValue;
                    if (!bypassPropertyChecks){
                        propertyHasChanged(propertyName);
                    }
                } // nothing to do - both null

                return field;
            }
            else if (!field.equals(newValue)){
                // For String fields a null new value is replaced by Utilities.coerceValue of an
                // empty string before assignment.
                if (fieldType == String.class && newValue == null){
                    newValue = Utilities.coerceValue(fieldType, String.class, field, "");
                }
                if (!bypassPropertyChecks) {
                    onPropertyChanging(propertyName);
                }
                field = newValue;

                if (!bypassPropertyChecks){
                    propertyHasChanged(propertyName);
                }
            }
            }
            catch(Exception ex)
            {
            	// Failures from the change hooks or validation are rethrown wrapped in
            	// PropertyLoadException; a SecurityException from the access check is raised
            	// before this try.
            	throw new PropertyLoadException("什么错误？？？",ex);
            }
        }
        return field;

    }
    /**
     * Field-manager setter: reads the current stored value, storing the property default first if
     * the field has no data. Old and new values then go to loadPropertyValue, which marks dirty
     * and raises events unless checks are bypassed.
     */
    protected <P> void setProperty(Class<P> newValueType,
            PropertyInfo<P> propertyInfo, P newValue, NoAccessBehavior noAccess) {
        if (bypassPropertyChecks
                || (canWriteProperty(propertyInfo.getName(), (noAccess == NoAccessBehavior.ThrowException)))) {
        	try{
            P oldValue = Util.<P>getDefault(newValueType);

            IFieldData fieldData = getFieldManager().getFieldData(propertyInfo);
            if (fieldData == null) {
                oldValue = propertyInfo.getDefaultValue();
                fieldData = getFieldManager().loadFieldData(propertyInfo, oldValue);
            } else {
                oldValue = (P) fieldData.getValue();
            }

            loadPropertyValue(propertyInfo, oldValue, newValue, !bypassPropertyChecks);
        	}
			catch(Exception ex)
			{
				// Exceptions thrown while storing are printed and do not reach the caller, whereas
				// a SecurityException from the access check above is outside this try and
				// propagates.
				ex.printStackTrace();
			}
        }
    }

    public Boolean canReadProperty(String propertyName, Boolean throwOnFalse)
    {
         Boolean result = canReadProperty(propertyName);
         if (throwOnFalse && result == false) {
             throw new SecurityException(MessageFormat.format(
                     "{0} ({1})", "不能读取属性", propertyName));
         }
         return result;
    }

    /**
     * Precedence: if any roles are allowed to read the property, the answer is whether the current
     * user is allowed. Otherwise, if denied roles exist, a denied user is refused. With neither
     * list, reading is permitted. Results are cached per name until the principal changes.
     */
    public Boolean canReadProperty(String propertyName) {

        Boolean result = true;
        verifyAuthorizationCache();
        result = readResultCache.get(propertyName);
        if (result == null) {
            result = true;
            if (getAuthorizationRules().hasReadAllowedRoles(propertyName)) {
                if (getAuthorizationRules().isReadAllowed(propertyName)) {
                } else {
                    result = false;
                }
            } else if (getAuthorizationRules().hasReadDeniedRoles(propertyName)) {
                if (getAuthorizationRules().isReadDenied(propertyName)) {
                    result = false;
                }
            }
            readResultCache.put(propertyName, result);
        }
        return result;
    }

    /**
     * Transient: rebuilt from the class on first use after deserialization.
     */
    private transient AuthorizationRules authorizationRules;

    protected AuthorizationRules getAuthorizationRules() {
        if (authorizationRules == null) {
            authorizationRules = new AuthorizationRules(this.getClass());
        }
        return authorizationRules;
    }

    /**
     * Central write path. Only when the values differ (null-aware, so null to null is no change)
     * does it unhook the old value, hook the new one, store it and link children. With markDirty
     * true the value is stored via setFieldData between onPropertyChanging and propertyHasChanged.
     * With false it is stored via loadFieldData with no events.
     */
    private <P> PropertyInfo<P> loadPropertyValue(
            PropertyInfo<P> propertyInfo, P oldValue, P newValue,
            Boolean markDirty) {
        // this is all about change management and broadcasting
        // the actual property update
        Boolean valuesDiffer = false;

        if (oldValue == null) {
            valuesDiffer = (newValue != null);
        } else {
            valuesDiffer = (!(oldValue.equals(newValue)));
        }

        if (valuesDiffer) {
            IBusinessObject old = null;
            try {
                // A failed cast leaves old null, so only business objects get their hooks removed;
                // a null value casts to null and is skipped too.
                old = (IBusinessObject) oldValue;
            } catch (ClassCastException ex) {
            }
            if (old != null) {
                removeEventHooks(old);
            }

            IBusinessObject newObject = null;
            try {
                newObject = (IBusinessObject) newValue;
            } catch (ClassCastException ex) {
            }
            if (newObject != null) {
                addEventHooks(newObject);
            }

            // The branch depends on the runtime type of the value.
            if (newValue instanceof IEditableBusinessObject) {
                if (markDirty) {
                    onPropertyChanging(propertyInfo.getName());
                    getFieldManager().setFieldData(propertyInfo, newValue);
                    propertyHasChanged(propertyInfo.getName());
                } else {
                    getFieldManager().loadFieldData(propertyInfo, newValue);
                }
                IEditableBusinessObject child = (IEditableBusinessObject) newValue;
                if (child != null) {
                    child.setParent(this);
                    UndoableBase.resetChildEditLevel(child,
                            getEditLevel(), getBindingEdit());
                    child.setEditLevelAdded(getEditLevel());
                }
            } else if (newValue instanceof IEditableCollection) {
                if (markDirty) {
                    onPropertyChanging(propertyInfo.getName());
                    getFieldManager().setFieldData(propertyInfo, newValue);
                    propertyHasChanged(propertyInfo.getName());
                } else {
                    getFieldManager().loadFieldData(propertyInfo, newValue);
                }
                IEditableCollection child = (IEditableCollection) newValue;
                if (child != null) {
                    child.setParent(this);
                    IUndoableObject undoChild = (IUndoableObject) child;
                    if (undoChild != null) {
                        UndoableBase.resetChildEditLevel(undoChild,
                                getEditLevel(), getBindingEdit());
                    }
                }
            } else if (markDirty) {
                onPropertyChanging(propertyInfo.getName());
                getFieldManager().setFieldData(propertyInfo, newValue);
                propertyHasChanged(propertyInfo.getName());
            } else {
                getFieldManager().loadFieldData(propertyInfo, newValue);
            }
        }
        return propertyInfo;
    }

    /**
     * Stores the value directly, without authorization, comparison, events, dirty marking or child
     * wiring.
     */
    protected void loadProperty(IPropertyInfo propertyInfo, Object newValue) {
        getFieldManager().loadFieldData(propertyInfo, newValue);
    }

    /**
     * With suppressEvent true only the flag is set; propertyHasChanged uses this because it raises
     * its own property-specific events.
     */
    protected void markDirty(Boolean suppressEvent) {
        this.isDirty = true;
        if (!suppressEvent) {
            onUnknownPropertyChanged();
        }
    }

    protected void markDirty() {
        this.markDirty(false);
    }

    public Boolean canReadProperty() {
        // The property name comes from the calling method: called from getName, stack frame 1 is
        // getName and substring(3) yields "Name" with its case kept. This requires a direct call
        // from an accessor with a three-letter prefix.
        String propertyName = new Throwable().getStackTrace()[1]
                .getMethodName().substring(3);
        return canReadProperty(propertyName);
    }

    public Boolean canWriteProperty() {
        String propertyName = new Throwable().getStackTrace()[1]
                .getMethodName().substring(3);
        return canWriteProperty(propertyName);
    }

    /**
     * Same precedence as canReadProperty, using the write role lists and writeResultCache.
     */
    public Boolean canWriteProperty(String propertyName) {

        Boolean result = true;
        verifyAuthorizationCache();
        result = writeResultCache.get(propertyName);
        if (result == null) {
            result = true;
            if (getAuthorizationRules().hasWriteAllowedRoles(propertyName)) {
                if (getAuthorizationRules().isWriteAllowed(propertyName)) {
                } else {
                    result = false;
                }
            } else if (getAuthorizationRules().hasWriteDeniedRoles(propertyName)) {
                if (getAuthorizationRules().isWriteDenied(propertyName)) {
                    result = false;
                }
            }
            writeResultCache.put(propertyName, result);
        }
        return result;
    }

    protected void propertyHasChanged() {
        // Unlike canReadProperty(), the derived name is uncapitalized: called from setName it
        // yields "name".
        String propertyName = StringUtils.uncapitalize(new Throwable()
                .getStackTrace()[1].getMethodName().substring(3));
        propertyHasChanged(propertyName);
    }

    /**
     * Marks the object dirty without the unknown-property event, rechecks the rules for this
     * property, then notifies. In Windows mode only this property is announced; otherwise every
     * name returned by checkRules is announced.
     */
    protected void propertyHasChanged(String propertyName) {
        markDirty(true);
        // 重新校验该属性
        String[] propertyNames = getValidationRules().checkRules(propertyName);
        // 触发属性更改事件
        if (ApplicationContext.getPropertyChangedMode() == ApplicationContext.PropertyChangedModes.Windows) {
            onPropertyChanged(propertyName);
        } else {
            for (String name : propertyNames) {
                onPropertyChanged(name);
            }
        }

    }

    public void beginEdit() {
        // 设置当前等级为+1
        copyState(getEditLevel() + 1);
    }

    /**
     * Hook with no behavior here; it receives the level being opened.
     */
    protected void copyState(int parentEditLevel) {
    }

    public void cancelEdit() {
        // Passes one below the current level, e.g. 0 when one edit is open, or -1 when none is.
        undoChanges(getEditLevel() - 1);
    }

    protected void undoChanges(int parentEditLevel) {
    }

    public Boolean canExecuteMethod(Boolean throwOnFalse) {
        // Frame 1 is the caller, so the name checked is that of the method that invoked this one,
        // untrimmed.
        String methodName = new Throwable().getStackTrace()[1].getMethodName();
        Boolean result = (canExecuteMethod(methodName));

        if (throwOnFalse && result == false) {
            throw new SecurityException(MessageFormat.format(
                    "{0} ({1})", "不能执行方法", methodName));
        }
        return result;
    }

    /**
     * Same precedence as canReadProperty, using the execute role lists and executeResultCache.
     */
    public Boolean canExecuteMethod(String methodName) {

        Boolean result = true;
        verifyAuthorizationCache();
        result = executeResultCache.get(methodName);
        if (result == null) {
            result = true;
            if (getAuthorizationRules().hasExecuteAllowedRoles(methodName)) {
                if (getAuthorizationRules().isExecuteAllowed(methodName)) {
                } else {
                    result = false;
                }
            } else if (getAuthorizationRules().hasExecuteDeniedRoles(methodName)) {
                if (getAuthorizationRules().isExecuteDenied(methodName)) {
                    result = false;
                }
            }
            executeResultCache.put(methodName, result);
        }
        return result;
    }

    /**
     * Per-instance caches keyed by property or method name; they are created lazily and cleared
     * when the current principal changes.
     */
    private Map<String, Boolean> readResultCache, writeResultCache,
            executeResultCache;
    private IPrincipal lastPrincipal;

    private void verifyAuthorizationCache() {
        if (readResultCache == null) {
            readResultCache = new HashMap<String, Boolean>();
        }
        if (writeResultCache == null) {
            writeResultCache = new HashMap<String, Boolean>();
        }
        if (executeResultCache == null) {
            executeResultCache = new HashMap<String, Boolean>();
        }

        // This is a reference comparison: any different principal object, even one for the same
        // user, clears all three caches.
        if (ApplicationContext.getUser() != lastPrincipal) {
            // the principal changed so clear the cache
            readResultCache.clear();
            writeResultCache.clear();
            executeResultCache.clear();
            lastPrincipal = ApplicationContext.getUser();
        }
    }

    protected <P, F> void setPropertyConvert(Class<P> propertyType,
            Class<F> convertType, PropertyInfo<P> propertyInfo, F newValue) {
        setPropertyConvert(propertyType, convertType, propertyInfo, newValue,
                NoAccessBehavior.ThrowException);
    }

    /**
     * 设置新值，其中类型转换使用 <br/>
     * Utilities.coerceValue(propertyType, convertType, oldValue, newValue)
     *
     * @param propertyType
     * @param convertType
     * @param propertyInfo
     * @param newValue
     * @param noAccess
     */
    protected <P, F> void setPropertyConvert(Class<P> propertyType,
            Class<F> convertType, PropertyInfo<P> propertyInfo, F newValue,
            NoAccessBehavior noAccess) {
    	try{
        // The stored value is used as the old value only when it is non-null; a missing or null
        // value is replaced by the property default, which is loaded into the field manager first.
        if (bypassPropertyChecks
                || (canWriteProperty(propertyInfo.getName(), (noAccess == NoAccessBehavior.ThrowException)))) {
            P oldValue = Utilities.<P> getDefault(propertyType);
            IFieldData fieldData = getFieldManager().getFieldData(propertyInfo);
            if (fieldData != null && fieldData.getValue() != null) {
                oldValue = ((IFieldDataT<P>) fieldData).getValueT();
            } else {
                oldValue = propertyInfo.getDefaultValue();
                fieldData = getFieldManager().loadFieldData(propertyInfo,
                        oldValue);
            }

            // A null string input is replaced by Utilities.coerceValue of an empty string before
            // the main coercion.
            if (convertType == String.class && newValue == null)
                newValue = Utilities.coerceValue(convertType, String.class,
                        null, "");
            // The converted value goes through loadPropertyValue, so dirty marking and events
            // happen unless checks are bypassed.
            loadPropertyValue(propertyInfo, oldValue, Utilities.<P, F> coerceValue(
                    propertyType, convertType, oldValue, newValue),
                    !bypassPropertyChecks);
        }
    	}catch(SecurityException ex)
		{
			throw ex;
		}catch(Exception ex)
		{
			throw new PropertyLoadException(propertyInfo.getName(), ex);
		}
    }

    public void checkRules() {
        getValidationRules().checkRules();
    }

    public void markAsChild() {
        isChild = true;
    }

    /**
     * Clears the deleted flag and marks the object dirty, raising an unknown-property change
     * event.
     */
    public void markNew() {
        isNew = true;
        isDeleted = false;
        markDirty();
    }

    /**
     * Returns this so calls can be chained; clears both the object's own dirtiness and that of its
     * fields.
     */
    public BusinessBase markOld() {
        isNew = false;
        markClean();
        return this;

    }

    /**
     * isNew is left unchanged; isSavable tests deletion first, so a new object marked deleted is
     * checked for delete permission.
     */
    public void markDeleted() {
        isDeleted = true;
        markDirty();
    }

    private boolean isChild = false;

    private boolean isNew = false;

    private boolean isDeleted = false;

    /**
     * The field manager is cleaned only if it exists; the change event is raised either way.
     */
    private void markClean() {
        isDirty = false;
        if (fieldManager != null) {
            getFieldManager().markClean();
        }
        onUnknownPropertyChanged();
    }

    /**
     * 重写此方法捕捉事件
     *
     * @param e
     * @param ex
     */
    public void childOnDataPortalException(DataPortalEventArgs e,Exception ex){}

    /**
     * 重写此方法捕捉事件
     *
     * @param e
     */
    public void childOnDataPortalInvoke(DataPortalEventArgs e){}

    /**
     * 重写此方法捕捉事件
     *
     * @param e
     */
    public void childOnDataPortalInvokeComplete(DataPortalEventArgs e){}

    /**
     * 重写此方法捕捉事件
     *
     * @param e
     * @param ex
     */
    public void dataPortalOnDataPortalException(DataPortalEventArgs e,Exception ex){}

    /**
     * 重写此方法捕捉事件
     *
     * @param e
     */
    public void dataPortalOnDataPortalInvoke(DataPortalEventArgs e){}

    /**
     * 重写此方法捕捉事件
     *
     * @param e
     */
    public void dataPortalOnDataPortalInvokeComplete(DataPortalEventArgs e){}

    /**
     * Valid only when the object's own rules pass and, if a field manager exists, all managed
     * fields are valid.
     */
    public Boolean isValid() {
        return (isSelfValid() && (fieldManager == null || getFieldManager()
                .isValid()));
    }

    public Boolean isSelfValid() {
        return getValidationRules().getIsValid();
    }

    /**
     * Permission is chosen by state in the order deleted, new, otherwise edit. For example, a
     * loaded, changed, valid and idle object with edit permission returns true.
     */
    public Boolean isSavable() {
        Boolean auth;
        if (isDeleted())
            auth = AuthorizationRules.canDeleteObject(this.getClass());
        else if (isNew())
            auth = AuthorizationRules.canCreateObject(this.getClass());
        else
            auth = AuthorizationRules.canEditObject(this.getClass());
        return (auth && isDirty() && isValid() && !isBusy());
    }

    public BrokenRulesCollection getBrokenRulesCollection() {
        return getValidationRules().getBrokenRules();
    }

    /**
     * Same name derivation as canReadProperty(), but a denial throws a SecurityException without a
     * message.
     */
    public Boolean canReadProperty(Boolean throwOnFalse) {
        String propertyName = new Throwable().getStackTrace()[1]
                .getMethodName().substring(3);
        Boolean result = canReadProperty(propertyName);
        if (throwOnFalse && result == false) {
            throw new SecurityException();
        }
        return result;
    }

    public Boolean canWriteProperty(Boolean throwOnFalse) {
        String propertyName = new Throwable().getStackTrace()[1]
                .getMethodName().substring(3);
        Boolean result = canWriteProperty(propertyName);
        if (throwOnFalse && result == false) {
            throw new SecurityException();
        }
        return result;
    }

    /**
     * After default deserialization the validation rules are rebound to this instance and the
     * field manager's property list is restored for this class. Instance and shared rules are then
     * registered again. The parent stays null until setParent is called.
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        getValidationRules().setTarget(this);

        if (fieldManager != null) {
        	getFieldManager().setPropertyList(this.getClass());
        }

        initializeBusinessRules();
        initializeAuthorizationRules();
        fieldDataDeserialized();
    }

    private void fieldDataDeserialized() {

    }

    public Boolean isDeleted() {
        return isDeleted;
    }

    public Boolean isNew() {
        return isNew;
    }

    public Boolean canExecuteMethod(String methodName, Boolean throwOnFalse) {
        Boolean result = canExecuteMethod(methodName);
        if (throwOnFalse && result == false) {
            throw new SecurityException();
        }
        return result;

    }

    /**
     * When true, writes skip authorization, onPropertyChanging, propertyHasChanged and dirty
     * marking.
     */
    private Boolean bypassPropertyChecks = false;

    /**
     * 挂接子对象的事件，具体处理交给onAddEventHooks
     *
     * @param child
     */
    protected void addEventHooks(IBusinessObject child) {
    	onAddEventHooks(child);
    }

    /**
     * 取消子对象的事件挂接，具体处理交给onRemoveEventHooks
     *
     * @param child
     */
    protected void removeEventHooks(IBusinessObject child) {
    	 onRemoveEventHooks(child);
    }

    /**
     * 子类重写此方法以取消对子对象事件的监听
     * @param child
     */
    protected void onRemoveEventHooks(IBusinessObject child) {
    }

    /**
     * 子类重写此方法以增加对子对象事件的监听
     *
     * @param child
     *            注册监听事件
     */
    protected void onAddEventHooks(IBusinessObject child) {

    }

    protected void onPropertyChanging(String propertyName) {

    }

    public int getEditLevelAdded() {
        return editLevelAdded;
    }

    public void setEditLevelAdded(int value) {
        editLevelAdded = value;
    }

    /**
     * The parent's edit level at the moment this object was attached, set by the parent's
     * loadPropertyValue.
     */
    private int editLevelAdded;

    public void setParent(IParent parent) {
        this.parent = parent;
    }

    protected IParent getParent() {
        return parent;
    }

    /**
     * Transient: null after deserialization until setParent is called again.
     */
    private transient IParent parent;

    public void delete() {
        // Root objects only; children must be removed through deleteChild.
        if (isChild()) {
            throw new NotSupportedException("子对象删除异常");
        } else {
            this.markDeleted();
        }
    }

    public void deleteChild() {
        // Children only; binding edit is switched off before the object is marked deleted.
        if (!(isChild())) {
            throw new NotSupportedException("无删除根对象错误");
        } else {
            this.setBindingEdit(false);
            this.markDeleted();
        }
    }

    private Boolean isBusy = false;

    public Boolean isBusy() {
        // Busy if this object or the field manager is busy; the null check avoids creating a field
        // manager.
        return isSelfBusy()
                || (fieldManager != null && getFieldManager().isBusy());
    }

    public Boolean isSelfBusy() {
        // Covers the explicit flag, running validation and pending async loads; calling it creates
        // the load manager if none exists.
        return isBusy || getValidationRules().isValidating()
                || getLoadManager().isLoading();
    }

    private transient AsyncLoadManager loadManager;

    public AsyncLoadManager getLoadManager() {
        if (loadManager == null) {
            loadManager = new AsyncLoadManager();
        }
        return loadManager;
    }

    /**
     * Child create hook: runs all validation rules, as dataPortalCreate does for root objects.
     */
    protected void childCreate() {
        getValidationRules().checkRules();
    }

    /**
     * Load path for data access: coerces newValue to the property type and stores it without
     * authorization, dirty marking or change events. Children still get hooks, a parent and an
     * edit level. Failures are wrapped with the property name and the cause's message.
     */
    protected <P, F>
    PropertyInfo<P> loadPropertyConvert(Class<P> propertyClazz,Class<F> newClass, PropertyInfo<P> propertyInfo, F newValue) {
    	 try{
        P oldValue = Utilities.<P> getDefault(propertyClazz);
        IFieldData fieldData = getFieldManager().getFieldData(propertyInfo);
        if (fieldData == null) {
            oldValue = propertyInfo.getDefaultValue();
            fieldData = getFieldManager().loadFieldData(
                    propertyInfo, oldValue);
        }
        else
        {
            // Unlike setPropertyConvert, an existing entry with a null value is used as is rather
            // than replaced by the default.
            oldValue = ((IFieldDataT<P>) fieldData).getValueT();
        }
        return loadPropertyValue( propertyInfo,
                oldValue, Utilities.<P, F> coerceValue(propertyClazz, newClass, oldValue, newValue), false);

    	 } catch (Exception ex) {
    		 throw new PropertyLoadException(propertyInfo.getName()+","+ex.getMessage(),ex);
    	 }
    }

    // Add support for deserialization events...
    protected void onDeserialized() {
    }
}
