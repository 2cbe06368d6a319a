/*
 * Empty concrete class that declares no fields, methods or interfaces.
 */
package com.fenlevik.edi.model.bo;

public class BODocument {
}
