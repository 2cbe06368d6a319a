package com.torvevia.samples.pojo;

import java.lang.reflect.Field;

/** A POJOResultSetColumn supported by a raw data member (aka "field") 
 * in the domain class. */
public class POJOFieldColumn extends POJOResultSetColumn
{
    protected final Field field;

    public POJOFieldColumn(Field field, POJOResultSetFactory forFactory)
    {
        super(forFactory);
        this.field = field;
    }

    /** Returns the data member name of the column. */
    public String memberName()
    {
        return field.getName();
    }

    /** Returns the data member type of the column. */
    public Class memberType()
    {
        return field.getType();
    }

    public String defaultColumnName()
    {
        // The name rule for fields lives in the factory, not in this class.
        return factory.defaultColumnNameOf(field);
    }

    /** Returns an instance's value for this field. */
    public Object valueFor(Object domainInstance)
    throws POJOException
    {
        try
        {
            // Primitive field values come back boxed. Any failure, including access denial or a
            // null instance for a non-static field, is rethrown as POJOException.
            return field.get(domainInstance);                
        }
        catch (Throwable err)
        {
            throw new POJOException(err);
        }            
    }
}
