/*
 * Builds and shows a non-cancelable upgrade prompt from the shared common dialog layout. The
 * caller sets upgradeInfo and listener, then calls show. show fills the title with the version
 * name when one is known and the body with the update notes, then attaches click listeners built
 * with this dialog to the left and right buttons. dismiss closes whichever dialog show last
 * created.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.update.network.UpgradeInfo;

/**
 * Asks whether to install a found upgrade: the version and release note, with cancel and confirm.
 */
public final class ConfirmDialog {

    public interface ConfirmListener {
        /** Returns false to keep the dialog open. */
        boolean onConfirm();

        void onCancel();
    }

    public final Activity activity;
    public Dialog dialog;
    /**
     * Read only inside show, so it must be set before show is called. A null value gives the title
     * without a version and an empty body.
     */
    public UpgradeInfo upgradeInfo;
    public ConfirmListener listener;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        // A new Dialog is made on every call, so calling show twice leaves the first one open
        // while dismiss reaches only the second.
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common, null);
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        TextView cancel = view.findViewById(R.id.btn_left);
        TextView confirm = view.findViewById(R.id.btn_right);
        String versionName = upgradeInfo != null ? upgradeInfo.getVersionName() : null;
        title.setText(versionName != null ? "发现新版本 " + versionName : "发现新版本");
        content.setText(upgradeInfo != null && upgradeInfo.getUpdateContent() != null ? upgradeInfo.getUpdateContent() : "");
        cancel.setText("取消");
        confirm.setText("立即更新");
        cancel.setOnClickListener(new ConfirmCancelClickListener(this));
        confirm.setOnClickListener(new ConfirmClickListener(this));
        dialog.setContentView(view);
        // With cancelable off, neither the back key nor a touch outside closes the prompt, so it
        // stays open until code dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Does nothing before the first show, since dialog is only created there.
     */
    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
