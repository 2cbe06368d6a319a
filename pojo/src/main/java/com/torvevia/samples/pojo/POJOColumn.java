package com.torvevia.samples.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Assigns the column settings of a domain class member, a public
 * data member or getter, that a POJOResultSetFactory exposes as a column.
 * Settings left out keep the column's defaults.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface POJOColumn
{
    /** Column name, empty for the member's default column name. */
    String name() default "";

    /** Column label, empty for the column name. */
    String label() default "";

    /** Display size, negative for the default of the member type. */
    int displaySize() default -1;

    /** Precision, negative for the default of the member type. */
    int precision() default -1;

    /** Scale, negative for the default of the member type. */
    int scale() default -1;

    /** Whether the column is currency-formatted. */
    boolean currency() default false;
}
