/*
 * Runs each server-side data portal call in a fixed order. It sets up the server context from the
 * DataPortalContext, authorizes the request through one shared IAuthorizeDataPortal and looks up
 * the target data portal method. It then hands the call to a transactional or plain portal, chosen
 * by that method's transactional type. The authorizer is static: the first constructor creates it
 * and every later instance reuses it. Every operation restores the context in a finally block, so
 * client-side state comes back even when authorization or data access throws.
 */
package com.wellerex.server;

import com.wellerex.ApplicationContext;
import com.wellerex.CommandBase;
import com.wellerex.ConfigurationManager;
import com.wellerex.DataPortalOperations;
import com.wellerex.core.ArgumentException;
import com.wellerex.core.ArgumentNullException;
import com.wellerex.core.BusinessBase;
import com.wellerex.core.KeerRuntimeException;
import com.wellerex.core.NotImplementedException;
import com.wellerex.properties.Resources;

/**
 * 服务器端数据门户，负责授权请求并把调用分派给合适的数据门户实现。
 */
public class DataPortal implements IDataPortalServer {
	/**
	 * 授权客户机请求服务器端处理程序的接口。
	 */
	private static volatile IAuthorizeDataPortal authorizer = null;
	/**
	 * 同步
	 */
	private static Object syncRoot = new Object();

	/** 数据门户类的新实例。 */
	public DataPortal() {
		// The default constructor reads the provider class name from the setting named
		// KeerAuthorizationProvider.
		this("KeerAuthorizationProvider");
	}

	/**
	 * 数据门户类的新实例。
	 *
	 * @param cslaAuthorizationProviderAppSettingName
	 *            保存授权提供程序类名的配置项名称。
	 */
	protected DataPortal(String cslaAuthorizationProviderAppSettingName) {
		this(getAuthProviderType(cslaAuthorizationProviderAppSettingName));
	}

	/**
	 * 取得授权提供程序的类型。
	 * 
	 * @param cslaAuthorizationProviderAppSettingName 提供的类型设置名称
	 * @return 类型。
	 */
	private static Class getAuthProviderType(
			String cslaAuthorizationProviderAppSettingName) {
		if (cslaAuthorizationProviderAppSettingName == null) {
			throw new ArgumentNullException(
					"cslaAuthorizationProviderAppSettingName", Resources
							.getAuthorizationProviderNameNotSpecified());
		}
		// Once an authorizer exists the setting is not read again, and its class is returned so
		// the next constructor finds nothing to create.
		if (null == authorizer) {
			String authProvider = ConfigurationManager
					.getAppSettings(cslaAuthorizationProviderAppSettingName);

			try {
				// A missing or empty setting falls back to NullAuthorizer. Any other value must be
				// a class name that Class.forName can load, and an unknown name becomes a
				// KeerRuntimeException.
				return authProvider != null && !"".equals(authProvider) ?
						// 类名称
						Class.forName(authProvider) : NullAuthorizer.class;
			} catch (ClassNotFoundException e) {
				throw new KeerRuntimeException(e);
			}
		} else {
			return authorizer.getClass();
		}
	}

	/**
	 *数据门户类的新实例。
	 * 
	 * @param authProviderType 权限验证数据门户的类型。
	 */
	protected DataPortal(Class authProviderType) {
		if (null == authProviderType) {
			throw new ArgumentNullException("", "");
		}
		// Check to be sure that the specified Type
		// is a an IAuthorizeDataPortal implementation.
		if (!IAuthorizeDataPortal.class.isAssignableFrom(authProviderType)) {
			// Reached when the type does not implement IAuthorizeDataPortal, so the cast below can
			// rely on it.
			throw new ArgumentException();
		}
		// Double-checked under syncRoot so that concurrent constructors create only one
		// authorizer, and the volatile field lets other threads see the finished instance. A type
		// passed in later is still checked but never replaces the existing authorizer.
		if (null == authorizer) {
			synchronized (syncRoot) {
				if (null == authorizer) {
					try {
						// Needs an accessible no-argument constructor, and instantiation or access
						// failures are wrapped in KeerRuntimeException.
						authorizer = ( IAuthorizeDataPortal ) authProviderType.newInstance();
					} catch (InstantiationException e) {
						throw new KeerRuntimeException(e);
					} catch (IllegalAccessException e) {
						throw new KeerRuntimeException(e);
					}
				}
			}
		}
	}

