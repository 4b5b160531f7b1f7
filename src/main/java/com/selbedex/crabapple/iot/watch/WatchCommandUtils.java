package com.selbedex.crabapple.iot.watch;

import java.util.ArrayList;

import model.IntEntry;

import app.parser.BandSession;

import app.protocol.ChannelPacket;

import io.reactivex.Single;

public final class WatchCommandUtils {
    /**
     * channel and slot become a new ChannelPacket, sent together with channelPacket through the
     * session.
     */
    public static Single buildRequest(byte channel, byte slot, BandSession bandSession, ChannelPacket channelPacket) {
        return bandSession.request(channelPacket, new ChannelPacket(channel, slot));
    }

    /**
     * Each call appends one IntEntry, and duplicates are not checked.
     */
    public static void addEntry(int i, ArrayList arrayList) {
        arrayList.add(new IntEntry(i));
    }
}
