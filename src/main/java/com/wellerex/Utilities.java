/*
 * Static reflection and conversion helpers used by the business base classes. getDefault supplies
 * the default values used by PropertyInfo and ReadOnlyBase.loadProperty. coerceValue adapts a
 * proposed value to a property type, with special handling for SmartDate. callByName and getMethod
 * look up getters and fields by name, walking the superclass chain. getDIBean exposes beans from a
 * Spring context that is built lazily from applicationContext.xml on the classpath.
 */
package com.wellerex;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 静态工具类
 *
 */
public class Utilities {
	
	private static org.springframework.context.ApplicationContext applicationContext;
	private static org.springframework.context.ApplicationContext getApplicationContext() 
	{
		// The context is built on the first getDIBean call and then reused for every later lookup.
		if(applicationContext==null) applicationContext=new org.springframework.context.support.ClassPathXmlApplicationContext("applicationContext.xml");
		return applicationContext;
	}
	
	public static Object getDIBean(String beanName){
		return getApplicationContext().getBean(beanName);
	}

	/**
	 * Specifies type of call to
	 * invoke.
	 */
	public static enum CallType{Get, Let, Method, Set};

	/** Invokes a method/property by name using
	 * reflection.
	 */
	public static Object callByName(final Object target, final String propertyName, 
			final CallType callType, final Object... args) {

		try{
			Method getter;
			Field field;
			switch(callType) {
			case Get:
				// A property name "name" becomes the getter "getName". getMethod already searches
				// superclasses, stopping before Object.
				getter = getMethod(target.getClass(), "get" + StringUtils.capitalize(propertyName));
				//如果没有在子类找到,则在父类查找
				if(getter==null){
					getter = target.getClass().getSuperclass().getDeclaredMethod("get" + StringUtils.capitalize(propertyName));
				}
				getter.setAccessible(true);
				return getter.invoke(target);
			// getField sees only public fields, including inherited public ones. Only args[0] is
			// used.
			case Let:case Set:
				field = target.getClass().getField(propertyName);
				field.set(target, args[0]);
				break;
			case Method:
	
			}
		}
		catch (Exception ex) {
			// Any failure is printed and the method returns null, so a null result cannot be told
			// apart from a getter that returned null.
			ex.printStackTrace();
		}
		return null;	
	}

    /**
     * Takes a value proposed to be set as a property value and
     * coerces it to match the property type.
     * 此重载未实现，总是抛出CoerceException。
    */
	@SuppressWarnings("rawtypes")
	public static <D> D coerceValue(Class valueType, Object oldValue, Object value){
		throw new CoerceException("未实现!");
	}

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static <D, V> D coerceValue(Class<D> desiredType, 
    		Class<V> valueType, 
    		Object oldValue, 
    		Object value) {
    	// For example, desiredType String with valueType Integer and value 5 returns "5". A null
    	// oldValue, or one that is not a SmartDate, skips the SmartDate branch.
    	if (desiredType.isAssignableFrom(valueType))
    		return (D)value;
    	// SmartDate conversion
    	if (desiredType == SmartDate.class &&  oldValue != null && oldValue instanceof SmartDate)
        {
            // A null value becomes "", so setText stores the empty sentinel of the copied
            // SmartDate.
            if (value == null)
                value = "";
            SmartDate tmp = (SmartDate)((SmartDate)oldValue).clone();
            if (valueType == Date.class && value instanceof Date)
            	tmp.setDate((Date)value);
            else
            	tmp.setText(value.toString());
            return (D)tmp;
        }
        else if (desiredType == String.class && value != null)
            return (D)value.toString();
        return (D)value;
    }
    
    /**根据函数名和参数获取反射函数*/
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public static Method getMethod(Class clazz, String methodName,Class... args){
    		Method method = null;
    		// Walks up until Object, which is never searched. If the method is not found, or a
    		// SecurityException occurs, it returns null.
    		while (clazz != Object.class) {  
    			try {  
    				method = clazz.getDeclaredMethod(methodName,args);  
    			} catch (SecurityException e) {
    				e.printStackTrace();
    			} catch (NoSuchMethodException e) {  
    				clazz = clazz.getSuperclass();
    				continue;
    			}  
    			break;  
    		}
    		return method;
    }
    
    /**获取无参数构造函数*/
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public static Constructor getConstructor(Class clazz){
    		Constructor constructor = null;
    		// Finds the first no-argument constructor declared on clazz or its ancestors below
    		// Object, private ones included. It returns null if there is none.
    		while (clazz != Object.class) {  
    			try {  
    				constructor = clazz.getDeclaredConstructor();
    			} catch (NoSuchMethodException e) {  
    				clazz = clazz.getSuperclass();
    				continue;
    			}  
    			break;  
    		}
    		return constructor;
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T> T getDefault(Class clazz)
    {
    	// String becomes "", SmartDate becomes an empty minimum date, and Integer becomes 0. Every
    	// other class, including primitive int.class, gets null.
    	if(clazz==String.class) return (T) "";
    	if(clazz==SmartDate.class) return (T) new SmartDate(true);
    	if(clazz==Integer.class) return (T) (Integer) 0;
        return null;
    }
}
