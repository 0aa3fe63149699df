/*
 * Adds no members; it types a generic key-value pair as IEquatable of itself.
 */
package com.wellerex.x5;

import com.wellerex.core.IEquatable;

public interface KeyValuePair<K, V> extends IEquatable<KeyValuePair<K, V>> {
	
}
