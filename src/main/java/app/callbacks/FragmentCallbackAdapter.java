/*
 * One callback object that serves two roles, chosen by which interface method the caller invokes.
 * As an activity-result callback for a picked document Uri, it checks name, extension, path and
 * size in turn. When all checks pass, it hands the path and file name to the AiNoteFragment's view
 * model for import; each failed check ends with a toast. As a back-press listener, it closes the
 * auth activity of the BindPhoneFragment's GenAuthnHelper when that helper exists.
 */
package app.callbacks;

import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.view.GenBackPressedListener;
import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;
import com.selbedex.crabapple.view.VolumeControlView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.ListenerSet;

import app.ai.AiNoteRepository;
import app.ui.UriPathResolver;

import java.io.File;
import java.util.Locale;

/** Callback shared by several call sites; {@link #target} is cast according to the interface invoked. */
public final class FragmentCallbackAdapter implements ActivityResultCallback<Uri>, VolumeControlView.OnVolumeChangeListener, GenBackPressedListener {
    /**
     * The runtime type depends on the callback used: AiNoteFragment for onActivityResult,
     * BindPhoneFragment for onBackPressed. Any other type throws
     * ClassCastException.
     */
    public final Object target;

    public FragmentCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Uri uriObj) {
        AiNoteFragment f = (AiNoteFragment) this.target;
        Uri uri = (Uri) uriObj;
        // A null Uri is what the activity-result API delivers when the picker is cancelled, so
        // nothing happens then.
        if (uri == null) return;
        // This is set before any check, so it stays set even when a toast ends the flow.
        f.setSkipResumeRefresh(true);
        Context ctx = f.requireContext();
        try {
            // Persistable read access keeps the Uri readable later. The SecurityException thrown
            // when the provider offers no persistable grant is swallowed, so import still
            // proceeds.
            ctx.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException ignored) { }
        String fileName = UriPathResolver.getFileName(ctx, uri);
        if (fileName == null || kotlin.text.StringsKt.isBlank(fileName)) {
            f.showToast("无法读取文件名");
        } else {
            String name = fileName;
            String empty = "";
            String dotted = fileName;
            // The extension is the text after the last dot, lower-cased in Locale.ROOT. For
            // example, "Memo.MP3" gives "mp3"; a name with no dot gives the empty default.
            String ext = kotlin.text.StringsKt.substringAfterLast(dotted, '.', empty).toLowerCase(Locale.ROOT);
            if (!AiNoteRepository.SUPPORTED_EXTENSIONS.contains(ext)) {
                f.showToast("仅支持 mp3、wav、m4a、pous格式");
            } else {
                String path = UriPathResolver.getPathFromUri(ctx, uri);
                if (path == null || kotlin.text.StringsKt.isBlank(path)) {
                    f.showToast("无法读取文件");
                } else {
                    File src = new File(path);
                    // 512 × 1024 × 1024 = 536,870,912 bytes. The test is strictly greater, so a
                    // file of exactly that size is accepted.
                    long maxSize = 512L * 1024 * 1024;
                    if (src.length() > maxSize) {
                        f.showToast("文件大小不能超过 512M");
                    } else {
                        // The name from UriPathResolver.getFileName, not the resolved path's last
                        // segment, is passed with the path.
                        f.getViewModel().importRecording(path, name);
                    }
                }
            }
        }
    }

    @Override public final void onBackPressed() {
        BindPhoneFragment f = (BindPhoneFragment) target;
        GenAuthnHelper helper = f.authnHelper;
        // When authnHelper is null, a back press does nothing here.
        if (helper != null) {
            helper.quitAuthActivity();
        }
    }
}
