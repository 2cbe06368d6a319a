/*
 * Empty marker interface with no methods that extends no other interface.
 */
package com.fenlevik.edi.model.bo;

public interface IBOSimpleDataLine {
}
