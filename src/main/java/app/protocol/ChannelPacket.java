/*
 * Holds one packet tagged by a channel byte and a slot byte with a raw payload. toString prints
 * "[channel,slot]:" followed by the payload as rendered by WristbandByteUtil.
 */
package app.protocol;

import app.util.WristbandByteUtil;

public final class ChannelPacket
{
	public byte channel;
	public byte slot;
	public byte[] payload;
	
	public String toString()
	{
		return "[" + this.channel + "," + this.slot + "]:" + WristbandByteUtil.bytesToString(this.payload);
	}
	
	public ChannelPacket(){}
	public ChannelPacket(byte channel, byte slot){
		this.channel = channel;
		this.slot = slot;
	}
	public ChannelPacket(byte channel, byte slot, byte[] payload){
		this.channel = channel;
		this.slot = slot;
		this.payload = payload;
	}
	
}
