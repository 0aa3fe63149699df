package com.wellerex.core.loadmanager;

import com.wellerex.DataPortalResult;
import com.wellerex.IEventListener;
import com.wellerex.core.Action;
import com.wellerex.core.Delegate;
import com.wellerex.core.ErrorEventArgs;
import com.wellerex.core.IPropertyInfo;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Implements an async loader for a single property.
/// </summary>
public class AsyncLoader
{
	Action<IPropertyInfo, Object> loadProperty;
	com.wellerex.Action<String> propertyChanged;

	Delegate factory;
	Object[] parameters;

	/// <summary>
	/// Creates an instance of the object.
	/// </summary>
	/// <param name="property">Property being loaded.</param>
	/// <param name="factory">Factory method delegate.</param>
	/// <param name="loadProperty">LoadProperty delegate.</param>
	/// <param name="propertyChanged">OnPropertyChanged delegate.</param>
	/// <param name="parameters">Factory method parameters.</param>
	public AsyncLoader(IPropertyInfo property, Delegate factory,
		Action<IPropertyInfo, Object> loadProperty, 
		com.wellerex.Action<String> propertyChanged, Object... parameters) {
		this.property = property;
		this.loadProperty = loadProperty;
		this.propertyChanged = propertyChanged;
		this.factory = factory;
		this.parameters = parameters;
	}

	IPropertyInfo property;

	/// <summary>
	/// Gets the property being loaded.
	/// </summary>
	public IPropertyInfo getProperty() {
		return property;
	}

	/// <summary>
	/// Raised when the factory reports back with the object containing the data to be loaded.
	/// </summary>
	public IEventListener<ErrorEventArgs> complete;

	/// <summary>
	/// Raises the complete event with the specified error.
	/// </summary>
	protected void onComplete(Exception error) {
		// Complete listeners are optional; with none attached the error is not reported anywhere.
		if (complete != null) {
			complete.invoke(this, new ErrorEventArgs( this, error));
		}
	}

	/// <summary>
	/// Calls the factory method using the specified parameters.
	/// </summary>
	public void load(Delegate handler) {

		// Builds a new list so that inserting the handler leaves the stored parameters array
		// unchanged.
		List<Object> parameters = new ArrayList<>();

		// With no factory parameters the factory receives the handler alone.
		for (int i = 0;i < this.parameters.length ; i++) {
			parameters.add(this.parameters[i]);
		}

		// add the result delegate into the parameters list
		parameters.add(0, handler);
		
		// The handler always comes first, e.g. stored parameters (a, b) reach the factory as
		// (handler, a, b).
		factory.dynamicInvoke(parameters.toArray());
	}

	public <R> void loadComplete(Object sender, DataPortalResult<R> result) {
		// tell BO to load data
	
		R obj = result.getObject();
	

		// Order matters: the value is loaded before the UI is notified, and the manager is told
		// last. The object is loaded whatever the error, and the error then goes to complete
		// listeners.
		loadProperty.invoke(property, obj);

		// tell UI that property has been loaded
		propertyChanged.invoke(property.getName());

		// tell manager that we're done
		onComplete( result.getError());
	}

}
