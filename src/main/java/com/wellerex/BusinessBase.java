package com.wellerex;

import com.wellerex.core.NotSupportedException;
import com.wellerex.core.ObjectCloner;
import com.wellerex.validation.ValidationException;

/**
 * Generic base class for an editable object to allow for strongly typed
 * cloning and deep save semantics. The supplied type must be the name of the
 * class being created, as in:
 * 
 * <pre>
 * public class TestBusiness extends BusinessBase&lt;TestBusiness&gt;
 * </pre>
 * 
 */
public abstract class BusinessBase<T extends BusinessBase> extends com.wellerex.core.BusinessBase implements Cloneable, ICloneable
{
	@Override
	public T clone()
	{
		return (T) this.getClone();
	}

	/// <summary>
	/// Returns a clone of the object.
	/// </summary>
	protected Object getClone()
	{
		return ObjectCloner.clone(this);
	}

	/**
	 * Saves the object to the database.
	 */
	public T save()
	{
		// A child throws before any validation check runs.
		if (this.isChild())
		{
			throw new NotSupportedException("NoSaveChildException");
		}
		// An invalid object may still be saved when it is marked deleted. Any other invalid object
		// throws before the data portal is called.
		if (!(this.isValid()) && !(this.isDeleted()))
		{
			throw new ValidationException("数据不合法!");
		}

		T result;
		// A clean object skips the data portal and is returned as is. onSaved still runs with it.
		if (this.isDirty())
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

	/**
	 * 对新对象进行处理.
	 * 
	 * @param newObject
	 *            保存后的对象.
	 * @param e
	 *            保存时的异常.
	 * @param userState
	 *            用户状态.
	 */
	protected void onSaved(T newObject, Exception e, Object userState)
	{
	}
}
