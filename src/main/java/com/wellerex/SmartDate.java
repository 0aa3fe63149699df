/*
 * Wraps a java.util.Date so that "no date" is stored as a sentinel: the minimum (1 January of year
 * 1) or the maximum (31 December 9999), chosen by emptyValue. Text goes in through setText and
 * stringToDate, where null or "" becomes that sentinel and anything else is parsed as yyyy-MM-dd.
 * Text comes out through getText and dateToString, where the sentinel turns back into "". Each
 * constructor sets the fields and then calls setDate or setText, which set the initialized flag
 * that getDate checks before returning its value.
 */
package com.wellerex;

import com.wellerex.core.ObjectCloner;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *
 * 用于智能处理日期的数据类型，空值可表示最小日期或最大日期，默认格式为 "yyyy-MM-dd"。
 *
*/
@SuppressWarnings("serial")
public class SmartDate implements Cloneable,Serializable{
	//region 构造器，字段与属性
	
	//设置用于此实例中日期表达空值的规则
    public static enum EmptyValue{MinDate,MaxDate};
    
    /**空值表示最小日期还是最大日期*/
    private EmptyValue emptyValue;
    
    /**日期的默认格式化字符*/
    private String format;
    /**标志date是否已初始化*/
    private Boolean initialized;
    
    /**该智能的日期实体*/
    private Date date;
    
	/**
	 * true maps to MinDate. false, or a null that cannot be unboxed, maps to MaxDate or throws.
	 */
	private static EmptyValue getEmptyValue(Boolean emptyIsMin) {
		if (emptyIsMin)
			return EmptyValue.MinDate;
		return EmptyValue.MaxDate;
	}
    
    /**
     *基于Boolean输入参数构造一个空的SmartDate。
     *也可使用构造函数SmartDate(SmartDate.EmptyValue)
     */
    public SmartDate(Boolean emptyIsMin) {		
		this.emptyValue = getEmptyValue(emptyIsMin);
		format = null;
		initialized = false;
		// Preset to the minimum first, so date is never null before setEmptyDate replaces it with
		// the chosen sentinel.
		date = getMinValue();
		
		setEmptyDate(this.emptyValue);
	}
    
	/**
	 * Stores the sentinel that matches emptyValue, so getIsEmpty is true right after construction.
	 */
	private void setEmptyDate(EmptyValue emptyValue) {
		if (emptyValue == EmptyValue.MinDate) {
			this.setDate(getMinValue());
		} else {
			this.setDate(getMaxValue());
		}
	}
    
    /**
	 * 用给定日期创建一个 SmartDate，空值表示最小日期。
	 ******************************************************************************/
	public SmartDate(Date value) {
		this.emptyValue = EmptyValue.MinDate;
		format = null;
		initialized = false;
		date = getMinValue();
		// setDate marks the instance initialised, so getDate keeps this value instead of replacing
		// it with the minimum; a null value leaves the minimum.
		if (value != null)
			this.setDate(value);
	}
	
	/**
	 * 创建一个由emptyValue决定的空SmartDate。
	 ******************************************************************************/
	public SmartDate(EmptyValue emptyValue) {
		this.emptyValue = emptyValue;
		format = null;
		initialized = false;
		date = getMinValue();
		setEmptyDate(emptyValue);
	}
	
	/**
	 * 用字符串创建一个SmartDate，空值表示最小日期。
	 *
	 */
	public SmartDate(String value) {
		this.emptyValue = EmptyValue.MinDate;
		this.format = null;
		// Marked initialized before setText, because setText always stores a value, either parsed
		// or the sentinel.
		this.initialized = true;
		date = getMinValue();

		setText(value);
	}

	/**
	 * 
	 *用字符串创建一个SmartDate，emptyIsMin决定空值表示最小日期还是最大日期。
	 *
	 */
	public SmartDate(String value,boolean emptyIsMin) {
		this.emptyValue = getEmptyValue(emptyIsMin);
		this.format = null;
		this.initialized = true;
		this.date = getMinValue();

		setText(value);
	}

	/**
	 * 
	 *创建一个 SmartDate初识化一个特定的日期值 。emptyIsMin决定空值表示最小日期还是最大日期。
	 */
	public SmartDate(Date value,boolean emptyIsMin) {
		this.emptyValue = getEmptyValue(emptyIsMin);
		this.format = null;
		this.initialized = false;
		this.date = getMinValue();

		// A null value leaves the minimum even when emptyIsMin is false, so such an instance does
		// not report itself as empty.
		if (value != null)
			this.setDate(value);
	}
	
	//endregion
	
	//region 读取属性
	/**
	 * 使用字符串格式设置一个SmartDate 。
	 *
	 */
	public void setText(String value) {
		// An empty string stores the sentinel. Text that is not yyyy-MM-dd surfaces as the
		// IllegalArgumentException thrown by tryParse.
		setDate(stringToDate(value, emptyValue));
	}

