/*
 * Builds the login packet, header type 1, from values gathered by the nested Builder, whose build
 * method is the only way to create one. The constructor copies the builder's fields, then
 * computeLength sizes the body and the header is made from that size, so the length is fixed at
 * build time. encode writes the flag and protocol version bytes, three length-prefixed UTF-8
 * strings, then ip, latitude, longitude and network as big-endian bytes.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.PacketHeader;
import cn.dradaria.neopush.connection.protocol.Utf8String;
import java.io.UnsupportedEncodingException;

public class LoginRequest extends BasePacket {
	
	private int type;
	private int length;

	private int flag = 0;

	private int protocolVersion;
	private String packageName;
	private String ticket;
	private int ip;
	
	private String deviceId;
	
	private int latitude = 0;//纬度
	private int longitude = 0;//经度
	
	private int network;

	private LoginRequest(Builder builder) {
		type = 1;
		flag = builder.flag;
		protocolVersion = builder.protocolVersion;
		packageName = builder.packageName;
		ticket = builder.ticket;
		ip = builder.ip;
		deviceId = builder.deviceId;
		latitude = builder.latitude;
		longitude = builder.longitude;
		network = builder.network;

		// If ticket or deviceId is null, computeLength throws, the trace is printed, and length
		// stays 0 when the header is created below.
		try {
			computeLength();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (PushException e) {
			e.printStackTrace();
		}

		header = new PacketHeader(type, length);
	}

	/**
	 * Gathers login values through chained setters that each return the same builder; unset ints
	 * stay 0 and unset strings stay null.
	 */
	public static class Builder {
		private int flag;
		private int protocolVersion;
		private String packageName;
		private String ticket;
		private int ip;
		private String deviceId;
		private int latitude;
		private int longitude;
		private int network;

		public Builder setProtocolVersion(int protocolVersion) {
			this.protocolVersion = protocolVersion;
			return this;
		}

		public Builder setPackageName(String packageName) {
			this.packageName = packageName;
			return this;
		}

		public Builder setTicket(String ticket) {
			this.ticket = ticket;
			return this;
		}

		public Builder setIp(int ip) {
			this.ip = ip;
			return this;
		}

		public Builder setDeviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		public Builder setLatitude(int latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder setLongitude(int longitude) {
			this.longitude = longitude;
			return this;
		}

		public Builder setNetwork(int network) {
			this.network = network;
			return this;
		}

		public LoginRequest build() {
			return new LoginRequest(this);
		}

		@Override
		public String toString() {
			return "Builder{" +
					"Flag=" + flag +
					", ProtocolVersion=" + protocolVersion +
					", PackageName='" + packageName + '\'' +
					", Ticket='" + ticket + '\'' +
					", Ip=" + ip +
					", DeviceId='" + deviceId + '\'' +
					", Latitude=" + latitude +
					", Longitude=" + longitude +
					", Network=" + network +
					'}';
		}
	}


	@Override
	public void encode(GrowableBuffer out)
			throws PushException, UnsupportedEncodingException {
		out.clear();

		out.writeBytes(header.toBytes());

		out.writeByte(flag);
		out.writeByte(protocolVersion);

		// Each string goes through Utf8String, which the length count treats as a two-byte prefix
		// followed by the UTF-8 bytes.
		Utf8String pkgname = new Utf8String(this.packageName);
		out.writeBytes(pkgname.toBytes());

		Utf8String ticket = new Utf8String(this.ticket);
		out.writeBytes(ticket.toBytes());

		Utf8String devid = new Utf8String(this.deviceId);
		out.writeBytes(devid.toBytes());

		//convert it as byte array
		out.writeByte((this.ip >> 24) & 0xFF);
		// With the line above, ip goes out high byte first: 0x01020304 becomes 01 02 03 04.
		out.writeByte((this.ip >> 16) & 0xFF);
		out.writeByte((this.ip >>  8) & 0xFF);
		out.writeByte((this.ip >>  0) & 0xFF);

		// Only the low 16 bits of latitude and longitude are sent, high byte first, so 0x12345
		// goes out as 0x23 0x45.
		out.writeByte((this.latitude >> 8) & 0xFF);
		out.writeByte((this.latitude >> 0) & 0xFF);

		out.writeByte((this.longitude >> 8) & 0xFF);
		out.writeByte((this.longitude >> 0) & 0xFF);

		// network is written as a single byte.
		out.writeByte(this.network);

		out.flip();
	}

	@Override
	protected void computeLength() throws PushException, UnsupportedEncodingException {
		// ticket and deviceId are required here, while a null package name is counted as two bytes
		// instead.
		if (ticket == null || deviceId == null)
			throw new PushException("Ticket or DeviceId is null");

		int packageNameLength;
		if (this.packageName == null)
			packageNameLength = 2;
		else
			packageNameLength = this.packageName.getBytes("UTF-8").length;

		// Adds 17 fixed bytes to the package name size, then each of ticket and device id adds its
		// byte size plus 2. Example: package name 3 bytes, ticket 10, device id 16 gives 3 + 17 +
		// 12 + 18 = 50.
		int length = packageNameLength + 2 + 4 + 4 + 2 + 2 + 1 + 2;

		length += this.ticket.getBytes("UTF-8").length + 2;
		length += this.deviceId.getBytes("UTF-8").length + 2;
		this.length = length;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public String getTicket() {
		return this.ticket;
	}
}
