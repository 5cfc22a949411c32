// Stand-in for the Xiaomi MiPush SDK (not served): the result of a command (register, set-alias …).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final List<String> commandArguments;

    public MiPushCommandMessage(String command, List<String> commandArguments) {
        this.command = command;
        this.commandArguments = commandArguments;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }
}
