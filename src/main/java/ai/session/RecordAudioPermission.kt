package ai.session

import androidx.fragment.app.FragmentActivity
import app.ui.PermissionRequester

/** Whether the app may record from the microphone. */
fun FragmentActivity.isRecordAudioPermissionGranted(): Boolean = PermissionRequester.hasAudioPermission(this)

/** Asks for the given permissions with the reason shown to the user; onGranted runs once they are granted. */
fun FragmentActivity.requestRecordAudioPermission(
    permissions: List<String>,
    reason: String,
    onGranted: () -> Unit,
    showDialogWhenDenied: Boolean
) = PermissionRequester.request(this, permissions, reason, PermissionRequester.PermissionCallback { onGranted() }, showDialogWhenDenied)
