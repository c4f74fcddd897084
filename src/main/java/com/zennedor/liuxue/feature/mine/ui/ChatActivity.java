/*
 * Shows a one-to-one chat with the IM account passed in the intent and lets the user send text to
 * it. initData reads the account, registers this activity as a message listener with the chat
 * manager and renders the stored conversation. A send and every incoming batch both re-render the
 * whole conversation into a single TextView. The listener stays registered until onDestroy removes
 * it before the superclass teardown.
 */
package com.zennedor.liuxue.feature.mine.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

import java.util.List;

/**
 * The customer-service chat that ChatClientUtil opens through the kefu IntentBuilder: the
 * conversation with the service's IM account (extra "im_number") and a box to send a text.
 */
public class ChatActivity extends CommonBaseActivity implements EMMessageListener {
    private String imNumber;
    private TextView messagesTv;
    private EditText inputEd;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_kefu_chat;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.mine_customer_chat));
        messagesTv = findViewById(R.id.kefu_messages_tv);
        inputEd = findViewById(R.id.kefu_input_ed);
        findViewById(R.id.kefu_send_btn).setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {
        // Must be set before showMessages runs, because both the conversation lookup and outgoing
        // messages are keyed by this id; a missing extra leaves it null.
        imNumber = getIntent().getStringExtra("im_number");
        EMClient.getInstance().chatManager().addMessageListener(this);
        showMessages();
    }

    private void send() {
        String text = inputEd.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            // No status callback is attached, so a failed send is not reported on this screen.
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, imNumber));
            inputEd.setText("");
            showMessages();
        }
    }

    private void showMessages() {
        // The text is rebuilt from scratch on each call rather than appended. For example, three
        // stored messages give three lines of the form "label: body" in stored order, each
        // labelled customer service if received and me otherwise.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(imNumber, EMConversation.EMConversationType.Chat);
        StringBuilder text = new StringBuilder();
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                text.append(message.isReceived() ? getString(R.string.mine_customer_service) : getString(R.string.mine_me))
                        .append(": ").append(message.getBody().getMessage()).append('\n');
            }
        }
        messagesTv.setText(text);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The redraw is posted with runOnUiThread because it touches a view. The passed messages
        // are ignored because showMessages reads the whole conversation again.
        runOnUiThread(this::showMessages);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops callbacks from reaching a destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }
}