	/**
	 * 创建对象的新实例 */
	@Override
	public DataPortalResult create(Class objectType, Object criteria,
			DataPortalContext context) {
		try {
			// Context is set before authorization, so a remote call's principal is in place when
			// the authorizer runs.
			setContext(context);
			authorize(new AuthorizeRequest(objectType, criteria,
					DataPortalOperations.Create));
			DataPortalResult result = null;
			IDataPortalServer portal;
			DataPortalMethodInfo method = DataPortalMethodCache.getCreateMethod(
					objectType, criteria);
			// Only TransactionScope gets the transactional portal, and every other type goes
			// through DataPortalSelector.
			switch (method.getTransactionalType()) {
			case TransactionScope:
				portal = new TransactionalDataPortal();
				result = portal.create(objectType, criteria, context);
				break;
			default:
				portal = new DataPortalSelector();
				result = portal.create(objectType, criteria, context);
				break;
			}
			return result;
		} finally {
			clearContext(context);
		}
	}

	/**
	 * 从数据库中恢复对象的新实例
	 */
	@Override
	public DataPortalResult fetch(Class objectType, Object criteria,
			DataPortalContext context) {
		try {
			setContext(context);
			authorize(new AuthorizeRequest(objectType, criteria,
					DataPortalOperations.Fetch));
			DataPortalResult result = null;
			IDataPortalServer portal;
			DataPortalMethodInfo method = DataPortalMethodCache.getFetchMethod(
					objectType, criteria);
			switch (method.getTransactionalType()) {
			case TransactionScope:
				break;
			case EnterpriseServices:
				portal = new ServicedDataPortal();
				try {
					result = portal.fetch(objectType, criteria, context);
				} catch (Throwable e) {
					throw new NotImplementedException("未实现");
				}
				throw new NotImplementedException("未实现");
			default:
				portal = new DataPortalSelector();
				result = portal.fetch(objectType, criteria, context);
				break;
			}
			return result;
		} catch (Exception ex) {
			// Any failure here, including a rejected authorization, is wrapped together with an
			// empty DataPortalResult.
			throw new DataPortalException("DataPortal.Fetch ", ex,
					new DataPortalResult());
		} finally {
			clearContext(context);
		}
	}

	/**
	 * 请求授权数据门户客户端每个方法调用。
	 */
	private void authorize(AuthorizeRequest clientRequest) {
		// Uses the shared static authorizer, so an exception it throws stops the call before any
		// data method is looked up.
		authorizer.authorize(clientRequest);
	}

	/**
	 * 建立执行在远程过程调用数据的门户上下文环境。
	 * 
	 * @param context
	 *            数据门户。
	 */
	private void setContext(DataPortalContext context) {
		// 设置逻辑执行位置在服务器
		ApplicationContext
				.setLogicalExecutionLocation(ApplicationContext.LogicalExecutionLocations.Server);

		// For a local call only the logical location changes, and the physical location, contexts
		// and user are left as they are.
		if (!context.getIsRemotePortal())
			return;

		// 设置物理执行在服务器位置
		ApplicationContext
				.setExecutionLocation(ApplicationContext.ExecutionLocations.Server);

		// 设置对象内容
		ApplicationContext.setContext(context.getClientContext(),
				context.getGlobalContext());

		// 确定是否当前的用户实现了该主体对象
		if ("Windows".equals(ApplicationContext.getAuthenticationType())) {
			// Under Windows authentication a principal sent with the request raises a
			// SecurityException and the current user is left unchanged. For any other
			// authentication type a principal is required, and it becomes the current user.
			if (context.getPrincipal() != null) {
				// "Windows用户通过请求传进";
				throw new SecurityException();
			}
		} else if (context.getPrincipal() == null) {
			// "用户的请求丢失;
			throw new SecurityException();
		} else {
			ApplicationContext.setUser(context.getPrincipal());
		}
	}

