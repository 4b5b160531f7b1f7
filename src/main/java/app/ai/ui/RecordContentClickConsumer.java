package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.FaceMessage;

/**
 * Play-button click of a face message row. The holder reports the message, the text the row
 * shows, and whether that text is the translation.
 */
public final class RecordContentClickConsumer implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RecordContentClickConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        FaceMessageViewHolder holder = (FaceMessageViewHolder) this.target;
        FaceMessage message = holder.getMessage();
        // A recycled holder with no bound message ignores the click.
        if (message == null) {
            return;
        }
        String text = holder.resolveDisplayText(message);
        boolean isTranslation = !message.getTranslatedText().trim().isEmpty()
                && text.equals(message.getTranslatedText().trim());
        holder.getOnPlayClick().invoke(message, text, isTranslation);
    }
}
