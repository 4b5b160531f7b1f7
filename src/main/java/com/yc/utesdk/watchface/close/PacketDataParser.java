/*
 * Splits a byte array into type-length-value records and returns them as DevicePacketDataInfo
 * objects in the order found. Each record has a one- or two-byte big-endian type and length,
 * followed by its content. A shared instance is created lazily by getInstance, and parsing keeps
 * no state between calls.
 */
package com.yc.utesdk.watchface.close;

import com.yc.utesdk.watchface.bean.acts.DevicePacketDataInfo;

import java.util.ArrayList;
import java.util.List;

public class PacketDataParser {

    public static PacketDataParser instance;

    /**
     * Stops at the first record whose header or content would run past the end of data. A
     * truncated tail is dropped rather than thrown on.
     */
    public List parsePackets(int startIndex, int typeBytes, int lengthBytes, byte[] data) {
        int headerSize = typeBytes + lengthBytes;
        List<DevicePacketDataInfo> list = new ArrayList<>();
        int offset = startIndex;

        while (offset < data.length) {
            if (headerSize > data.length - offset) {
                break;
            }
            int type = 0;
            int length = 0;

            if (typeBytes == 1) {
                type = data[offset] & 0xFF;
            } else if (typeBytes == 2) {
                // Masking after the shift keeps only the high byte. For example, bytes 0x81 0x02
                // give type 0x8102 instead of a negative value.
                type = (data[offset] << 8) & 0xFF00;
                type |= (data[offset + 1] & 0xFF);
            }

            if (lengthBytes == 1) {
                length = data[offset + typeBytes] & 0xFF;
            } else if (lengthBytes == 2) {
                //长度用两个字节表示
                length = (data[offset + typeBytes] << 8) & 0xFF00;
                length |= data[offset + 1 + typeBytes] & 0xFF;
            }

            if (length > data.length - offset - headerSize) {
                break;
            }

            byte[] contentData = new byte[length];
            System.arraycopy(data, offset + headerSize, contentData, 0, length);

            int intContentData;
            // Content of 1 to 4 bytes is also read as a big-endian number. For example, 0x12 0x34
            // gives 4660. A 4-byte value with the top bit set comes out negative.
            if (length == 1) {
                //是一个字节的值
                intContentData = contentData[0] & 0xFF;
            } else if (length == 2) {
                //是两个字节的值
                intContentData = (contentData[0] & 0xFF) << 8;
                intContentData |= contentData[1] & 0xFF;
            } else if (length == 3) {
                //是3个字节的值
                intContentData = (contentData[0] & 0xFF) << 16;
                intContentData |= (contentData[1] & 0xFF) << 8;
                intContentData |= contentData[2] & 0xFF;
            } else if (length == 4) {
                //是4个字节的值
                intContentData = (contentData[0] & 0xFF) << 24;
                intContentData |= (contentData[1] & 0xFF) << 16;
                intContentData |= (contentData[2] & 0xFF) << 8;
                intContentData |= contentData[3] & 0xFF;
            } else {
                // Empty content, or content longer than 4 bytes, gets 0, so only contentData
                // carries those values.
                intContentData = 0;
            }
            DevicePacketDataInfo packetDataInfo = new DevicePacketDataInfo(type, length, contentData, intContentData);
            list.add(packetDataInfo);
            offset += headerSize + length;
        }

        return list;

    }

    public static PacketDataParser getInstance() {
        if (instance == null) {
            instance = new PacketDataParser();
        }
        return instance;
    }
}
