// Stand-in for the app's EaseUI module (Easemob chat UI kit), not served by Maven Central. It hands
// chat-room messages received by EMClient.getInstance() to the registered RoomIMListener and counts
// other received messages in its notifier until reset.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;

import java.util.List;

public class EaseUI {
    private static EaseUI instance;
    private final EaseNotifier notifier = new EaseNotifier();
    private volatile RoomIMListener roomIMListener;

    private EaseUI() {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    RoomIMListener listener = roomIMListener;
                    if (message.getChatType() != EMMessage.ChatType.ChatRoom) {
                        notifier.newMessages++;
                    } else if (listener != null) {
                        listener.onRoomChatMessageReceived(message);
                    }
                }
            }
        });
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public boolean init(Context context, EMOptions options) {
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void setRoomIMListener(RoomIMListener listener) {
        roomIMListener = listener;
    }

    public void removeRoomIMListener() {
        roomIMListener = null;
    }

    public interface RoomIMListener {
        void onRoomChatMessageReceived(EMMessage message);
    }

    /** Counts received one-to-one messages not yet acknowledged. */
    public static class EaseNotifier {
        int newMessages;

        public void reset() {
            newMessages = 0;
        }
    }
}
