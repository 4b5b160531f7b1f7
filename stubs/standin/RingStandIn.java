// Stand-in for a smart ring on the other end of Bluetooth LE (a device, not rebuilt here): it lets the
// app's own ring code (RingAdapter -> ring SDK -> AizoBtCommend -> BleDevice) connect, bind and query it.
package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ring's GATT service (fe02: write 0101, notify 010b, ECG write 0131 and notify 013a) and its
 * answers. Frames the phone writes are length(2) | header(2) | sn(2) | payload | CRC16-CCITT(2), the
 * length counting payload and CRC; the ring answers in the same frame on 010b. It holds its battery,
 * its information page, the day's steps, its heart-rate measure interval, its alarms and the settings it was sent
 * (by command, the last one wins); it acknowledges a call event (the find vibration) and an unbind.
 */
public class RingStandIn {
    public static final UUID SERVICE = uuid(0xfe02);
    public static final UUID WRITE = uuid(0x0101);
    public static final UUID NOTIFY = uuid(0x010b);
    public static final UUID CCC = uuid(0x2902);

    public final String mac;
    public final String name;
    public int battery = 86;
    public boolean charging;
    /** Heart-rate measure interval in minutes, and the ones it offers. */
    public int measureInterval = 10;
    /** Bind reply text: logo;software version;interface version. */
    public String bindInfo = "R1;V1.0.3;2";
    /** Information page text: market;platform;screen;software;hardware;model;resources;;UI;customer;battery;serial. */
    public String about = "CN;RTL8762;NONE;V1.0.3;HW1;R01;RES1;;UI1;C1;B1;SN0001";
    /** Today's activity it counts: steps, distance and calories, as its step answer carries them. */
    public int steps = 6420, distance = 4510, calories = 236;
    /** Payloads received from the phone, in order. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    /** Its alarms by id: the 38-byte record (id, vibration, repeat, hour, minute, on, name) as the phone set it. */
    public final Map<Integer, byte[]> alarms = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Settings sent by the phone: the last payload of each command. */
    public final Map<Integer, byte[]> settings = Collections.synchronizedMap(new LinkedHashMap<>());

    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final ExecutorService replies = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ring-stand-in");
        t.setDaemon(true);
        return t;
    });

    public RingStandIn(String mac, String name) {
        this.mac = mac;
        this.name = name;
        characteristic(0x0101, BluetoothGattCharacteristic.PROPERTY_WRITE);
        notify = characteristic(0x010b, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(0x0131, BluetoothGattCharacteristic.PROPERTY_WRITE);
        characteristic(0x013a, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    }

    private static UUID uuid(int shortUuid) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    private BluetoothGattCharacteristic characteristic(int shortUuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(shortUuid), properties,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(c);
        return c;
    }

    public BluetoothGattService getService() {
        return service;
    }

    /**
     * The phone's GATT callback as the link to the ring sees it: every event passes on to the app's
     * callback, and what the app writes to 0101 is read by the ring, whose answers come back as
     * notifications on 010b.
     */
    public BluetoothGattCallback link(BluetoothGatt gatt, BluetoothGattCallback app) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                app.onCharacteristicChanged(g, characteristic);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(g, characteristic, status);
                if (!WRITE.equals(characteristic.getUuid()) || characteristic.getValue() == null) return;
                for (byte[] payload : read(characteristic.getValue())) {
                    received.add(payload);
                    List<byte[]> answers = answer(payload);
                    replies.execute(() -> {
                        for (byte[] answer : answers) {
                            synchronized (notify) {
                                notify.setValue(frame(answer));
                                app.onCharacteristicChanged(gatt, notify);
                            }
                        }
                    });
                }
            }
        };
    }

    /** Joins written chunks into frames; returns the payloads of the frames completed. */
    private synchronized List<byte[]> read(byte[] chunk) {
        pending.write(chunk, 0, chunk.length);
        List<byte[]> payloads = new ArrayList<>();
        byte[] buffer = pending.toByteArray();
        int offset = 0;
        while (buffer.length - offset >= 6) {
            int length = ((buffer[offset] & 0xff) << 8) | (buffer[offset + 1] & 0xff);
            if (buffer.length - offset < 6 + length) break;
            payloads.add(Arrays.copyOfRange(buffer, offset + 6, offset + 6 + length - 2));
            offset += 6 + length;
        }
        pending.reset();
        pending.write(buffer, offset, buffer.length - offset);
        return payloads;
    }

    /** The ring's answers to one payload from the phone. */
    public List<byte[]> answer(byte[] payload) {
        List<byte[]> out = new ArrayList<>();
        if (payload.length < 2) return out;
        int cmd = ((payload[0] & 0xff) << 8) | (payload[1] & 0xff);
        switch (cmd) {
            case 0x3030: // bind: accepted
                out.add(concat(new byte[]{0x70, 0x70, 1}, bindInfo.getBytes(StandardCharsets.UTF_8)));
                break;
            case 0x3901: // battery query: percent, charging
                out.add(new byte[]{0x79, 0x01, (byte) battery, (byte) (charging ? 1 : 0)});
                break;
            case 0x3838: // information pages: 3 the about page (15 flag bytes, then its text)
                if (payload.length > 2 && payload[2] == 3) {
                    byte[] flags = new byte[15];
                    Arrays.fill(flags, (byte) 1);
                    out.add(concat(new byte[]{0x78, 0x78, 3}, concat(flags, about.getBytes(StandardCharsets.UTF_8))));
                }
                break;
            case 0x7071: // bind confirmation: no answer
                break;
            case 0x3333: // step request (with the phone's time): the time, steps, distance, calories
                if (payload.length < 8) break;
                ByteBuffer step = ByteBuffer.allocate(20).put(new byte[]{0x73, 0x73}).put(payload, 2, 6);
                out.add(step.putInt(steps).putInt(distance).putInt(calories).array());
                break;
            case 0x1008: // call event (also the find vibration): acknowledged, and kept
                out.add(new byte[]{0x11, 0x08});
                settings.put(cmd, payload);
                break;
            case 0x1009: // device set (1, 2 unbind; 4 restart): accepted, and kept
                out.add(new byte[]{0x20, 0x09, payload.length > 2 ? payload[2] : 0});
                settings.put(cmd, payload);
                break;
            case 0x2210: // heart-rate measure interval: current, default, count, the intervals offered
                out.add(new byte[]{0x21, 0x10, (byte) measureInterval, 10, 4, 5, 10, 30, 60});
                break;
            case 0x3434: // an alarm (the phone's time, id, vibration, repeat, hour, minute, on, name(32), op: 2
                         // deletes): kept by id, and accepted
                if (payload.length < 47) break;
                if (payload[46] == 2) alarms.remove(payload[8] & 0xff);
                else alarms.put(payload[8] & 0xff, Arrays.copyOfRange(payload, 8, 46));
                out.add(concat(new byte[]{0x74, 0x74}, concat(Arrays.copyOfRange(payload, 2, 8), new byte[]{1})));
                break;
            case 0x2211: // set the measure interval: accepted
                if (payload.length > 2) measureInterval = payload[2] & 0xff;
                out.add(new byte[]{0x21, 0x11, 1});
                break;
            default:
                settings.put(cmd, payload);
        }
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** The ring's frame of a payload (header 81 00: a hex reply). */
    public static byte[] frame(byte[] payload) {
        int crc = crc16(payload);
        int length = payload.length + 2;
        byte[] out = new byte[6 + length];
        out[0] = (byte) (length >> 8);
        out[1] = (byte) length;
        out[2] = (byte) 0x81;
        System.arraycopy(payload, 0, out, 6, payload.length);
        out[out.length - 2] = (byte) (crc >> 8);
        out[out.length - 1] = (byte) crc;
        return out;
    }

    /** CRC16-CCITT (initial 0xffff), as the ring's frames carry it. */
    public static int crc16(byte[] bytes) {
        int crc = 0xffff;
        for (byte b : bytes) {
            int x = (((crc << 8) | (crc >>> 8)) & 0xffff) ^ (b & 0xff);
            x ^= (x & 0xff) >> 4;
            x ^= (x << 12) & 0xffff;
            crc = x ^ (((x & 0xff) << 5) & 0xffff);
        }
        return crc & 0xffff;
    }
}
