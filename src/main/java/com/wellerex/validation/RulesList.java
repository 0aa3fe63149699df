/*
 * Holds rule methods in insertion order with a sorted flag that add clears; getList(true) sets the
 * flag inside a double-checked lock, and every call returns the backing list itself, not a copy.
 */
package com.wellerex.validation;

import java.util.ArrayList;
import java.util.List;

public class RulesList
{
  private List<IRuleMethod> list = new ArrayList<>();
  private Boolean sorted = false;
  private List<String> dependantProperties;

  public void add(IRuleMethod item)
  {
    list.add(item);
    sorted = false;
    
  }
  public  List<IRuleMethod>  getList(Boolean applySort) {
   if (applySort && ! sorted)
   {
    synchronized (list)
	{
    if (applySort && ! sorted)
     {
        sorted = true;

     }
	}
   }

    return list;
  }

  /**
   * Created lazily only when create is true; before that, a call with create false returns null.
   */
  public List<String> getDependancyList(Boolean create)
  {
    if (dependantProperties == null && create)
    {
        dependantProperties  = new ArrayList<String>();
    }

    return dependantProperties;
  }
}
