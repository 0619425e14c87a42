/*
 * Unchecked exception used by MethodDescriptor when finding or calling a method fails; each
 * constructor passes its arguments on to RuntimeException unchanged.
 */
package com.dalrovio.solutions.android.commoncode.parcelable;

public class MethodDescriptorException
        extends RuntimeException {
    public MethodDescriptorException() {
        super();
    }


    public MethodDescriptorException(String message, Throwable cause) {
        super(message, cause);
    }


    public MethodDescriptorException(String detailMessage) {
        super(detailMessage);
    }


    public MethodDescriptorException(Throwable throwable) {
        super(throwable);
    }
}
