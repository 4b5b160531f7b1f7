package ai.session;

import android.content.Context;
import android.content.IntentFilter;

import com.selbedex.crabapple.ai.TranslationAudioPlayback$becomingNoisyReceiver$1;

public final class ReceiverRegistrar {

    public static void register(Context context, TranslationAudioPlayback$becomingNoisyReceiver$1 receiver, IntentFilter filter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send to this receiver.
        context.registerReceiver(receiver, filter, 4);
    }
}
