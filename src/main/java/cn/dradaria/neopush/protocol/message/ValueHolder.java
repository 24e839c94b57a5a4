/*
 * Wraps one int set at construction and returned by getValue, with no way to change it.
 */
package cn.dradaria.neopush.protocol.message;

public class ValueHolder {	private int value;

	public ValueHolder(int value) {
		this.value = value;
	}

	public int getValue(){
		return this.value;
	}

}
