/*
 * Runnable that puts the audio system into communication mode and routes translation playback to
 * the current output. It does nothing when playback is disabled, no context is set or no
 * AudioManager is available.
 */
package ai.session;

import android.content.Context;
import android.media.AudioManager;

import com.selbedex.crabapple.ai.TranslationAudioPlayback;

import java.util.Objects;

public final class AudioModeTask implements Runnable {


    @Override
    public final void  run(){
        Context context = TranslationAudioPlayback.context;
        if(context == null || !TranslationAudioPlayback.enabled) {
            return;
        }
        if (!TranslationAudioPlayback.enabled) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        AudioManager audioManager = applicationContext.getSystemService(AudioManager.class);
        if(audioManager == null) {
            return;
        }
        // The mode is set only when it differs, so repeated runs do not re-set an unchanged mode.
        if(audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        TranslationAudioPlayback.Output output = TranslationAudioPlayback.currentOutput(applicationContext);
        TranslationAudioPlayback.Output previous = TranslationAudioPlayback.lastOutput;

        output.toString();
        Objects.toString(previous);
        // The last argument is true when the output differs from the last applied one, or when it
        // is the speaker, so the speaker route is reapplied on every run.
        TranslationAudioPlayback.applyOutput(audioManager, output,
                output != TranslationAudioPlayback.lastOutput || output == TranslationAudioPlayback.Output.SPEAKER);


    }
}
