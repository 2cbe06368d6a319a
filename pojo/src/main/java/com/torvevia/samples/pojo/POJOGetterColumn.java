package com.torvevia.samples.pojo;

import java.beans.Introspector;
import java.lang.reflect.Method;

/** A POJOMethodColumn supported by a public no-argument getter
 * in the domain class. */
public class POJOGetterColumn extends POJOMethodColumn
{
    public POJOGetterColumn(Method getter, POJOResultSetFactory forFactory)
    {
        super(getter, forFactory);
    }

    /** Returns the getter name without its "get" prefix, 
     * decapitalized: getAmount gives amount. */
    public String defaultColumnName()
    {
        return Introspector.decapitalize(memberName().substring(3));
    }
}
