// Stand-in for the Xiaomi MiPush SDK, not served by Maven Central: the result of a push command
// (register, set-alias, ...). Tests make one to drive the app's receiver.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage implements java.io.Serializable {
    private final String command;
    private final long resultCode;
    private final List<String> commandArguments;

    public MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.commandArguments = commandArguments;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{" + command + ", " + resultCode + ", " + commandArguments + "}";
    }
}
