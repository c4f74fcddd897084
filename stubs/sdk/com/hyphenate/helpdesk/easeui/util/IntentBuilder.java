// Stand-in for the Easemob customer-service (kefu) UI kit, not served by Maven Central: builds the
// intent that opens the app's chat screen, with extras "im_number" (String, the service's IM
// account), "visitor_info" (VisitorInfo, Serializable) and "schedule_agent" (String agent name).
// The service answers: the first chat built for a service IM number signs in an automatic agent as
// that number, which replies to each text a visitor sends (an agent logging in as the number later,
// e.g. a test's `new EMClient()`, replaces it).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.HashSet;
import java.util.Set;

public class IntentBuilder {
    private static final Set<String> AGENTS = new HashSet<>();
    private final Context context;
    private Class<?> targetClass;
    private String serviceIMNumber;
    private VisitorInfo visitorInfo;
    private String scheduleAgent;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setScheduleAgent(String agent) {
        this.scheduleAgent = agent;
        return this;
    }

    public Intent build() {
        startAgent(serviceIMNumber);
        return new Intent(context, targetClass)
                .putExtra("im_number", serviceIMNumber)
                .putExtra("visitor_info", visitorInfo)
                .putExtra("schedule_agent", scheduleAgent);
    }

    private static void startAgent(String imNumber) {
        synchronized (AGENTS) {
            if (imNumber == null || !AGENTS.add(imNumber)) {
                return;
            }
        }
        EMClient agent = new EMClient();
        agent.chatManager().addMessageListener(messages -> {
            for (EMMessage message : messages) {
                agent.chatManager().sendMessage(EMMessage.createTxtSendMessage(
                        "Customer service received: \"" + message.getBody().getMessage() + "\". How can we help you?",
                        message.getUserName()));
            }
        });
        agent.login(imNumber, imNumber, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
