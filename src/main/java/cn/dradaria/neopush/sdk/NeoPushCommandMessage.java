package cn.dradaria.neopush.sdk;

/**
 * The outcome of a command the app gave the push service (register_app, set_alias, set_topic,
 * unset_topic, unregister_app).
 */
public class NeoPushCommandMessage {

    private final String command;
    private final boolean result;
    private final String reason;

    public NeoPushCommandMessage(String command, boolean result, String reason) {
        this.command = command;
        this.result = result;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public boolean isResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "NeoPushCommandMessage{command='" + command + "', result=" + result + ", reason='" + reason + "'}";
    }
}
