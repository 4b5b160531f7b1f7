package transport;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

// Writes command bytes to the watch link: write() at once, send() in order behind earlier sends.
public final class BleWriter {

    public static BleWriter instance;

    public final ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();

    // The link to the connected watch, handed in by the connection.
    public OutputStream output;

    public static synchronized BleWriter getInstance() {
        if (instance == null) {
            instance = new BleWriter();
        }
        return instance;
    }

    public synchronized boolean write(byte[] bytes) {
        if (output == null || bytes == null) {
            return false;
        }
        try {
            output.write(bytes);
            output.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized void send(byte[] bytes) {
        queue.add(bytes);
        while (!queue.isEmpty() && write(queue.peek())) {
            queue.poll();
        }
    }
}
