/*
 * Builds and shows a download-progress dialog for an app upgrade and keeps it updated from
 * progress broadcasts. show inflates the layout, fills in the version and one row per line of the
 * update notes, and wires the two buttons to listeners that call onBackground or onCancel before
 * dismissing. It then adds a progress callback to the shared DownloadProgressReceiver, registers
 * that receiver for the progress action, and shows the window. The callback moves the bar and
 * percentage text; at 100 or more it closes the dialog and posts the install step.
 * DialogDismissListener removes the callback on every dismissal. upgradeInfo must be set before
 * show.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.update.network.UpgradeInfo;
import com.selbedex.crabapple.update.service.DownloadProgressReceiver;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.update.InstallCallback;
import kotlin.text.StringsKt;

public final class UpgradeDialog {

    public final Context context;
    /**
     * Created anew by each show call. The click and dismiss listeners read it, and a null value
     * makes them throw the uninitialized-property exception.
     */
    public Dialog dialog;
    /**
     * Must be assigned before show. show reads isNeedUpdate, the version name and the update notes
     * from it and throws if it is null; the install step later receives it as well.
     */
    public UpgradeInfo upgradeInfo;
    public ProgressBar progressBar;
    public TextView tvProgress;
    public Button btnCancel;
    public Button btnUpdate;
    /**
     * Optional receiver of onCancel and onBackground; when it is null, the buttons only dismiss.
     */
    public UpdateDialogListener listener;
    public DownloadProgressReceiver receiver;
    /**
     * The callback that show registers with the receiver; DialogDismissListener removes it from
     * the receiver and sets this field back to null.
     */
    public DownloadProgressReceiver.DownloadListener progressListener;
    /**
     * Static and volatile, so one flag is shared by all instances and visible across threads. It
     * is set true right after the dialog is shown and false when progress reaches 100.
     */
    public static volatile boolean isDownloading = false;

    public interface UpdateDialogListener {

        void onCancel();
        void onBackground();
    }

    public UpgradeDialog(Activity context) {
        this.context = context;
    }

    /**
     * Converts dp to pixels using the system display density and truncates toward zero. At density
     * 2.75, 20 gives 55 and -85 gives -233 (from -233.75).
     */
    public static int dpToPx(int i) {
        return (int) (i * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Each call creates a new Dialog, a new progress callback and a new receiver registration, and
     * it throws if upgradeInfo is unset.
     */
    public final void show() {
        this.dialog = new Dialog(this.context, R.style.TransparentDialog);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_upgrade, (ViewGroup)null);
        Dialog dialog = this.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        dialog.setContentView(inflate);
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        UpgradeInfo upgradeInfo = this.upgradeInfo;
        if (upgradeInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("upgradeInfo");
            throw null;
        }
        // A required update makes the dialog non-cancelable, so back presses and outside taps do
        // not close it; the buttons can still dismiss it.
        dialog2.setCancelable(!upgradeInfo.isNeedUpdate());
        Dialog dialog3 = this.dialog;
        if (dialog3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        Window window = dialog3.getWindow();
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // The dialog takes 95% of the screen width, truncated: a 1080-pixel-wide screen gives
            // 1026.
            attributes.width = (int)(this.context.getResources().getDisplayMetrics().widthPixels * 0.95);
        }
        if (attributes != null) {
            // The negative y offset below lifts the centred dialog 85dp above center.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER;
        }
        if (attributes != null) {
            attributes.y = dpToPx(-85);
        }
        if (window != null) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend outside the screen area.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
        if (window != null) {
            // A fully transparent window background lets the rounded card drawable show its
            // corners.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        CardView cardView = inflate.findViewById(R.id.card_view);
        // The rounded background is applied only if the layout has a card_view. The other views
        // below are required and fail their not-null checks if absent.
        if (cardView != null) {
            cardView.setBackgroundResource(R.drawable.dialog_white_rounded_16);
        }
        View findViewById = inflate.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ((TextView)findViewById).setText("正在下载");
        View findViewById2 = inflate.findViewById(R.id.tv_version);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        TextView textView = (TextView)findViewById2;
        UpgradeInfo upgradeInfo2 = this.upgradeInfo;
        if (upgradeInfo2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("upgradeInfo");
            throw null;
        }
        textView.setText(upgradeInfo2.getVersionName());
        UpgradeInfo upgradeInfo3 = this.upgradeInfo;
        if (upgradeInfo3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("upgradeInfo");
            throw null;
        }
        String versionName = upgradeInfo3.getVersionName();
        // The version label is hidden when the version name is null, empty or only whitespace.
        textView.setVisibility(versionName != null && !StringsKt.isBlank(versionName) ? View.VISIBLE : View.GONE);
        View findViewById3 = inflate.findViewById(R.id.ll_update_content_container);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        LinearLayout linearLayout = (LinearLayout)findViewById3;
        // Clearing the container first means the rows added below are the only ones shown.
        linearLayout.removeAllViews();
        UpgradeInfo upgradeInfo4 = this.upgradeInfo;
        if (upgradeInfo4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("upgradeInfo");
            throw null;
        }
        String content = upgradeInfo4.getUpdateContent();
        List<String> list = null;
        if (content != null) {
            // Splitting on both separators handles both line-end styles: "a\r\nb\nc" yields three
            // rows. Empty lines are kept and become empty rows, including one after a trailing
            // line break.
            List lines = StringsKt.split(content, new String[]{"\n", "\r\n"}, false, 0);
            if (lines != null) {
                list = lines;
            }
        }
        if (list != null) {
            // one bullet row per line of the update notes
            for (String item : list) {
                TextView lineView = new TextView(this.context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginStart(dpToPx(20));
                // Only rows after the first get a 5dp top gap, so the list starts flush with the
                // container.
                if (linearLayout.getChildCount() > 0) {
                    layoutParams.topMargin = dpToPx(5);
                }
                lineView.setLayoutParams(layoutParams);
                lineView.setTextColor(Color.parseColor("#979AB2"));
                lineView.setTextSize(12.0F);
                // Each row shows the dot icon at its start, 8dp from the
                // text.
                lineView.setGravity(Gravity.START);
                lineView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dialog_upgrade_dot, 0, 0, 0);
                lineView.setCompoundDrawablePadding(dpToPx(8));
                lineView.setText(item);
                linearLayout.addView(lineView);
            }
        }

        View findViewById5 = inflate.findViewById(R.id.pb_download);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        // The bar is reset to a determinate 0 to 100 range starting at 0, matching the percentages
        // that onProgress receives.
        this.progressBar = (ProgressBar)findViewById5;
        ProgressBar bar = this.progressBar;
        bar.setVisibility(View.VISIBLE);
        ProgressBar progressBar3 = this.progressBar;
        if (progressBar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar3.setIndeterminate(false);
        ProgressBar progressBar4 = this.progressBar;
        if (progressBar4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar4.setMax(100);
        ProgressBar progressBar5 = this.progressBar;
        if (progressBar5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar5.setProgress(0);
        ProgressBar progressBar6 = this.progressBar;
        if (progressBar6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar6.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.progress_bar_style));
        View findViewById6 = inflate.findViewById(R.id.tv_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        TextView textView3 = (TextView)findViewById6;
        this.tvProgress = textView3;
        textView3.setVisibility(View.VISIBLE);
        TextView textView4 = this.tvProgress;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
            throw null;
        }
        // The label starts at 0% and is updated together with the bar in the progress callback.
        textView4.setText("0%");
        View findViewById7 = inflate.findViewById(R.id.btn_cancel);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        Button button = (Button)findViewById7;
        this.btnCancel = button;
        button.setVisibility(View.VISIBLE);
        Button button3 = this.btnCancel;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
            throw null;
        }
        button3.setText("后台下载");
        Button button4 = this.btnCancel;
        if (button4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
            throw null;
        }
        // Despite its field name, btnCancel gets kind 0 of DialogButtonClickListener, which calls
        // onBackground and then dismisses.
        button4.setOnClickListener(new DialogButtonClickListener(0, this));
        View findViewById8 = inflate.findViewById(R.id.btn_update);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        Button button5 = (Button)findViewById8;
        this.btnUpdate = button5;
        button5.setText("取消下载");
        Button button6 = this.btnUpdate;
        if (button6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
            throw null;
        }
        button6.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.grey_80343965));
        Button button7 = this.btnUpdate;
        if (button7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
            throw null;
        }
        // btnUpdate is the button that cancels: its listener calls onCancel and then dismisses.
        UpgradeCancelClickListener clickListener = new UpgradeCancelClickListener(this);
        button7.setOnClickListener(clickListener);
        // The receiver is a shared instance from its companion, so callbacks from several dialogs
        // can sit in the same listener list.
        DownloadProgressReceiver downloadReceiver = DownloadProgressReceiver.Companion.getInstance();
        DownloadProgressReceiver.DownloadListener progressCallback = new DownloadProgressReceiver.DownloadListener() {
            @Override
            public final void onProgress(int progress) {
                // Values of 100 or more mean the download is done. The dialog is dismissed only if
                // it is still showing, and that dismissal also fires DialogDismissListener, which
                // removes this callback.
                if (progress >= 100) {
                    UpgradeDialog upgrade = UpgradeDialog.this;
                    Dialog current = upgrade.dialog;
                    if (current != null && current.isShowing()) {
                        Dialog d = upgrade.dialog;
                        if (d != null) {
                            d.dismiss();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dialog");
                            throw null;
                        }
                    }
                    // The flag is cleared whether or not the dialog was still showing, for example
                    // after it was already dismissed by a button.
                    isDownloading = false;
                    // The install step needs an Activity, so it is skipped for any other context.
                    // It is posted to the main looper, so it runs on the UI thread after this
                    // callback returns.
                    if (UpgradeDialog.this.context instanceof Activity) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        UpgradeDialog upgradeDialog = UpgradeDialog.this;
                        handler.post(() -> new InstallCallback((Activity) upgradeDialog.context, upgradeDialog.upgradeInfo).onConfirm());
                    }
                    return;
                }
                // Values from 0 to 99 move the bar and the text, so 42 shows 42%; negative values
                // are ignored.
                if (progress >= 0) {
                    ProgressBar bar = UpgradeDialog.this.progressBar;
                    if (bar != null) {
                        bar.setProgress(progress);
                        TextView text = UpgradeDialog.this.tvProgress;
                        if (text != null) {
                            text.setText(progress + "%"); // 设置百分比文字
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                }
            }
        };
        this.progressListener = progressCallback;
        CopyOnWriteArrayList<DownloadProgressReceiver.DownloadListener> listeners = downloadReceiver.listeners;
        // The contains check keeps the same callback from being listed twice. The list is a
        // CopyOnWriteArrayList, so adding or removing while it is being iterated does not throw.
        if (!listeners.contains(progressCallback)) {
            listeners.add(progressCallback);
        }
        this.receiver = downloadReceiver;
        IntentFilter intentFilter = new IntentFilter("com.selbedex.crabapple.action.DOWNLOAD_PROGRESS");
        // On SDK 33 and above, the flags-taking registration in ReceiverCompat is used; older
        // versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiverCompat(this.context, this.receiver, intentFilter);
        } else {
            this.context.registerReceiver(this.receiver, intentFilter);
        }
        Dialog d5 = this.dialog;
        if (d5 != null) {
            // The dismiss listener is attached before show, so every way of closing the dialog
            // detaches the progress callback.
            d5.setOnDismissListener(new DialogDismissListener(this));
            Dialog d6 = this.dialog;
            if (d6 != null) {
                d6.show();
                // The shared flag is set only after show returns.
                isDownloading = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
