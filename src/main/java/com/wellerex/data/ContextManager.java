/*
 * Generic disposable holder tied to a DataContext subtype.
 */
package com.wellerex.data;

import com.wellerex.system.IDisposable;

public class ContextManager<C extends DataContext> implements IDisposable
{

	@Override
	public void dispose() {
		
	}
}
