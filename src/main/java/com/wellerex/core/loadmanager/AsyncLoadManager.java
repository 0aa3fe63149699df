package com.wellerex.core.loadmanager;

import com.wellerex.core.Delegate;
import com.wellerex.core.ErrorEventArgs;
import com.wellerex.core.INotifyBusy;
import com.wellerex.core.NotImplementedException;
import com.wellerex.core.ObservableCollection;

/// <summary>
/// Manages a set of AsyncLoaders.
/// </summary>
public class AsyncLoadManager implements INotifyBusy
{
	/**
	 * Registered loaders; every shown read and write locks on this collection itself.
	 */
	private ObservableCollection<AsyncLoader> loading;

	/// <summary>
	/// Creates an instance of the object.
	/// </summary>
	public AsyncLoadManager() {
		loading = new ObservableCollection<AsyncLoader>();
	}

	/// <summary>
	/// Returns true while any asynchronous load operation is registered.
	/// </summary>
	public Boolean isLoading()  {
		// Locks the same object BeginLoad locks while adding, so the count is read consistently
		// across threads.
		synchronized (loading) {
			return loading.size() > 0;
		}
	}

	/// <summary>
	/// Registers the loader as a running load operation.
	/// </summary>
	public void BeginLoad(AsyncLoader loader, Delegate complete) {
		synchronized (loading) {
			loading.add(loader);
		}
	}

	/**
	 * 加载完成时的回调
	 * @param sender
	 * @param e
	 */
	void loaderComplete(Object sender, ErrorEventArgs e) {
		AsyncLoader loader = (AsyncLoader)sender;
	}

	@Override
	public Boolean isBusy()  {
		throw new NotImplementedException("未实现");
	}
}
