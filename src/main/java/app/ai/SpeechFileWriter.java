/*
 * Rx mapping step that decodes a Base64 audio string and writes the bytes to a new temp file. It
 * records the file's path in the repository's audioCacheFiles under key and emits that path.
 */
package app.ai;

import android.os.Build;

import io.reactivex.rxjava3.functions.Function;

import kotlin.io.ByteStreamsKt;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;

public final class SpeechFileWriter implements Function<String, String> {
    public final ChatRepository repository;
    public final String key;

    public SpeechFileWriter(ChatRepository repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final String apply(String base64String) throws IOException {
        // The MIME decoder skips characters outside the Base64 alphabet, such as line breaks, as
        // android.util.Base64 does.
        byte[] decodedData = Build.VERSION.SDK_INT >= 26
                ? Base64.getMimeDecoder().decode(base64String)
                : android.util.Base64.decode(base64String, 0);
        // Invalid Base64 makes either decoder throw IllegalArgumentException, which fails the Rx
        // stream before any file is made.
        byte[] audioBytes = ByteStreamsKt.readBytes(new ByteArrayInputStream(decodedData));
        File tempFile = File.createTempFile("speech", ".tmp");
        tempFile.deleteOnExit(); // 清理
        try (FileOutputStream stream = new FileOutputStream(tempFile)) {
            stream.write(audioBytes);
        }
        // 缓存
        Map audioCacheFiles = repository.audioCacheFiles;
        String absolutePath = tempFile.getAbsolutePath();
        audioCacheFiles.put(key, absolutePath);
        return tempFile.getAbsolutePath();
    }
}
