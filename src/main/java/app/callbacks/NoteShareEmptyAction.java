/*
 * Maps a share content type to the view model's shareEmptyMessage result and returns it unchanged.
 * A null content type throws before the view model is reached.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.ai.model.AiNoteShareContentType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action that returns an empty-share message for a content type.
 */
public final class NoteShareEmptyAction extends Lambda implements Function1 {
    public final AiNoteDetailFragment fragment;

    public NoteShareEmptyAction(AiNoteDetailFragment aiNoteDetailFragment) {
        super(1);
        this.fragment = aiNoteDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        AiNoteShareContentType aiNoteShareContentType = (AiNoteShareContentType) obj;
        Intrinsics.checkNotNullParameter(aiNoteShareContentType, "contentType");
        return this.fragment.getViewModel().shareEmptyMessage(aiNoteShareContentType);
    }
}
