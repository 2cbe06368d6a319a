package com.torvevia.samples.pojo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;

/** This is a special utility to generate a data definition TTX file
 * for a data source that was provided by a factory
 * given a domain class that resembles a POJO.
 */ 
public class DataDefinitionFileGenerator
{
    private final POJOResultSetMetaData metaData;
    
    public DataDefinitionFileGenerator(POJOResultSetMetaData metaData)
    {
        // Checked only when assertions are enabled (-ea). Otherwise a null slips through and fails
        // later, at the first metaData call in writeTo.
        assert metaData != null: "null metaData";
        this.metaData = metaData;
    }
    
    public DataDefinitionFileGenerator(POJOResultSetFactory pojoGenerator)
    throws POJOException
    {
        // Metadata is taken once, when the generator is built.
        this(pojoGenerator.getMetaData());
    }

    public DataDefinitionFileGenerator(Class domainClass) throws POJOException
    {
        this(new POJOResultSetFactory(domainClass));
    }
    
    /** Create and write a new data definition TTX file to a given
     * disk file. */
    public void writeTo(File toTtxFile) throws IOException
    {
        BufferedWriter writer = new BufferedWriter(
            new FileWriter(toTtxFile));
        try
        {
            writeTo(writer);            
        }
        finally
        {
            // Closing also flushes the BufferedWriter. Without it, the last buffered lines may never
            // reach the file.
            writer.close();
        }
    }
    
    /** Write a new data definition TTX file to a given writer,
     * one tab-separated line (name, type, display size) per column. */
    public void writeTo(BufferedWriter writer) throws IOException
    {
        final char TAB = '\t';
        int columnIndex = 1;
        // Column indexes are 1-based and run up to getColumnCount() inclusive. With zero columns,
        // nothing is written.
        while (columnIndex <= metaData.getColumnCount())
        {
            try
            {
                POJOResultSetColumn column = metaData.columnAt(columnIndex);
                writer.write(column.name());
                writer.write(TAB);
                writer.write(ttxTypeNameOf(column));
                writer.write(TAB);
                writer.write(String.valueOf(column.displaySize()));                
                writer.newLine();
                // The index advances only after the whole line, newline included, has been
                // written.
                columnIndex++;
            }
            catch (SQLException sqlErr)
            {
                // should not happen
                IOException unexpected = new IOException(
                    "unexpected exception");
                // The SQLException is wrapped so this method can keep its IOException-only
                // signature, and it stays reachable as the cause.
                unexpected.initCause(sqlErr);
                throw unexpected;
            }
        }
    }

    public String ttxTypeNameOf(POJOResultSetColumn column)
    {
        Class type = column.memberType();
        // Order matters here. Currency is tested first, so a currency member of any type writes
        // "Currency". Long, float and double all give "Number". The class tests use
        // isAssignableFrom, so subclasses match as well. Any type left unmatched falls through to
        // "String".
        return column.isCurrency()?
                "Currency":
            (POJOResultSetFactory.isInt(type)? 
                "int32":
            (POJOResultSetFactory.isLong(type)? 
                "Number":
            (POJOResultSetFactory.isFloat(type)?
                "Number":
            (POJOResultSetFactory.isDouble(type)?
                "Number":
            (POJOResultSetFactory.isShort(type)?
                "int16": 
            (POJOResultSetFactory.isChar(type)? 
                "String": 
            (POJOResultSetFactory.isBoolean(type)? 
                "Boolean": 
            (POJOResultSetFactory.isByte(type)?
                "Byte":
            (String.class.isAssignableFrom(type)? 
                "String": 
            (java.sql.Timestamp.class.isAssignableFrom(type)? 
                "Date": 
            (java.sql.Time.class.isAssignableFrom(type)? 
                "Date":  
            (java.util.Date.class.isAssignableFrom(type)? 
                "Date": 
            (java.sql.Blob.class.isAssignableFrom(type)? 
                "BLOB": 
            (java.sql.Clob.class.isAssignableFrom(type)? 
                "Memo": 
                "String" 
              ))))))))))))));
    }
    
} // DataDefinitionFileGenerator
