/*
 * Reacts to the outcome of a permission request made from the note screen. Ordinary denial and
 * permanent denial each show their own fixed toast, and a grant opens the note session route.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteFragment;

import com.therouter.router.Navigator;
import app.ui.PermissionRequester;

import java.util.ArrayList;

public final class AudioPermissionCallback implements PermissionRequester.PermissionCallback {
    public final AiNoteFragment fragment;

    public AudioPermissionCallback(AiNoteFragment aiNoteFragment) {
        this.fragment = aiNoteFragment;
    }

    @Override // app.ui.PermissionRequester.PermissionCallback
    public final void onPermanentDenied(ArrayList arrayList) {
        this.fragment.showToast("\u5f55\u97f3\u6743\u9650\u88ab\u6c38\u4e45\u62d2\u7edd\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f");
    }

    @Override // app.ui.PermissionRequester.PermissionCallback
    public final void onDenied(ArrayList arrayList) {
        this.fragment.showToast("\u9700\u8981\u5f55\u97f3\u6743\u9650\u624d\u80fd\u4f7f\u7528 AI \u7b14\u8bb0");
    }

    @Override // app.ui.PermissionRequester.PermissionCallback
    public final void onGranted() {
        AiNoteFragment fragment = this.fragment;
        // The popup is dismissed before navigating; requireActivity throws IllegalStateException
        // if the fragment is no longer attached.
        fragment.dismissPopup();
        new Navigator("/ai/note/session").navigation(fragment.requireActivity());
    }
}