	//设置日期值并标记为已初始化。
	public void setDate(Date value) {
		this.date = value;
		this.initialized = true;
	}

	/**
	*返回给定值的日期
	*/
	public static Date stringToDate(String value, EmptyValue emptyValue) {

		Date result = getMinValue();
		// For null or "", result becomes the MinDate or MaxDate sentinel. Otherwise it is the
		// parsed date.
		result=tryStringToDate(value, emptyValue, result);

		if (result != null)
			return result;
		else
			throw new IllegalArgumentException(); //invalid format;

	}

	private static Date tryStringToDate(String value, EmptyValue emptyValue,Date result) {
		Date tmp = null;
		if (value == null || "".equals(value)) {
			if (emptyValue == EmptyValue.MinDate)
				result = getMinValue();
			else
				result = getMaxValue();
		} else {
			tmp = tryParse(value, tmp);
			if(tmp!=null)
			{
				result = tmp;
			}
			else
			{
				throw new com.wellerex.core.NotImplementedException("未实现");
			}
		}
		return result;
	}

	/**
	 * 尝试解析字符串日期并设置到给定的SmartDate，解析失败则返回 FALSE。
	 *
	 */
	@SuppressWarnings("unused")
	private static Boolean tryParse(String value,SmartDate tmp) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			tmp.setDate(dateFormat.parse(value));
			return true;
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * A ParseException is wrapped in an IllegalArgumentException. DateFormat.parse reads from the
	 * start of the string, so text after a valid date prefix does not cause a failure.
	 */
	private static Date tryParse(String value, Date tmp) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			tmp = dateFormat.parse(value);
			return tmp;
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}
	
	/**
	*返回最小值
	*/
	public static Date getMinValue() {
		// The month argument is zero-based, so 0 is January. Each call builds a new Date at local
		// midnight, so callers must compare with equals or compareTo, never ==.
		GregorianCalendar minDate = new GregorianCalendar(1, 0, 1);
		return minDate.getTime();
	}
	
	/**
	*返回最大值
	*/
	public static Date getMaxValue() {
		GregorianCalendar maxDate = new GregorianCalendar(9999, 11, 31);
		return maxDate.getTime();
	}

	//仅支持Operand.GT：当前日期晚于给定日期时返回true。
	public boolean compareTo(SmartDate smartdate, Operand operand)
	{
		// Only GT is handled, and any other operand returns false. For example, 2024-05-02 GT
		// 2024-05-01 is true.
		if(operand == Operand.GT )
		{
			if(this.getDate().after(smartdate.getDate()))
			{
				return true;
			}
		}
		return false;
	}


	//获取日期值，若未初始化则初始化为最小值。
	public Date getDate() {
		// The fallback to the minimum applies only to an instance not yet marked initialized; the
		// constructors here mark it once a value is given.
		if (!this.initialized) {
			this.date = getMinValue();
			this.initialized = true;
		}
		return this.date;
	}
	
	/**日期时间到对应的日期格式字符串*/
	public static String dateToString(Date value, String formatString, EmptyValue emptyValue){

		// With MaxDate, a value of 9999-12-31 formats as "". A minimum date under MaxDate is not
		// empty, so it formats normally as 0001-01-01. A null value throws NullPointerException at
		// compareTo.
		if (emptyValue == EmptyValue.MinDate) {
			if (value.compareTo(getMinValue()) == 0)
				return "";
		} else {
			if (value.compareTo(getMaxValue()) == 0)
				return "";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
		
		return dateFormat.format(value);
	}
	
	/*获取一个布尔值，该值表示空值是否表示最小日期*/
	public Boolean getEmptyIsMin(){
		return emptyValue == EmptyValue.MinDate;
	}
	

	/**
	*获取一个布尔值，该值表示这个实例引用一个空日期值
	*/
	public Boolean getIsEmpty() {
		if (emptyValue == EmptyValue.MinDate)
			return getDate().equals(getMinValue());
		else
			return getDate().equals(getMaxValue());
	}
	
	public String toString(){
		return getText();
	}
	
	/**按格式返回日期字符串，空日期返回空字符串*/
	public String getText(){
		// Reads the field directly instead of calling getDate, so it does not change the
		// initialized flag.
		return dateToString(date, getFormatString(), emptyValue);
	}
	/**返回格式化字符，若为空则返回默认值“yyyy-MM-dd"*/
	private String getFormatString(){
		if(format==null || "".equals(format)){
			// A null or blank format is replaced once with the default and cached in the field.
			format = this.defaultFormat;			
		}
		return format;
	}
	
	private static String defaultFormat = "yyyy-MM-dd";
	public Object clone(){
		// The copy comes from ObjectCloner. Utilities.coerceValue relies on this to change a copy
		// instead of the old value.
		return ObjectCloner.clone(this);
	}

	//endregion
		
}
