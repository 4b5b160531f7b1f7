/*
 * Reports an unbind reply as a Boolean: true when the first payload byte is 0 and false for any
 * other value. A null or empty payload throws a CommandException instead of returning false.
 */
package app.parser;

import app.protocol.ChannelPacket;
import app.errors.CommandException;

public final class UserUnBindParser implements io.reactivex.functions.Function {

    public UserUnBindParser() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte payload[] = channelpacket.payload;
        if (payload == null || payload.length < 1) {
            throw new CommandException("parserResponseUserUnBind", channelpacket);
        }
        boolean flag;
        if (payload[0] == 0) {
            flag = true;
        } else {
            flag = false;
        }
        return Boolean.valueOf(flag);

    }
}
