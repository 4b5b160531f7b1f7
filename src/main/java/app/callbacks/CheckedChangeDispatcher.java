/*
 * One listener class serves two switches, picked by kind. Kind 0 toggles voice broadcast in a
 * simultaneous-session fragment, and every other kind passes the checked value to
 * BloodOxygenSettingFragment.onSwitchChanged. The fragment must be of the type its kind expects,
 * or the cast throws ClassCastException.
 */
package app.callbacks;

import android.widget.CompoundButton;

import ai.session.SpeechSession;
import com.selbedex.crabapple.ai.TranslationAudioPlayback;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousSessionFragment;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.iot.fragment.BloodOxygenSettingFragment;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseFragment fragment;

    public CheckedChangeDispatcher(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0: {
                AiSimultaneousSessionFragment sessionFragment = (AiSimultaneousSessionFragment) baseFragment;
                // Comparing with the view model first makes a repeated set to the same value a
                // no-op.
                if (sessionFragment.getViewModel().isVoiceBroadcastEnabled() != isChecked) {
                    // When turning off, the session's broadcast is disabled and playback stopped
                    // before the view model records false. When turning on, the view model is
                    // updated first and the session enabled after it. Playback is not stopped when
                    // no session exists.
                    if (!isChecked) {
                        SpeechSession session = sessionFragment.speechSession;
                        if (session != null) {
                            session.setBroadcastEnabled(false);
                        }
                        if (sessionFragment.speechSession != null) {
                            TranslationAudioPlayback.INSTANCE.stop();
                        }
                    }
                    sessionFragment.getViewModel().setVoiceBroadcastEnabled(isChecked);
                    if (isChecked) {
                        SpeechSession session = sessionFragment.speechSession;
                        if (session != null) {
                            session.setBroadcastEnabled(true);
                        }
                    }
                }
                return;
            }
            default:
                ((BloodOxygenSettingFragment) baseFragment).onSwitchChanged(isChecked);
                return;
        }
    }
}
