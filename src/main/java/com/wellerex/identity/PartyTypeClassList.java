/*
 * Read-only id-to-name list of party type classes, cached in a static field. The first getList
 * call fetches it through DataPortal, and later calls return that same instance. dataPortalFetch
 * fills it from the PartyTypeClass table.
 */
package com.wellerex.identity;

import com.wellerex.DataPortal;
import com.wellerex.NameValueListBase;
import com.wellerex.Utilities;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class PartyTypeClassList extends NameValueListBase<Integer, String>
{
	private static PartyTypeClassList list;

	public static PartyTypeClassList getList()
	{
		if (list == null)
			list = DataPortal.fetch(PartyTypeClassList.class);
		return list;
	}

	private JdbcTemplate jdbcTemplate;

	private JdbcTemplate getJdbcTemplate()
	{
		// Built lazily from the dataSource bean on first use and then reused by this list.
		if (jdbcTemplate == null)
			jdbcTemplate = new JdbcTemplate((DataSource)Utilities.getDIBean("dataSource"));
		return jdbcTemplate;
	}

	@SuppressWarnings("unchecked")
	private void dataPortalFetch()
	{
		addRange(getJdbcTemplate().query(
 		"select * from PartyTypeClass",
 		new RowMapper() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				// Each row becomes one pair with id read as an int and name as a string. For
				// example, row (3, "Person") gives key 3 and value "Person".
				return new NameValuePair(
						rs.getInt("id"), rs.getString("name"));
			}}
			));
	}
}
