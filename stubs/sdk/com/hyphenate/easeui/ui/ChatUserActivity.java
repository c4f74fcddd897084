// Stand-in for the one-to-one chat screen of the app's EaseUI module (Easemob chat UI kit), not
// served by Maven Central: a plain screen showing the conversation with the user in extra "userId",
// with a text field and a send button. Opening it marks the conversation read.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Shows the one-to-one conversation with the user in extra "userId", rebuilding the whole text
 * from EMClient's conversation on create, after each non-empty send and, through a listener added
 * in onCreate and removed in onDestroy, on the UI thread for each received batch; each rebuild
 * marks the conversation read.
 */
public class ChatUserActivity extends Activity {
    private String userId;
    private TextView messagesView;

    private final EMMessageListener listener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConversation();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(userId);
        messagesView = new TextView(this);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.length() > 0) {
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
                input.setText("");
                showConversation();
            }
        });
        layout.addView(title);
        layout.addView(messagesView);
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
        EMClient.getInstance().chatManager().addMessageListener(listener);
        showConversation();
    }

    private void showConversation() {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(userId, EMConversation.EMConversationType.Chat);
        StringBuilder text = new StringBuilder();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            for (EMMessage message : conversation.getAllMessages()) {
                text.append(message.isReceived() ? userId : "me")
                        .append(": ").append(message.getBody().getMessage()).append('\n');
            }
        }
        messagesView.setText(text);
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(listener);
        super.onDestroy();
    }
}
