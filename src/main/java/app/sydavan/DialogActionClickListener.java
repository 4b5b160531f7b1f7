package app.sydavan;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final KeyEvent.Callback target;

    public DialogActionClickListener(KeyEvent.Callback target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        KeyEvent.Callback callback;
        // The target's type must match actionType: 0 needs a BottomSheetDialog, or the cast throws
        // ClassCastException. Other values do nothing.
        switch (this.actionType) {
            case 0:
                // Closes the share sheet.
                AppCompatDialog dialog = (BottomSheetDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
