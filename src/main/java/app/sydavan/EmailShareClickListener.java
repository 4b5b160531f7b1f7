/*
 * Click handler for the EMAIL share button. It holds the inputs AiNoteShareHelper.shareContent
 * needs and forwards them with AiNoteSharePlatform.EMAIL on each click. resolvePayload and
 * emptyMessage arrive as NoteSharePayloadAction and NoteShareEmptyAction and are stored in
 * Function2 and Function1 fields. selectedType is a mutable holder, so each click shares whichever
 * option is selected at that moment.
 */
package app.sydavan;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.NoteSharePayloadAction;
import app.callbacks.NoteShareEmptyAction;

import com.selbedex.crabapple.ai.model.AiNoteSharePlatform;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

public final class EmailShareClickListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog dialog;
    public final Function1 emptyMessage;
    public final Function2 resolvePayload;
    public final ObjectRef selectedType;

    public EmailShareClickListener(NoteSharePayloadAction resolvePayload, ObjectRef selectedType, FragmentActivity activity, NoteShareEmptyAction emptyMessage, BottomSheetDialog dialog) {
        this.resolvePayload = resolvePayload;
        this.selectedType = selectedType;
        this.activity = activity;
        this.emptyMessage = emptyMessage;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // These checks throw before shareContent if any captured value is null. The dialog is
        // dismissed only by shareContent's callback after a successful share.
        Intrinsics.checkNotNullParameter(resolvePayload, "$resolvePayload");
        Intrinsics.checkNotNullParameter(selectedType, "$selectedType");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(emptyMessage, "$emptyMessage");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        AiNoteShareHelper.shareContent(resolvePayload, selectedType, activity, emptyMessage, dialog, AiNoteSharePlatform.EMAIL);
    }
}
