/*
 * Binds an IRuleHandler to its RuleArgs and a priority; invoke passes the target and args to the
 * handler, and the generated rule name is what BrokenRulesCollection matches entries by.
 */
package com.wellerex.validation;

public class RuleMethod<T, R extends RuleArgs> implements IRuleMethod, IComparable<IRuleMethod> {

  private IRuleHandler<T, R> handler;
  private String ruleName = "";
  private R args;
  private int priority;


  @Override
  public int getPriority()
  {
    return priority ;
  }
  @Override
  public String getRuleName()
  {
    return ruleName;
  }

  @Override
  public Boolean invoke(Object target)
  {
    return this.handler.validate((T) target, args);
  }

  @Override
  public int compareTo(IRuleMethod other)
  {
    // Gives 1 when this priority is higher and -1 otherwise, equal priorities included.
    return getPriority() > other.getPriority() ? 1 : -1;
  }

  public RuleMethod(IRuleHandler<T, R> handler, R args)
  {

    this.handler = handler;
    this.args = args;
    // rule://<handler class without anonymous suffix>/<rule name>/<args>
    ruleName = "rule://" + handler.getClass().getName().replaceAll("\\$\\d*$", "") + "/" + this.handler.getRuleName() + "/" + this.args.toString();

  }

  public RuleMethod(IRuleHandler<T, R> handler, R args, int priority)
  {
    this(handler, args);

    this.priority = priority;
  }

  @Override
  public RuleArgs getRuleArgs()
  {
      return this.args;
  }
}
