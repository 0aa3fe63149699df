/*
 * Editable list of PartyTypeClass items. The constructor fixes the item type and registers a
 * listener for the Saved event. getPartyTypeClasses fetches the list through DataPortal.
 * dataPortalFetch reads every row and loads each item through PartyTypeClass.getPartyTypeClass.
 * addNewPartyTypeClass creates an item with its factory and appends it. The inner DBDao runs raw
 * SQL inside transactions from the transactionManager bean.
 */
package com.wellerex.identity;

import com.wellerex.BusinessListBase;
import com.wellerex.DataPortal;
import com.wellerex.Event;
import com.wellerex.EventListener;
import com.wellerex.Utilities;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class PartyTypeClasses extends BusinessListBase<PartyTypeClasses, PartyTypeClass>
{

	public PartyTypeClasses()
	{
		setItemClass(PartyTypeClass.class);
		// The listener is registered under the name Roles_Saved and subscribes to the event named
		// Saved.
		addEventListener(new EventListener() {			
			@Override
			public String getRegEventName() {
				return "Saved";
			}
			
			@Override
			public void handleEvent(Event evt, Object... args) {
			}
			
			@Override
			public String getName() {
				return "Roles_Saved";
			}
		});
	}

	public static PartyTypeClasses getPartyTypeClasses()
	{
		return DataPortal.fetch(PartyTypeClasses.class);
	}

	/**
	 * The item comes from PartyTypeClass's DataPortal factory, so it holds the create defaults (id
	 * "0", empty name) when it is appended.
	 */
	public PartyTypeClass addNewPartyTypeClass()
	{
		PartyTypeClass item = PartyTypeClass.newPartyTypeClass();
		add(item);
		return item;
	}

	private DBDao dBDao;

	/**
	 * Created lazily from the transactionManager bean, so one DBDao serves each list.
	 */
	private DBDao getDBDao()
	{
		if (dBDao == null)
			dBDao = new DBDao((PlatformTransactionManager)Utilities.getDIBean("transactionManager"));
		return dBDao;
	}

	@SuppressWarnings("unchecked")
	public void dataPortalFetch()
	{
		// All mapped rows are collected by query first and then added in one addRange call.
		addRange(new JdbcTemplate((DataSource)Utilities.getDIBean("dataSource")).query(
	 		"select * from PartyTypeClass",
		new RowMapper() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				// The row's columns are not mapped directly. Each id triggers its own fetch, so a
				// table of 10 rows costs the listing plus 10 more fetches.
				return PartyTypeClass.getPartyTypeClass(rs.getString("id"));
			}}
		));
	}

	private class DBDao extends JdbcDaoSupport
	{
		private final TransactionTemplate transactionTemplate;

		public DBDao(PlatformTransactionManager transactionManager)
		{
			this.transactionTemplate = new TransactionTemplate(transactionManager);
		}


		/**
		 * TransactionTemplate commits when the callback returns and rolls back if it throws a
		 * runtime exception.
		 */
		public void execute(final String sql)
		{
			 transactionTemplate.execute(new TransactionCallback(){
				@Override
				public Object doInTransaction(TransactionStatus arg) {

					// The statement takes part in the transaction only when the dataSource bean is
					// the data source the transactionManager bean manages.
					JdbcTemplate jdbcTemplate = new JdbcTemplate((DataSource)Utilities.getDIBean("dataSource"));
					jdbcTemplate.execute(sql);
					return null;
					}
			});
		}


		@SuppressWarnings("unchecked")
		public List queryForList(final String sql)
		{
			// Returns each row as a map from column name to value, produced by queryForList inside
			// its own transaction.
			return (List)transactionTemplate.execute(new TransactionCallback()
			{
				@Override
				public Object doInTransaction(TransactionStatus status)
				{
					JdbcTemplate jdbcTemplate = new JdbcTemplate((DataSource)Utilities.getDIBean("dataSource"));
					return jdbcTemplate.queryForList(sql);
				}
			});
		}
	}
	
	
}
