// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: its checked exception.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
