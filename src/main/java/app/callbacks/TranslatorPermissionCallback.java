/*
 * Turns the three outcomes of a recording permission request into fragment calls. A permanent
 * denial shows a toast pointing the user to system settings. A plain denial shows a toast saying
 * recording permission is needed for live simultaneous translation. A grant starts the session.
 * The lists of denied permissions are not read.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;

import java.util.ArrayList;

import app.ui.PermissionRequester;

/**
 * Callback used when requesting microphone/recording permissions for
 * simultaneous translation.
 */
public final class TranslatorPermissionCallback implements PermissionRequester.PermissionCallback {
    public final AiTranslatorSimultaneousFragment fragment;

    public TranslatorPermissionCallback(AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment) {
        this.fragment = aiTranslatorSimultaneousFragment;
    }

    @Override
    public final void onPermanentDenied(ArrayList arrayList) {
        AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment = this.fragment;
        aiTranslatorSimultaneousFragment.showToast("录音权限被永久拒绝，请在设置中开启");
    }

    @Override
    public final void onDenied(ArrayList arrayList) {
        AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment = this.fragment;
        aiTranslatorSimultaneousFragment.showToast("需要录音权限才能使用实时同传");
    }

    @Override
    public final void onGranted() {
        AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment = this.fragment;
        aiTranslatorSimultaneousFragment.startSession();
    }
}
