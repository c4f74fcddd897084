// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: a small in-process chat
// server and its clients. An account is made at its first login and its password checked at later
// ones. A text message sent to a user reaches every other client logged in as that user; one sent to
// a room reaches every other client that joined the room. Receivers' message listeners run on the
// sender's thread. Logging in as a user another client is logged in as logs that client out, and its
// ChatClient connection listeners hear 206.
// Test hook: `new EMClient()` is another user in the same process; getInstance() is the app's client.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    /**
     * Accounts, rooms and messages live only in this process's memory and vanish with it; nothing
     * reaches an Easemob server.
     */
    private static final Map<String, String> ACCOUNTS = new HashMap<>();
    private static final List<EMClient> CLIENTS = new ArrayList<>();
    private static EMClient instance;

    private String user;
    private final Set<String> rooms = new HashSet<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    final List<ChatClient.ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ChatManager chatManager = new ChatManager();
    private final ChatRoomManager chatRoomManager = new ChatRoomManager();
    private final GroupManager groupManager = new GroupManager();

    public EMClient() {
        synchronized (CLIENTS) {
            CLIENTS.add(this);
        }
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
    }

    /**
     * An unknown name is registered with this password rather than rejected with 204 as the SDK
     * would; the callback and the connection listeners run before login returns, not later on an
     * SDK thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        List<EMClient> replaced = new ArrayList<>();
        int error = 0;
        synchronized (CLIENTS) {
            String known = ACCOUNTS.get(username);
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                error = 101;
            } else if (user != null && !user.equals(username)) {
                error = 200;
            } else if (known != null && !known.equals(password)) {
                error = 202;
            } else {
                ACCOUNTS.put(username, password);
                for (EMClient client : CLIENTS) {
                    if (client != this && username.equals(client.user)) {
                        client.signOut();
                        replaced.add(client);
                    }
                }
                user = username;
            }
        }
        if (error != 0) {
            callback.onError(error, error == 101 ? "invalid user name or password"
                    : error == 200 ? "another user is logged in" : "user authentication failed");
            return;
        }
        for (EMClient client : replaced) {
            for (ChatClient.ConnectionListener listener : client.connectionListeners) {
                listener.onDisconnected(206);
            }
        }
        for (ChatClient.ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /**
     * unbindToken is ignored, and the callback runs before logout returns.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (CLIENTS) {
            signOut();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void signOut() {
        user = null;
        rooms.clear();
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public ChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public GroupManager groupManager() {
        return groupManager;
    }

    private EMConversation conversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private void receive(EMMessage message, String conversationId) {
        synchronized (CLIENTS) {
            conversation(conversationId).add(message);
        }
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }

    public class ChatManager {
        public void addMessageListener(EMMessageListener listener) {
            listeners.add(listener);
        }

        public void removeMessageListener(EMMessageListener listener) {
            listeners.remove(listener);
        }

        /** The conversation with this user or room, or null when nothing was exchanged yet. */
        public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
            synchronized (CLIENTS) {
                return conversations.get(id);
            }
        }

        /** Conversations live in memory here, so there is nothing to load. */
        public void loadAllConversations() {
        }

        /** Not delivered when this client is logged out or, for a room message, not in the room. */
        public void sendMessage(EMMessage message) {
            boolean room = message.chatType == EMMessage.ChatType.ChatRoom;
            List<EMClient> receivers = new ArrayList<>();
            synchronized (CLIENTS) {
                // A dropped message gets no error and no status change; the sender is never told.
                if (user == null || (room && !rooms.contains(message.to))) {
                    return;
                }
                message.from = user;
                conversation(message.to).add(message);
                for (EMClient client : CLIENTS) {
                    if (client != EMClient.this && client.user != null
                            && (room ? client.rooms.contains(message.to) : message.to.equals(client.user))) {
                        receivers.add(client);
                    }
                }
            }
            for (EMClient client : receivers) {
                client.receive(message.receivedCopy(), room ? message.to : message.from);
            }
        }
    }

    public class ChatRoomManager {
        /**
         * Any room id is accepted with no check that the room exists, and the callback runs before
         * the method returns.
         */
        public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
            boolean joined;
            synchronized (CLIENTS) {
                joined = user != null;
                if (joined) {
                    rooms.add(roomId);
                }
            }
            if (callback != null && joined) {
                callback.onSuccess(new EMChatRoom(roomId));
            } else if (callback != null) {
                callback.onError(201, "user not logged in");
            }
        }

        public void leaveChatRoom(String roomId) {
            synchronized (CLIENTS) {
                rooms.remove(roomId);
            }
        }
    }

    public class GroupManager {
        /** Groups are not used by the app; there is nothing to load. */
        public void loadAllGroups() {
        }
    }
}
