/*
 * Builds a header type 24 packet carrying a package name and a registration id as two
 * length-prefixed UTF-8 strings. Each constructor creates the header first, then calls
 * computeLength, which sets the header length from the string sizes. encode writes only the header
 * and those two strings.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.PacketHeader;
import cn.dradaria.neopush.connection.protocol.Utf8String;
import java.io.UnsupportedEncodingException;

public class RegisterRequest extends BasePacket {

	/**
	 * The starting value is replaced by computeLength in both constructors.
	 */
	private int length = 8;
	private String packageName;
	private String registrationId;
	private String ticket;
	private String deviceId;

	/**
	 * Both strings must be non-null: computeLength calls getBytes on them, and only the two
	 * checked exceptions are caught.
	 */
	public RegisterRequest(String packageName, String registrationId) {
		super();
		this.packageName = packageName;
		this.registrationId = registrationId;

		// The header must exist before computeLength, which calls header.setLength.
		header = new PacketHeader(24);
		try {
			computeLength();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (PushException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ticket and deviceId are stored for the getters only; encode does not write them.
	 */
	public RegisterRequest(String packageName, String registrationId, String ticket, String deviceId) {
		super();
		this.packageName = packageName;
		this.registrationId = registrationId;
		this.ticket = ticket;
		this.deviceId = deviceId;

		header = new PacketHeader(24);
		try {
			computeLength();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (PushException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void encode(GrowableBuffer out)
			throws PushException, UnsupportedEncodingException {
		out.clear();

		out.writeBytes(header.toBytes());

		Utf8String pkgname = new Utf8String(packageName);
		out.writeBytes(pkgname.toBytes());

		Utf8String regid = new Utf8String(registrationId);
		out.writeBytes(regid.toBytes());

		out.flip();
	}

	@Override
	protected void computeLength() throws PushException, UnsupportedEncodingException {
		// Two 2-byte prefixes plus four fixed bytes make 8; a 10-byte package name and 20-byte
		// registration id give 38.
		length = packageName.getBytes("UTF-8").length + 8;

		length += registrationId.getBytes("UTF-8").length;

		// Unlike the other packets here, the length goes straight into the header instead of a
		// constructor argument.
		header.setLength(length);
		
		Logger.debug("pushdev", "active packageName = " + packageName);
		Logger.debug("pushdev", "active regId = " + registrationId);
		Logger.debug("pushdev", "active length = " + length);
	}

	public String getPackageName() {
		return this.packageName;
	}

	public String getTicket() {
		return this.ticket;
	}

	public String getDeviceId() {
		return this.deviceId;
	}
}
