// Stand-in for the Easemob customer-service (kefu) UI kit, not served by Maven Central: builds the
// intent that opens the app's chat screen, with extras "im_number" (String, the service's IM
// account), "visitor_info" (VisitorInfo, Serializable) and "schedule_agent" (String agent name).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {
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
        return new Intent(context, targetClass)
                .putExtra("im_number", serviceIMNumber)
                .putExtra("visitor_info", visitorInfo)
                .putExtra("schedule_agent", scheduleAgent);
    }
}
