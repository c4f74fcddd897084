// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: the messages exchanged
// with one user or room, and how many received ones are unread.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat }

    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;

    void add(EMMessage message) {
        messages.add(message);
        if (message.received) {
            unread++;
        }
    }

    public int getUnreadMsgCount() {
        return unread;
    }

    public void markAllMessagesAsRead() {
        unread = 0;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
