/*
 * Extends java.util.List with lookups for the first or last element, optionally filtered by a
 * predicate.
 */
package com.fenlevik.edi.common.data;

import java.util.function.Predicate;

public interface List<E> extends java.util.List<E> {
    E firstOrDefault();
    E lastOrDefault();
    E firstOrDefault(Predicate<? super E> predicate);
    E lastOrDefault(Predicate<? super E> predicate);
}
