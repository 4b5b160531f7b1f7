// A stand-in for Realtek DFU's file helpers (com.realsil.sdk internals, not served here).
package files;

import java.util.ArrayList;

import archive.ImageFileEntry;
import archive.ImageFileList;
import ota.select.ChatSession;

public class ImageFileUtil {
    public static ArrayList<ImageFileEntry> collect(ImageFileList fileList, ChatSession session) {
        return new ArrayList<>(fileList.select(session));
    }

    /** Image types 10, 11 and 17 carry section sizes, so their images can be checked before sending. */
    public static boolean supportsPreVerify(int imageType) {
        return imageType == 10 || imageType == 11 || imageType == 17;
    }
}
