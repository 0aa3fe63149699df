/*
 * Gives command objects run through the data portal empty implementations of the target
 * interface's rule checking, child and new/old marking, and data portal event callbacks, so a
 * subclass overrides only the hooks it needs.
 */
package com.wellerex;

import com.wellerex.core.ICommandObject;
import com.wellerex.core.ManagedObjectBase;
import com.wellerex.server.IDataPortalTarget;

/**
 * Base class for command objects that are run through the data portal.
 */
public class CommandBase extends ManagedObjectBase
	implements ICommandObject, IDataPortalTarget
{
	@Override
	public void checkRules() {
		
	}


	@Override
	public void childOnDataPortalException(com.wellerex.event.DataPortalEventArgs e, Exception ex) {
		
	}


	@Override
	public void childOnDataPortalInvoke(com.wellerex.event.DataPortalEventArgs e) {
		
	}


	@Override
	public void childOnDataPortalInvokeComplete(com.wellerex.event.DataPortalEventArgs e) {
		
	}


	@Override
	public void dataPortalOnDataPortalException(com.wellerex.event.DataPortalEventArgs e,
			Exception ex) {
		
	}


	@Override
	public void dataPortalOnDataPortalInvoke(com.wellerex.event.DataPortalEventArgs e) {
		
	}


	@Override
	public void dataPortalOnDataPortalInvokeComplete(com.wellerex.event.DataPortalEventArgs e) {
		
	}


	/**
	 * Commands keep no child or new/old state here, so the marking calls below change nothing.
	 */
	@Override
	public void markAsChild() {
		
	}


	@Override
	public void markNew() {
		
	}


	/**
	 * Returns this same instance rather than a copy, so callers using the result keep working with
	 * the original object.
	 */
	@Override
	public Object markOld() {
		return this;
	}
	
}
