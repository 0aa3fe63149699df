package com.wellerex;

/**
 * Used to provide a single criteria value
 * to a factory method.
 *
 * @param <B>需要该准则的类型。 
 * @param <C>The type of the single criteria value.
 */
public class SingleCriteria<B,C> extends CriteriaBase {
	
	private C value;
	
	/**
	 * Creates an instance of the type.
	 *
	 * @param type 需要准则的类型.
	 */
	public SingleCriteria(Class<B> type,C value) {
		// The type goes to CriteriaBase; the value is stored as given, null allowed.
		super(type);
		this.value=value;
	}

	/**
	 * Gets the single criteria value.
	 */
	
	public C getValue() {
		return value;
	}

}
