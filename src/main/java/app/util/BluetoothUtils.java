/*
 * Static helpers: argument and null checks that throw on failure, Bluetooth adapter lookup from a
 * Context, a Bluetooth address check, and a kotlinx.serialization serializer lookup that fails
 * with a readable message.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import log.AppLog;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.internal.Platform_commonKt;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializersKt;

public final class BluetoothUtils {
    public static final void checkArgument(boolean result, String errorMessage) {
        if (!result) {
            // Throws with the caller's message, whereas checkNonNegative below throws without one.
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkNonNegative(int i){
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object value, String message){
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static BluetoothAdapter getBluetoothAdapter(Context context){
        // Without a context there is no system service to ask, so the process-wide default adapter
        // is used.
        if(context == null){
            return BluetoothAdapter.getDefaultAdapter();
        }

        BluetoothManager bluetoothManager =  (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing BluetoothManager is logged and also falls back to the default adapter, which
        // can still be null on a device without Bluetooth.
        if(bluetoothManager == null){
            AppLog.warn("Unable to initialize BluetoothManager." );
            return BluetoothAdapter.getDefaultAdapter();
        }
        return bluetoothManager.getAdapter();
    }

    public static boolean isValidBluetoothAddress(String address) {
        Objects.requireNonNull(address);
        // The parse runs only after checkBluetoothAddress accepts the string, so the first octet
        // is valid hex. The address passes only if that octet has its top two bits set: C4 gives
        // 0xC4 & 0xC0 = 0xC0 and passes, while 40 gives 0x40 and fails.
        return BluetoothAdapter.checkBluetoothAddress(address) && (Integer.parseInt(address.split(":")[0], 16) & 192) == 192;
    }

    public static final KSerializer serializer(SerializersModule abstractSerializersModule, KType kType) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(abstractSerializersModule, "<this>");
        Intrinsics.checkNotNullParameter(kType, "type");
        KSerializer<Object> serializer = SerializersKt.serializerOrNull(abstractSerializersModule, kType);
        // On a failed lookup, the KType's class supplies the simple name for the
        // SerializationException message.
        if (serializer == null) {
            KClass<?> kClass = Platform_commonKt.kclass(kType);
            Intrinsics.checkNotNullParameter(kClass, "<this>");
            throw new SerializationException("Serializer for class '" + kClass.getSimpleName() + "' is not found.\nMark the class as @Serializable or provide the serializer explicitly.");
        }
        return serializer;
    }

}
