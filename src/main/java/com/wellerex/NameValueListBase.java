/*
 * Base for read-only lists of key/value pairs loaded through the data portal. Each item is an
 * inner NameValuePair tied to its list instance, and containsKey scans the items in order. The
 * state markers and data portal hooks here have empty bodies. dataPortalFetch throws
 * UnsupportedOperationException unless a subclass overrides it.
 */
package com.wellerex;

import com.wellerex.core.IBusinessObject;
import com.wellerex.core.MobileObject;
import com.wellerex.core.ReadOnlyBindingList;
import com.wellerex.server.IDataPortalTarget;

import java.io.Serializable;

public abstract class NameValueListBase<K, V> extends
		ReadOnlyBindingList<NameValueListBase<K, V>.NameValuePair> implements
		Cloneable, IBusinessObject, IDataPortalTarget {

	/**
	 * A non-static inner class, so each pair keeps a reference to its owning list; key and value
	 * are fixed at construction.
	 */
	public class NameValuePair extends MobileObject implements Serializable {

		private K key;
		private V value;

		public NameValuePair(K key, V value) {
			this.key = key;
			this.value = value;
		}

		public V getValue() {
			return value;
		}

		public K getKey() {
			return key;
		}

	}

	protected class Criteria extends CriteriaBase implements Serializable{

		/**
		 * Passes the list type to CriteriaBase, which records the type and its name.
		 */
		public Criteria(Class clazz) {
			super(clazz);
		}
		
	}
	
	public NameValueListBase() {
		{
			initialize();
		}
	}

	// 善意提醒.
	// 修改此类之前，请先阅读并理解
	// 继承基类的文档
	// 注意当前类有泛型
	@Override
	public void markAsChild() {
		
	}

	@Override
	public void markNew() {
		
	}

	@Override
	public Object markOld() {
		// Returns the list itself.
		return this;
	}
	

	private void initialize() {
	}

	protected void dataPortalFetch(Object args) {
		throw new UnsupportedOperationException();
	}
	
	public Boolean containsKey(K key){
		for (NameValuePair item:this) {
			// Linear scan that calls equals on each stored key. Reaching a pair with a null key
			// throws NullPointerException, and a null argument matches no pair with a non-null
			// key.
			if (item.getKey().equals(key)) {
				return true;
			}
		}
		return false;
	}
	
	
	
	@Override
	public void childOnDataPortalException(com.wellerex.event.DataPortalEventArgs e,Exception ex) {
		
	}

	@Override
	public void childOnDataPortalInvoke(com.wellerex.event.DataPortalEventArgs e) {
		
	}

	@Override
	public void childOnDataPortalInvokeComplete(com.wellerex.event.DataPortalEventArgs e) {
		
	}

	@Override
	public void dataPortalOnDataPortalException(com.wellerex.event.DataPortalEventArgs e,Exception ex) {
		
	}

	@Override
	public void dataPortalOnDataPortalInvoke(com.wellerex.event.DataPortalEventArgs e) {
		
	}

	@Override
	public void dataPortalOnDataPortalInvokeComplete(com.wellerex.event.DataPortalEventArgs e) {
		
	}

	@Override
	public void checkRules() {
		
	}

}
