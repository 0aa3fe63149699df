/*
 * Business object for one row of the PartyTypeClass table, with a string id and name. Static
 * factories hand create, fetch and delete requests to DataPortal. The dataPortal* methods do the
 * matching work, reading and writing the table through the application's JdbcTemplate. Values read
 * from the database are stored with loadProperty, while the public setters go through setProperty.
 */
package com.wellerex.identity;

import com.wellerex.ApplicationContext;
import com.wellerex.BusinessBase;
import com.wellerex.DataPortal;
import com.wellerex.PropertyInfo;
import com.wellerex.SingleCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class PartyTypeClass extends BusinessBase<PartyTypeClass>
{
	private static PropertyInfo<String> idProperty = registerProperty(PartyTypeClass.class, new PropertyInfo<String>(String.class, "id"));
	private static PropertyInfo<String> nameProperty = registerProperty(PartyTypeClass.class, new PropertyInfo<String>(String.class, "name"));
	private JdbcTemplate jdbcTemplate;
	
	public void setId(String value)
	{
		setProperty(String.class, idProperty, value);
	}

	public String getId()
	{
		return getProperty(String.class, idProperty);
	}

	public void setName(String value)
	{
		setProperty(String.class, nameProperty, value);
	}

	public String getName()
	{
		return getProperty(String.class, nameProperty);
	}

	public static PartyTypeClass newPartyTypeClass()
	{
		return DataPortal.create(PartyTypeClass.class);
	}

	public static void deletePartyTypeClass(String id)
	{
		DataPortal.delete(new SingleCriteria<PartyTypeClass, String>(PartyTypeClass.class, id));
	}

	public static PartyTypeClass getPartyTypeClass(String id)
	{
		return DataPortal.fetch(PartyTypeClass.class, id);
	}

	/**
	 * A new object starts with id "0" and an empty name. The real id appears only after an insert
	 * loads the generated key.
	 */
	@Override
	protected void dataPortalCreate() {
		loadProperty(idProperty, "0");
		loadProperty(nameProperty, "");
	}

	protected void dataPortalInsert()
	{
		// Supplies only name; the id the database generates is loaded back.
		KeyHolder keyHolder = new GeneratedKeyHolder();
		// Naming "id" as the generated-key column lets keyHolder capture the value the database
		// assigns. If the database assigns 7, the id becomes "7".
		ApplicationContext.getJdbcTemplate().update(connection -> {
			PreparedStatement statement = connection.prepareStatement(
				"insert into PartyTypeClass (name) values (?)", new String[] {"id"});
			statement.setString(1, getName());
			return statement;
		}, keyHolder);
		// The key comes back as a number, and toString turns it into the string form the id
		// property holds.
		loadProperty(idProperty, keyHolder.getKey().toString());
	}

	private void dataPortalFetch(String id)
	{
		// queryForObject expects exactly one matching row. The mapper writes id and name into this
		// object, so the value it returns is not used.
		ApplicationContext.getJdbcTemplate().queryForObject(
		"select * from PartyTypeClass where id=?",
		new RowMapper() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				// PartyTypeClass.this is needed because inside the anonymous RowMapper a plain
				// this names the mapper.
				PartyTypeClass.this.loadProperty(idProperty, rs.getString("id"));
				PartyTypeClass.this.loadProperty(nameProperty, rs.getString("name"));
				return this;
			}},
		id);
	}

	protected void dataPortalUpdate()
	{
		// Only name is written. The id selects the row and is never changed by an update.
		ApplicationContext.getJdbcTemplate().update(
			"update PartyTypeClass set name=? where id=?", getName(), getId());
	}

	/**
	 * The id arrives wrapped in the SingleCriteria built by deletePartyTypeClass and is unwrapped
	 * with getValue.
	 */
	private void dataPortalDelete(SingleCriteria<PartyTypeClass, String> id)
	{
		ApplicationContext.getJdbcTemplate().update(
			"delete from PartyTypeClass where id=?", id.getValue());
	}

}
