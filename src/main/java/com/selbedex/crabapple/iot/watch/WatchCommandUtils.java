package com.selbedex.crabapple.iot.watch;

import java.util.ArrayList;

import model.IntEntry;

import app.parser.BandSession;

import app.protocol.ChannelPacket;

import io.reactivex.Single;

public final class WatchCommandUtils {
    /**
     * b and b2 become a new ChannelPacket, sent together with channelPacket through the session.
     */
    public static Single buildRequest(byte b, byte b2, BandSession bandSession, ChannelPacket channelPacket) {
        Single result = bandSession.request(channelPacket, new ChannelPacket(b, b2));
        return result;
    }

    /**
     * Each call appends one IntEntry, and duplicates are not checked.
     */
    public static void addEntry(int i, ArrayList arrayList) {
        arrayList.add(new IntEntry(i));
    }
}
