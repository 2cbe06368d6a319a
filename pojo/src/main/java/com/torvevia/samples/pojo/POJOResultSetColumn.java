package com.torvevia.samples.pojo;

/** A dynamically generated column from a POJO Java class.
 * <p> 
 * POJO columns are basically described by their type, and the name
 * of the member that accesses their value, including two supporting methods:
 * <ul>
 * <li>defaultColumnName: returns a reasonably good default name for the 
 * column when no specific name was assigned through annotation
 * <li>valueFor: returns the value of this column's member for a given
 * domain class instance.
 * </ul>
 * A POJO member, exposed through a column of a POJOResultSet,
 * is kept as either:
 * <ul>
 * <li>POJOFieldColumn - data member of the domain class
 * <li>POJOMethodColumn - accessor method of the domain class
 * </ul>
 */
public abstract class POJOResultSetColumn
{
    /**
     * All member settings (name, label, size, currency) are looked up in this factory by
     * memberName().
     */
    protected final POJOResultSetFactory factory;
    
    /** The POJOResultSetFactory supplies the column's
     * name, label, sizing and currency setting for its member. */    
    public POJOResultSetColumn(POJOResultSetFactory forFactory)
    {
        factory = forFactory;
    }
    
    /** Returns the name of this column's member. 
     * @see memberType */
    public abstract String memberName();
    
    /** Returns the type of this column's member. 
     * @see memberName */
    public abstract Class memberType();

    /** Returns a good default name for the column
     * when none was assigned through annotation. */
    public abstract String defaultColumnName();

    /** Returns the name to give to the column when it
     * is exported to an external resource - a column
     * in an RDBMS, a data source schema, or a report.
     * <p>
     * The name returned depends on annotations for the 
     * reflected member accessor or accessors. When the factory
     * has no name for the member, defaultColumnName() is
     * returned. 
     */
    public String name()
    {
        // A null from the factory means no name was assigned to this member.
        String name = factory.getMemberColumnName(
            memberName());
        if (name == null)
        {
            name = defaultColumnName();
        }
        return name;
    }
    
    /** Returns the label to give to the column when it
     * is exported to an external resource - a data source schema, 
     * or a report.
     * <p>
     * The label returned depends on annotations for the 
     * reflected member accessor or accessors. When the factory
     * has no label for the member, the name returned by 
     * name() is returned.
     * @see name
     */
    public String label()
    {
        String label = factory.getMemberColumnLabel(
            memberName());
        if (label == null)
        {
            // This falls back to name(), which falls back in turn to defaultColumnName(). So the
            // label is null only if that is null.
            label = name();
        }
        return label;
    }
    
    /** Returns the display size to give to the column
     * in an RDBMS or TTX data definition file. 
     */
    public int displaySize()
    {
        // Display size, precision and scale are looked up with the member type as well as its
        // name.
        return factory.getMemberColumnDisplaySize(
            memberName(), memberType());
    }

    /** Returns the precision to give to the column
     * in an RDBMS data definition. 
     */
    public int precision()
    {
        return factory.getMemberColumnPrecision(
            memberName(), memberType());
    }

    /** Returns the scale to give to the column
     * in an RDBMS data definition. 
     */
    public int scale()
    {
        return factory.getMemberColumnScale(
            memberName(), memberType());
    }

    /** Tells whether the column is currency-formatted 
     * in an RDBMS or TTX data definition file. 
     */
    public boolean isCurrency()
    {
        // Currency is decided by member name alone; the type is not consulted.
        // DataDefinitionFileGenerator tests this before any type mapping.
        return factory.isCurrencyMember(memberName());
    }
    
    /** Returns the sql type to give to the column
     * in an RDBMS data definition. 
     */
    public int sqlType()
    {
        // The SQL type comes from the member type alone, with no per-member setting from the
        // factory.
        return POJOResultSetFactory.sqlTypeOf(memberType());
    }
    
    /** Retrieves this column's value from a given
     * instance of the domain class. */
    public abstract Object valueFor(Object domainInstance)
    throws POJOException;

}
