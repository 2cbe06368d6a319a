package com.torvevia.samples.pojo;

/** Thrown if an expected class or method was not found
 * due to development or deployment error.
 */
public class POJOException extends Error
{
    /**
     * This extends Error, so it is unchecked, and throws clauses naming it are not enforced.
     */
    public POJOException()
    {
    }

    public POJOException(String reason)
    {
        super(reason);
    }

    public POJOException(String reason, Throwable err)
    {
        super(reason, err);
    }

    public POJOException(Throwable err)
    {
        super(err);
    }
}
