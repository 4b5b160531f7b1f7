/*
 * Confirms an edited key point when the keyboard's DONE action fires. It reads the row's edit box
 * at that moment and hands the item and the trimmed text to the holder's onConfirmEdit.
 */
package app.ai.ui;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selbedex.crabapple.ai.model.AiNoteKeyPoint;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class KeyPointEditorActionListener implements TextView.OnEditorActionListener {
    public final app.ai.ui.KeyPointAdapter.KeyPointViewHolder holder;
    public final AiNoteKeyPoint item;

    public KeyPointEditorActionListener(app.ai.ui.KeyPointAdapter.KeyPointViewHolder holder, AiNoteKeyPoint item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        app.ai.ui.KeyPointAdapter.KeyPointViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        AiNoteKeyPoint item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Trimming saves "  a b " as "a b". Input made only of spaces becomes an empty string,
            // which is still passed on.
            String text = StringsKt.trim(holder.binding.etKeyPointEdit.getText().toString()).toString();
            holder.onConfirmEdit.invoke(item, text);
            return true;
        }
        // Other actions return false, so the platform's default handling still runs.
        return false;
    }
}
