package app.errors;

import app.protocol.ChannelPacket;

/**
 * A band response that a parser could not read: the parser's name and the packet it got.
 */
public final class CommandException extends Exception {
    public final ChannelPacket packet;

    public CommandException(String parser, ChannelPacket packet) {
        super(parser + " " + packet);
        this.packet = packet;
    }
}
