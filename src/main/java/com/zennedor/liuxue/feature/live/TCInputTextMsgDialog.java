/*
 * Collects one chat line in a live room. The constructor inflates the layout and wires the send
 * button, which passes the trimmed text to the listener set through setmOnTextSendListener.
 */
package com.zennedor.liuxue.feature.live;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.zennedor.liuxue.R;

/**
 * The text input of a live room: the send button hands the typed text to the listener, then
 * clears the field and closes the dialog.
 */
public class TCInputTextMsgDialog extends Dialog {
    private OnTextSendListener mOnTextSendListener;
    private EditText messageEt;

    public TCInputTextMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_input_text_msg);
        messageEt = findViewById(R.id.et_input_message);
        Button sendBtn = findViewById(R.id.btn_send_msg);
        // The field is cleared and the dialog dismissed even when no listener is set; because the
        // text is trimmed, a blank entry reaches the listener as "".
        sendBtn.setOnClickListener(v -> {
            if (mOnTextSendListener != null) {
                // No barrage mode in this dialog, so tanmuOpen is always false.
                mOnTextSendListener.onTextSend(messageEt.getText().toString().trim(), false);
            }
            messageEt.setText("");
            dismiss();
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }
}
