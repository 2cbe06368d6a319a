package com.torvevia.samples.pojo;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

//---------------------------------------------------------------------------
/** Metadata about a POJO query results.
*/
public class POJOResultSetMetaData implements ResultSetMetaData 
  {
  //---------
  // Exported
  //---------
  
  /** Creates metadata for the given factory and its columns.
  */
  public POJOResultSetMetaData
    (
    POJOResultSetFactory      sqlFactory,
    List                      pojoColumns
    
    )
    {
    assert sqlFactory != null : "null factory";
    // Assertions run only with -ea; without them an empty list is accepted, the column count is 0
    // and every columnAt call throws.
    assert pojoColumns != null && pojoColumns.size() > 0 : "empty or pojo column list";
    
    factory = sqlFactory;
    // The list is kept by reference, so later changes to the caller's list change the column count
    // and lookups.
    this.pojoColumns = pojoColumns;
    }

  //---------
  // Exported
  //---------
  
  /** Returns class of the POJO interface.
  */
  public Class domainClass()
    {
    return factory.domainClass();
    }
  
  /** Returns name of the POJO interface class.
  */
  public String domainClassName()
    {
    return POJOResultSetFactory.simpleNameOf(domainClass());
    }
    
  /**
  * @param  sqlIndex one-based column index.
  */
  public POJOResultSetColumn columnAt(int sqlIndex)
    throws SQLException
    {
    // Index 0 and indices past the count fail here with SQLException instead of an
    // IndexOutOfBoundsException from the list.
    if (sqlIndex < 1 || sqlIndex > getColumnCount())
      throw new SQLException("invalid column: " + sqlIndex);
    
    // JDBC index 1 maps to list element 0.
    final int rawIndex = sqlIndex - 1;
    // Every element must be a POJOResultSetColumn, or this cast throws ClassCastException.
    return (POJOResultSetColumn)pojoColumns.get(rawIndex);
    }
  
  /**
  * @return one-based column index.
  */
  public int findColumn(String columnName)
    throws SQLException
    {
    int result = -1;
    if (columnName != null)
      {
      for (int i = 0; i < pojoColumns.size(); i++)
        {
        final POJOResultSetColumn column = (POJOResultSetColumn)pojoColumns.get(i);
        // Names match ignoring case, so when two names differ only in case the earlier column
        // always wins.
        if (columnName.equalsIgnoreCase(column.name()))
          {
          // column index is one based 
          //
          result = i + 1;
          break;
          }
        }
      }
      
    // A null name skips the search and always ends here, with "null" in the message.
    if (result < 0)
      {
      final String reason = "column " + columnName + " not found in class " 
        + domainClassName();
      throw new SQLException(reason);
      }
      
    return result;
    }
    
  public POJOResultSetColumn columnWith(String columnName)
    throws SQLException
    {
    // findColumn either throws or returns an index in range, so columnAt never rejects it here.
    return columnAt(findColumn(columnName));
    }
  
  /***************/
  /**** C      ****/
  /**** O      ****/
  /**** L      ****/
  /**** U      ****/
  /**** M      ****/
  /**** N      ****/
  /**** MEAT   ****/
  /***************/
  
  public int getColumnCount()
    {
    return pojoColumns.size();
    }
    
    
  public boolean isAutoIncrement(int column)
    {
    return false;
    }
    
  /** {@inheritDoc}. Always returns true.
  */    
  public boolean isCaseSensitive(int column)
    {
    return true;
    }

  /** {@inheritDoc}. Always returns true.
  */
  public boolean isSearchable(int column)
    {
    return true;
    }
    
    
  public boolean isCurrency(int column)
    throws SQLException
    {
    return columnAt(column).isCurrency();
    }
        
  public int isNullable(int column)
    throws SQLException
    {
    // If the columns has a primitive type, then store has a not null column.
    //
    final Class columnType = columnAt(column).memberType();
    // For example, an int member gives columnNoNulls and an Integer member gives columnNullable.
    return columnType.isPrimitive() 
            ? columnNoNulls
            : columnNullable 
            ;
    }
    
  public boolean isSigned(int column)
    throws SQLException
    {
    // Signed means only that the member type passes the factory's number test.
    return POJOResultSetFactory.isNumberType(columnAt(column).memberType());
    }
    
  public int getColumnDisplaySize(int column)
    throws SQLException
    {
    return columnAt(column).displaySize();
    }
    
  public String getColumnLabel(int column)
    throws SQLException
    {
    return columnAt(column).label();
    }
    
  public String getColumnName(int column)
    throws SQLException
    {
    return columnAt(column).name();
    }
    
  /** Schema name is always an empty string.
  */  
  public String getSchemaName(int column)
    {
    return ""; 
    }
      
  public int getPrecision(int column)
    throws SQLException
    {
    return columnAt(column).precision();
    }
    
  public int getScale(int column)
    throws SQLException
    {
    return columnAt(column).scale();
    }
  
  /** Returns the factory's table name, whatever the column index.
  */
  public String getTableName(int column)
    {
    return factory.getTableName();
    }
    
  /** Catalog name is always an empty string.
  */    
  public String getCatalogName(int column)
    {
    return ""; 
    }
    
  public int getColumnType(int column)
    throws SQLException
    {
    return columnAt(column).sqlType();
    }
    
  public String getColumnTypeName(int column)
    throws SQLException
    {
    // The reported type name is the Java class name, such as java.lang.String, not an SQL type
    // name.
    return getColumnClassName(column);
    }
    
  /** Always returns true.
  */    
  public boolean isReadOnly(int column)
    {
    return true;
    }
    
  /** Always returns false.
  */    
  public boolean isWritable(int column)
    {
    return false;
    }
    
  /** Always returns false.
  */    
  public boolean isDefinitelyWritable(int column)
    {
    return false;
    }
    
  public String getColumnClassName(int column)
    throws SQLException
    {
    return columnAt(column).memberType().getName();
    }

  public <T> T unwrap(Class<T> iface)
    throws SQLException
    {
    if (!isWrapperFor(iface))
      throw new SQLException("not a wrapper for " + iface.getName());
    return iface.cast(this);
    }

  public boolean isWrapperFor(Class<?> iface)
    {
    return iface.isInstance(this);
    }

  //---------
  // Private
  //---------
  
  private final POJOResultSetFactory            factory;
  private final List                            pojoColumns;
  
  }
// End of POJOResultSetMetaData class
//---------------------------------------------------------------------------
