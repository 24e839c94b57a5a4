/*
 * Checked exception thrown when a packet cannot be sent.
 */
package cn.dradaria.neopush.connection;

public class PushException extends Exception {

    public PushException(String message) {
        super(message);
    }

}
