/*
 * Exception carrying an arbitrary argument array beside the usual message and cause; the array is
 * kept and returned as given, without copying.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

/**
 * An exception carrying arguments.
 */
public class MessageArgsException extends Exception {

    private Object[] args;

    public MessageArgsException(Object... args) {
        this.args = args;
    }

    public MessageArgsException(String message, Throwable cause, Object... args) {
        super(message, cause);
        this.args = args;
    }

    /**
     * A call with a single string picks this overload, so the string becomes the message and args
     * is empty.
     */
    public MessageArgsException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    public MessageArgsException(Throwable cause, Object... args) {
        super(cause);
        this.args = args;
    }

    /**
     * Gets the args
     *
     * @return The args
     */
    public Object[] getArgs() {
        return args;
    }

}
