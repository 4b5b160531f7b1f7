/*
 * Deletes one captured text translation history entry, by its id, through the text view model when
 * invoked; the delete dialog receives it as the action to run on confirmation.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextHistoryDeleteAction extends Lambda implements Function0 {

    public final AiTranslatorTextFragment fragment;

    public final TextTranslationHistoryItem item;

    public TextHistoryDeleteAction(AiTranslatorTextFragment aiTranslatorTextFragment, TextTranslationHistoryItem textTranslationHistoryItem) {
        super(0);
        this.fragment = aiTranslatorTextFragment;
        this.item = textTranslationHistoryItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the item's id is used; the item must be non-null, since getId is called on it.
        this.fragment.getTextViewModel().deleteHistoryItem(this.item.getId());
        return Unit.INSTANCE;
    }
}