	/**
	 * 更新数据库中的对象实现。
	 * 
	 * @return 对象的值是类参数结果内更新。
	 * @param obj
	 *            对象更新。
	 * @param context
	 *            DataPortalClient.DataPortalContext object.
	 */
	@Override
	public DataPortalResult update(Object obj, DataPortalContext context) {
		try {
			setContext(context);
			// The object itself serves as both the type source and the request argument for
			// authorization.
			authorize(new AuthorizeRequest(obj.getClass(), obj,
					DataPortalOperations.Update));
			ObjectFactoryAttribute factoryInfo = ObjectFactoryAttribute
					.getObjectFactoryAttribute(obj.getClass());
			DataPortalResult result = null;
			IDataPortalServer portal;
			DataPortalMethodInfo method;
			// With an ObjectFactory attribute the method is looked up on the factory type by the
			// names the attribute gives, and otherwise it is one of the object's own dataPortal
			// methods.
			if (factoryInfo != null) {
				// factory object
				Class factoryType = FactoryDataPortal.getFactoryLoader()
						.getFactoryType(factoryInfo.getFactoryTypeName());
				BusinessBase bbase = obj instanceof BusinessBase ? (BusinessBase) obj : null;
				if (bbase != null && bbase.isDeleted()) {
					// The object is deleted so call the factory's delete method
					method = DataPortalMethodCache.getMethodInfo(factoryType,
							factoryInfo.getDeleteMethodName(), obj);
				} else {
					// The object is not deleted so call the factory's update method
					method = DataPortalMethodCache.getMethodInfo(factoryType,
							factoryInfo.getUpdateMethodName(), obj);
				}
			} else {
				// no factory object
				BusinessBase bbase = null;

				if (obj instanceof BusinessBase) {
					bbase = (BusinessBase)obj;
				}

				String methodName;
				if (bbase != null) {

					// Deleted is checked before new, so an object that is both new and deleted
					// still maps to dataPortalDeleteSelf here.
					if (bbase.isDeleted()) {
						methodName = "dataPortalDeleteSelf";
					} else if (bbase.isNew()) {
						methodName = "dataPortalInsert";
					} else {
						methodName = "dataPortalUpdate";
					}
				} else {
					// For objects that are not BusinessBase, a CommandBase runs dataPortalExecute
					// and anything else runs dataPortalUpdate.
					if (obj instanceof CommandBase) {
						methodName = "dataPortalExecute";
					} else {
						methodName = "dataPortalUpdate";
					}
				}
				method = DataPortalMethodCache.getMethodInfo(obj.getClass(),
						methodName);
			}
			// save the transactional status to the context object
			context.setTransactionalType(method.getTransactionalType());
			// The transactional type was stored on the context just above, before the chosen
			// portal receives that context.
			switch (method.getTransactionalType()) {
			case TransactionScope:
				portal = new TransactionalDataPortal();
				result = portal.update(obj, context);
				break;
			default:
				portal = new DataPortalSelector();
				result = portal.update(obj, context);
				break;
			}
			return result;
		} catch (DataPortalException ex) {
			// Already-wrapped portal errors pass through unchanged instead of being wrapped a
			// second time.
			throw ex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DataPortalException("", ex, new DataPortalResult());

		} finally {
			clearContext(context);
		}
	}

	/**
	 * 完成远过程调用清除数据门户的上下文。
	 * 
	 * @param context
	 *            DataPortal
	 */
	private void clearContext(DataPortalContext context) {
		// 设置逻辑执行在客户端的位置
		ApplicationContext
				.setLogicalExecutionLocation(ApplicationContext.LogicalExecutionLocations.Client);
		// Local calls stop after resetting the logical location, mirroring setContext.
		if (!context.getIsRemotePortal())
			return;

		// 清除客户端和全局内容
		ApplicationContext.clear();

		// The user is reset only outside Windows authentication, matching setContext, which sets
		// it only in that case.
		if (!ApplicationContext.getAuthenticationType().equals("Windows")) {
			// 切换上下文回到客户端的用户对象
			ApplicationContext.setUser(null);
		}
	}

	/**
	 * 删除对象的数据库更改 */
	@Override
	public DataPortalResult delete(Class objectType, Object criteria,
			DataPortalContext context) {
		try {
			setContext(context);
			authorize(new AuthorizeRequest(objectType, criteria,
					DataPortalOperations.Delete));
			DataPortalResult result = null;
			IDataPortalServer portal;
			DataPortalMethodInfo method = DataPortalMethodCache.getMethodInfo(
					objectType, "DataPortal_Delete", criteria);
			switch (method.getTransactionalType()) {
			case TransactionScope:
				portal = new TransactionalDataPortal();
				result = portal.delete(objectType, criteria, context);
				break;
			case EnterpriseServices:
				// The serviced portal is disposed in a finally block, so it is released whether
				// the delete succeeds or throws.
				portal = new ServicedDataPortal();
				try {
					result = portal.delete(objectType, criteria, context);
				} finally {
					((ServicedDataPortal)portal).dispose();
				}
				break;
			default:
				portal = new DataPortalSelector();
				result = portal.delete(objectType, criteria, context);
				break;
			}
			return result;
		} catch (DataPortalException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new DataPortalException("DataPortal.Delete ", ex,
					new DataPortalResult());
		} finally {
			clearContext(context);
		}

	}

}
