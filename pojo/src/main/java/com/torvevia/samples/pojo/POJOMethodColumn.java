package com.torvevia.samples.pojo;

import java.lang.reflect.Method;

/** A POJOResultSetColumn supported by at least one public method 
 * in the domain class. */
public abstract class POJOMethodColumn extends POJOResultSetColumn
{
    protected final Method method;

    public POJOMethodColumn(Method method, POJOResultSetFactory forFactory)
    {
        super(forFactory);
        this.method = method;
    }

    /** Returns the name of the method backing the column. */
    public String memberName()
    {
        return method.getName();
    }

    /** Returns the return type of the method backing the column. */
    public Class memberType()
    {
        // A void method reports void.class here.
        return method.getReturnType();
    }

    /** Returns an instance's value for this getter method. */
    public Object valueFor(Object domainInstance)
    throws POJOException
    {
        Object[] noArgs = new Object[0];
        try
        {
            // Called with no arguments, so only zero-parameter methods can back a column. If the
            // method itself throws, that exception is wrapped twice: in InvocationTargetException,
            // then in POJOException.
            return method.invoke(domainInstance, noArgs);                
        }
        catch (Throwable err)
        {
            throw new POJOException(err);
        }            
    }
}
