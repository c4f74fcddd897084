// Stand-in for the Easemob customer-service (kefu) SDK, not served by Maven Central: the visitor's
// details shown to the agent, carried in the chat screen's intent.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class VisitorInfo implements Serializable {
    private final Map<String, String> fields = new LinkedHashMap<>();

    private VisitorInfo set(String name, String value) {
        fields.put(name, value);
        return this;
    }

    public VisitorInfo nickName(String value) {
        return set("nickName", value);
    }

    public VisitorInfo name(String value) {
        return set("name", value);
    }

    public VisitorInfo qq(String value) {
        return set("qq", value);
    }

    public VisitorInfo phone(String value) {
        return set("phone", value);
    }

    public VisitorInfo companyName(String value) {
        return set("companyName", value);
    }

    public VisitorInfo description(String value) {
        return set("description", value);
    }

    public VisitorInfo email(String value) {
        return set("email", value);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
