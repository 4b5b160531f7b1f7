/*
 * Receives the result of the recording permission request for the face-to-face translator. A grant
 * starts the face session, while a denial or a permanent denial only shows a toast and starts
 * nothing.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;

import java.util.ArrayList;

import app.ui.PermissionRequester;

public final class FacePermissionCallback implements PermissionRequester.PermissionCallback {

    public final AiTranslatorFaceFragment fragment;

    public FacePermissionCallback(AiTranslatorFaceFragment aiTranslatorFaceFragment) {
        this.fragment = aiTranslatorFaceFragment;
    }

    @Override // app.ui.PermissionRequester.PermissionCallback
    public final void onPermanentDenied(ArrayList arrayList) {
        this.fragment.showToast("录音权限被永久拒绝，请在设置中开启");
    }

    @Override // app.ui.PermissionRequester.PermissionCallback
    public final void onDenied(ArrayList arrayList) {
        this.fragment.showToast("需要录音权限才能使用面对面同传");
    }

    @Override // app.ui.PermissionRequester.PermissionCallback
    public final void onGranted() {
        this.fragment.startFaceSession();
    }
}
