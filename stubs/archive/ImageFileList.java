// A stand-in for Realtek DFU's packed OTA file reader (com.realsil.sdk internals, not served here).
// Layout (little-endian): u16 PACK_SIGNATURE, u8 image type, u8 count, then per sub-file u8 file index,
// u16 image id, u32 offset, u32 length; each sub-file starts with an image header (image.Advertiser).
package archive;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import order.ImageOrderComparator;
import ota.select.ChatSession;

public class ImageFileList {
    public static final int PACK_SIGNATURE = 0x4B50;
    /** Image id of the OTA header sub-file, which describes the others. */
    public static final int HEADER_IMAGE_ID = 0x0100;

    public int imageType;
    public ArrayList<ImageFileEntry> entries;

    public static byte[] read(String path) {
        try {
            return path == null ? null : Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** The pack at path; null when the file is missing or is a single image. */
    public static ImageFileList open(String path) {
        byte[] data = read(path);
        if (data == null || data.length < 4) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if ((buffer.getShort() & 0xFFFF) != PACK_SIGNATURE) {
            return null;
        }
        ImageFileList list = new ImageFileList();
        list.imageType = buffer.get() & 0xFF;
        int count = buffer.get() & 0xFF;
        list.entries = new ArrayList<>();
        for (int i = 0; i < count && buffer.remaining() >= 11; i++) {
            ImageFileEntry entry = new ImageFileEntry();
            entry.fileIndex = buffer.get() & 0xFF;
            entry.bitIndex = entry.fileIndex;
            entry.imageId = buffer.getShort() & 0xFFFF;
            entry.offset = buffer.getInt();
            entry.length = buffer.getInt();
            entry.imageType = list.imageType;
            entry.data = data;
            list.entries.add(entry);
        }
        return list;
    }

    /** The header sub-file is never sent; bank 1 sub-files are sent only to a dual-bank device. */
    public static boolean matchesSession(ImageFileEntry entry, ChatSession session) {
        return entry.imageId != HEADER_IMAGE_ID && (session.dualBank || entry.fileIndex < 16);
    }

    public static void prepare(ImageFileEntry entry, ChatSession session) {
        entry.imageType = entry.imageType == 0 ? session.level : entry.imageType;
    }

    public List<ImageFileEntry> select(ChatSession session) {
        ArrayList<ImageFileEntry> list = new ArrayList<>();
        if (entries == null) {
            return list;
        }
        for (ImageFileEntry entry : entries) {
            if (matchesSession(entry, session)) {
                prepare(entry, session);
                list.add(entry);
            }
        }
        if (session.sortEnabled) {
            Collections.sort(list, new ImageOrderComparator());
        }
        return list;
    }

    public boolean acceptsPrimary(ImageFileEntry entry) {
        return entry.fileIndex < 16;
    }

    public boolean acceptsSecondary(ImageFileEntry entry) {
        return entry.fileIndex >= 16;
    }

    public ImageFileEntry findHeader() {
        if (entries != null) {
            for (ImageFileEntry entry : entries) {
                if (entry.imageId == HEADER_IMAGE_ID) {
                    return entry;
                }
            }
        }
        return null;
    }

    /** Whether bank bankSlot (0 or 1) holds a header sub-file. */
    public boolean hasHeader(int bankSlot) {
        if (entries != null) {
            for (ImageFileEntry entry : entries) {
                if (entry.imageId == HEADER_IMAGE_ID && (entry.fileIndex >= 16 ? 1 : 0) == bankSlot) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drops the file bytes the entries hold. */
    public void release() {
        if (entries != null) {
            for (ImageFileEntry entry : entries) {
                entry.data = null;
            }
        }
    }
}
