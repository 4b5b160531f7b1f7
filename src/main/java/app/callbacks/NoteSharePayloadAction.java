/*
 * Forwards a share content type and an onReady callback to the view model's buildSharePayload and
 * returns Unit at once. The payload reaches the caller only through onReady, never through the
 * return value. Both arguments are checked for null first, so a missing callback throws before the
 * view model is called.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.ai.model.AiNoteShareContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action that builds the share payload for AI note detail.
 */
public final class NoteSharePayloadAction extends Lambda implements Function2 {
    public final AiNoteDetailFragment fragment;

    public NoteSharePayloadAction(AiNoteDetailFragment aiNoteDetailFragment) {
        super(2);
        this.fragment = aiNoteDetailFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AiNoteShareContentType aiNoteShareContentType = (AiNoteShareContentType) obj;
        Function1 onReady = (Function1) obj2;
        Intrinsics.checkNotNullParameter(aiNoteShareContentType, "contentType");
        Intrinsics.checkNotNullParameter(onReady, "onReady");
        this.fragment.getViewModel().buildSharePayload(aiNoteShareContentType, onReady);
        return Unit.INSTANCE;
    }
}
