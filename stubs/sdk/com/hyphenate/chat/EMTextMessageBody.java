// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: text of a message.
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
