package com.torvevia.samples.pojo;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Exposes a domain class that resembles a POJO as columns of a 
 * result set: one column for each public data member and each 
 * public no-argument getter of the class.
 * <p>
 * A member's column name, label, sizing and currency setting are
 * assigned through the POJOColumn annotation; members without it
 * get defaults from their name and type.
 */
public class POJOResultSetFactory
{
    private final Class domainClass;
    private final List<POJOResultSetColumn> columns = new ArrayList<POJOResultSetColumn>();
    /** Assigned settings by member name. */
    private final Map<String, POJOColumn> assigned = new HashMap<String, POJOColumn>();

    public POJOResultSetFactory(Class domainClass)
    {
        this.domainClass = domainClass;
        Field[] fields = domainClass.getFields();
        for (int i = 0; i < fields.length; i++)
        {
            if (!Modifier.isStatic(fields[i].getModifiers()))
            {
                addColumn(new POJOFieldColumn(fields[i], this), fields[i]);
            }
        }
        Method[] methods = domainClass.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            Method method = methods[i];
            if (!Modifier.isStatic(method.getModifiers())
                && method.getName().startsWith("get") 
                && method.getName().length() > 3
                && method.getParameterTypes().length == 0
                && method.getReturnType() != void.class
                && method.getDeclaringClass() != Object.class)
            {
                addColumn(new POJOGetterColumn(method, this), method);
            }
        }
    }

    private void addColumn(POJOResultSetColumn column, AnnotatedElement member)
    {
        columns.add(column);
        POJOColumn settings = member.getAnnotation(POJOColumn.class);
        if (settings != null)
        {
            assigned.put(((Member)member).getName(), settings);
        }
    }

    /** Returns the metadata of the domain class's columns. 
     * @throws POJOException if the class has no public data member or getter */
    public POJOResultSetMetaData getMetaData() throws POJOException
    {
        if (columns.isEmpty())
        {
            throw new POJOException("no public data member or getter in class " 
                + domainClass.getName());
        }
        return new POJOResultSetMetaData(this, columns);
    }

    public Class domainClass()
    {
        return domainClass;
    }

    /** The table of a POJO data source is named after its domain class. */
    public String getTableName()
    {
        return simpleNameOf(domainClass);
    }

    public String defaultColumnNameOf(Field field)
    {
        return field.getName();
    }

    /** Returns the column name assigned to a member, null when none was. */
    public String getMemberColumnName(String memberName)
    {
        POJOColumn settings = assigned.get(memberName);
        return settings == null || settings.name().length() == 0? null: settings.name();
    }

    /** Returns the column label assigned to a member, null when none was. */
    public String getMemberColumnLabel(String memberName)
    {
        POJOColumn settings = assigned.get(memberName);
        return settings == null || settings.label().length() == 0? null: settings.label();
    }

    public int getMemberColumnDisplaySize(String memberName, Class memberType)
    {
        POJOColumn settings = assigned.get(memberName);
        return settings != null && settings.displaySize() >= 0? 
            settings.displaySize(): 
            (isNumberType(memberType)? defaultPrecisionOf(memberType) + 2: defaultPrecisionOf(memberType));
    }

    public int getMemberColumnPrecision(String memberName, Class memberType)
    {
        POJOColumn settings = assigned.get(memberName);
        return settings != null && settings.precision() >= 0? 
            settings.precision(): 
            defaultPrecisionOf(memberType);
    }

    public int getMemberColumnScale(String memberName, Class memberType)
    {
        POJOColumn settings = assigned.get(memberName);
        return settings != null && settings.scale() >= 0? 
            settings.scale(): 
            (isFloat(memberType) || isDouble(memberType)? defaultPrecisionOf(memberType): 0);
    }

    public boolean isCurrencyMember(String memberName)
    {
        POJOColumn settings = assigned.get(memberName);
        return settings != null && settings.currency();
    }

    /** Digits of a number type, characters of any other type 
     * (the display size without sign and decimal point). */
    static int defaultPrecisionOf(Class type)
    {
        return isByte(type)? 3:
            (isShort(type)? 5:
            (isInt(type)? 10:
            (isLong(type)? 19:
            (isFloat(type)? 7:
            (isDouble(type)? 15:
            (isNumberType(type)? 38:
            (isBoolean(type) || isChar(type)? 1:
            (java.util.Date.class.isAssignableFrom(type)? 23:
                255))))))));
    }

    public static boolean isInt(Class type)
    {
        return isEither(int.class, Integer.class, type);
    }

    public static boolean isLong(Class type)
    {
        return isEither(long.class, Long.class, type);
    }

    public static boolean isFloat(Class type)
    {
        return isEither(float.class, Float.class, type);
    }

    public static boolean isDouble(Class type)
    {
        return isEither(double.class, Double.class, type);
    }

    public static boolean isShort(Class type)
    {
        return isEither(short.class, Short.class, type);
    }

    public static boolean isChar(Class type)
    {
        return isEither(char.class, Character.class, type);
    }

    public static boolean isBoolean(Class type)
    {
        return isEither(boolean.class, Boolean.class, type);
    }

    public static boolean isByte(Class type)
    {
        return isEither(byte.class, Byte.class, type);
    }

    /** Tells whether a type is a primitive number or a Number. */
    public static boolean isNumberType(Class type)
    {
        return Number.class.isAssignableFrom(type) 
            || isInt(type) || isLong(type) || isFloat(type) 
            || isDouble(type) || isShort(type) || isByte(type);
    }

    private static boolean isEither(Class primitive, Class wrapper, Class type)
    {
        return primitive.isAssignableFrom(type) || wrapper.isAssignableFrom(type);
    }

    public static String simpleNameOf(Class type)
    {
        return type.getSimpleName();
    }

    /** Returns the java.sql.Types value for a member type, 
     * JAVA_OBJECT for a type with no SQL counterpart. */
    public static int sqlTypeOf(Class type)
    {
        return isInt(type)? Types.INTEGER:
            (isLong(type)? Types.BIGINT:
            (isFloat(type)? Types.REAL:
            (isDouble(type)? Types.DOUBLE:
            (isShort(type)? Types.SMALLINT:
            (isChar(type)? Types.CHAR:
            (isBoolean(type)? Types.BOOLEAN:
            (isByte(type)? Types.TINYINT:
            (isNumberType(type)? Types.NUMERIC:
            (String.class.isAssignableFrom(type)? Types.VARCHAR:
            (java.sql.Timestamp.class.isAssignableFrom(type)? Types.TIMESTAMP:
            (java.sql.Time.class.isAssignableFrom(type)? Types.TIME:
            (java.sql.Date.class.isAssignableFrom(type)? Types.DATE:
            (java.util.Date.class.isAssignableFrom(type)? Types.TIMESTAMP:
            (java.sql.Blob.class.isAssignableFrom(type)? Types.BLOB:
            (java.sql.Clob.class.isAssignableFrom(type)? Types.CLOB:
                Types.JAVA_OBJECT)))))))))))))));
    }
}
