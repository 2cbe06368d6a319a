/*
 * Tests the POJO data source on two domain classes: Payslip, with three public fields (two of them
 * annotated) and one getter, and Empty, with only a private field. It checks the TTX lines written
 * by DataDefinitionFileGenerator, and column lookup, labels, nullability, SQL types and value
 * reading through the metadata. It also checks the failure for a class without columns, and that
 * POJOReaderStream yields the reader's text encoded in the given charset.
 */
package com.torvevia.samples.pojo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class DataDefinitionFileGeneratorTest
{
    public static class Payslip
    {
        public String employee = "Ann";
        @POJOColumn(label = "Days worked")
        public int days = 21;
        @POJOColumn(name = "Salary", currency = true)
        public double pay = 2500.5;

        public Integer getYear()
        {
            return 2018;
        }
    }

    public static class Empty
    {
        private int hidden;
    }

    /**
     * JUnit creates a new instance per test method by default, so each test gets freshly built
     * metadata.
     */
    private final POJOResultSetMetaData metaData = new POJOResultSetFactory(Payslip.class).getMetaData();

    @Test
    void writesOneTtxLinePerFieldAndGetter() throws Exception
    {
        StringWriter ttx = new StringWriter();
        BufferedWriter writer = new BufferedWriter(ttx);
        new DataDefinitionFileGenerator(Payslip.class).writeTo(writer);
        writer.close();

        // Compared as sets because getFields and getMethods return members in no fixed order.
        // Widths follow the factory defaults: an int's precision of 10 plus 2 for sign and point
        // gives 12, a double's 15 + 2 gives 17, and a String gets 255.
        assertEquals(new HashSet<String>(Arrays.asList(
                "employee\tString\t255", "days\tint32\t12", "Salary\tCurrency\t17", "year\tint32\t12")),
            new HashSet<String>(Arrays.asList(ttx.toString().split("\\R"))));
    }

    @Test
    void findsColumnsByAssignedNameIgnoringCase() throws SQLException
    {
        // SALARY finds the column named Salary by its annotation, showing that the lookup ignores
        // case.
        int salary = metaData.findColumn("SALARY");
        assertTrue(metaData.isCurrency(salary));
        assertEquals(salary, metaData.findColumn(metaData.columnWith("salary").name()));
        assertEquals("Days worked", metaData.getColumnLabel(metaData.findColumn("days")));
        assertEquals("year", metaData.getColumnLabel(metaData.findColumn("year")));
        // pay is not found because the assigned name Salary replaces the field name.
        SQLException unknown = assertThrows(SQLException.class, () -> metaData.findColumn("pay"));
        assertEquals("column pay not found in class Payslip", unknown.getMessage());
    }

    @Test
    void primitiveMembersAreNotNullable() throws SQLException
    {
        assertEquals(ResultSetMetaData.columnNoNulls, metaData.isNullable(metaData.findColumn("days")));
        // days is a primitive int and cannot be null; year comes from getYear, which returns an
        // Integer that can be.
        assertEquals(ResultSetMetaData.columnNullable, metaData.isNullable(metaData.findColumn("year")));
        assertEquals(java.sql.Types.INTEGER, metaData.getColumnType(metaData.findColumn("year")));
    }

    @Test
    void readsValuesOfFieldsAndGetters() throws SQLException
    {
        Payslip payslip = new Payslip();
        assertEquals(2500.5, metaData.columnWith("Salary").valueFor(payslip));
        assertEquals(2018, metaData.columnWith("year").valueFor(payslip));
    }

    @Test
    void classWithoutPublicMembersHasNoMetaData()
    {
        assertThrows(POJOException.class, () -> new DataDefinitionFileGenerator(Empty.class));
    }

    @Test
    void readerStreamGivesTheEncodedBytesOfTheReader() throws Exception
    {
        StringBuilder text = new StringBuilder();
        // 100 repetitions of "é-ab" give 400 characters and 500 UTF-8 bytes, since é encodes as
        // two bytes.
        for (int i = 0; i < 100; i++)
        {
            text.append("é-ab");
        }
        POJOReaderStream stream = new POJOReaderStream(new StringReader(text.toString()), "UTF-8");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b = stream.read(); b != -1; b = stream.read())
        {
            bytes.write(b);
        }
        assertArrayEquals(text.toString().getBytes(StandardCharsets.UTF_8), bytes.toByteArray());
    }
}
