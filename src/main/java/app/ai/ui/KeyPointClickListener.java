package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.AiNoteKeyPoint;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class KeyPointClickListener implements View.OnClickListener {
    public final app.ai.ui.KeyPointAdapter.KeyPointViewHolder holder;
    public final AiNoteKeyPoint item;

    public KeyPointClickListener(app.ai.ui.KeyPointAdapter.KeyPointViewHolder holder, AiNoteKeyPoint item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        app.ai.ui.KeyPointAdapter.KeyPointViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        AiNoteKeyPoint item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        // Reads the edit box at click time and passes the text through StringsKt.trim, the same
        // as the DONE path in KeyPointEditorActionListener.
        String text = StringsKt.trim(holder.binding.etKeyPointEdit.getText().toString()).toString();
        holder.onConfirmEdit.invoke(item, text);
    }
}
