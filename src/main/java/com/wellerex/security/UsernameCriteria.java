/*
 * Carries a username and a password as two properties registered on the criteria base class. The
 * constructor loads both once through private setters, so in this class the values cannot change
 * afterwards, and the getters read them back through readProperty.
 */
package com.wellerex.security;

import com.wellerex.CriteriaBase;
import com.wellerex.PropertyInfo;

/**
 * 用户名和密码的条件类
 */
public class UsernameCriteria extends CriteriaBase {

	/** Gets the username. */
	public static PropertyInfo<String> usernameProperty = registerProperty(UsernameCriteria.class, new PropertyInfo<String>(
			String.class, "Username", "Username"));

	/** Gets the password. */
	public static PropertyInfo<String> passwordProperty = registerProperty(UsernameCriteria.class, new PropertyInfo<String>(
			String.class, "Password", "Password"));

	public String getUsername() {
		return readProperty(String.class,usernameProperty);
	}

	/** Initializes a new instance of the <see cref="UsernameCriteria"/> class. */
	public UsernameCriteria(String username, String password) {
		// Username is loaded before password, and neither value is checked for null or empty here.
		setUsername(username);
		setPassword(password);
	}

	private void setPassword(String password) {
		loadProperty(passwordProperty, password);
	}

	public String getPassword() {
		return readProperty(String.class,passwordProperty);
	}

	private void setUsername(String username) {
		loadProperty(usernameProperty, username);
	}
}
