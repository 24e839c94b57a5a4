package cn.dradaria.accountsdk.task.request;

/**
 * Messages for the codes the SDK itself reports (negative); server codes carry their own message.
 */
public class ErrorMessages {

    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "success";
            case -1:
                return "network unavailable";
            case -2:
                return "data format incorrect";
            case -7:
                return "account app not installed";
            default:
                return "error " + code;
        }
    }
}
