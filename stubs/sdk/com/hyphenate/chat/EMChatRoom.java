// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: a joined chat room.
package com.hyphenate.chat;

public class EMChatRoom {
    /**
     * No getId() here, unlike the SDK.
     */
    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }
}
