// Stand-in for the Easemob customer-service (kefu) SDK, not served by Maven Central: makes the
// visitor info and the agent to route the chat to.
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    /** A new, empty visitor info; the argument (a nickname in the caller's use) may be null. */
    public static VisitorInfo createVisitorInfo(String nickName) {
        VisitorInfo info = new VisitorInfo();
        return nickName == null ? info : info.nickName(nickName);
    }

    /** The agent is named by its account; the name is what the chat screen gets. */
    public static String createAgentIdentityInfo(String agentName) {
        return agentName;
    }
}
