/*
 * A checked exception that carries only a message, for failures in the push protocol layer.
 */
package cn.dradaria.neopush.protocol;

public class NeoPushException extends Exception {

    public NeoPushException(String message) {
        super(message);
    }
}
