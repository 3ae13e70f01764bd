// Stand-in for Getui's GTCmdMessage: the result of a push command (never sent by the stand-in).
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
