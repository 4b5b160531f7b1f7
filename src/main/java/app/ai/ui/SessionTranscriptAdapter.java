/*
 * Shows ASR transcript segments in a RecyclerView, one row per segment, using the note transcript
 * layout. The adapter holds the segments in a public raw ArrayList and has no notify calls of its
 * own. Whoever changes items must therefore also notify the adapter. Each holder writes a numbered
 * speaker label and the segment text. It also sets a background that alternates between two
 * drawables by speaker number.
 */
package app.ai.ui;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ai.session.AsrClient;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemAiNoteTranscriptBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Transcript segments, each labelled with its speaker number.
 */
public final class SessionTranscriptAdapter extends RecyclerView.Adapter {
    /**
     * This is a raw list. onBindViewHolder casts each element to TranscriptSegment, so any other
     * element type fails at bind time with ClassCastException.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Gives callers the result of CollectionsKt.toList over items, rather than the adapter's list itself.
     */
    public final List<AsrClient.TranscriptSegment> snapshotItems() {
        return CollectionsKt.toList(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws if parent is null, keeping the non-null parameter contract.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view itself.
        ItemAiNoteTranscriptBinding binding = ItemAiNoteTranscriptBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new TranscriptViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        TranscriptViewHolder holder = (TranscriptViewHolder) viewholder;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // The position comes from RecyclerView and must stay below getItemCount, which is
        // items.size().
        holder.bind((AsrClient.TranscriptSegment) this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class TranscriptViewHolder extends RecyclerView.ViewHolder {
        public final ItemAiNoteTranscriptBinding binding;

        public TranscriptViewHolder(ItemAiNoteTranscriptBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(AsrClient.TranscriptSegment item) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            ItemAiNoteTranscriptBinding binding = this.binding;
            // speakerId is text. For example, "2" parses to 2 and is shown as 3.
            Integer speakerId = StringsKt.toIntOrNull(item.speakerId);
            int id = 0;
            // When StringsKt.toIntOrNull gives null, speaker 0 is used, which is shown as 1.
            int speakerId2 = speakerId != null ? speakerId.intValue() : id;
            // Speakers are shown numbered from 1
            int displayId = speakerId2 + 1;

            TextView textView = binding.tvSpeaker;
            // The label is the fixed prefix followed by displayId.
            StringBuilder speaker = new StringBuilder().append("\u8bf4\u8bdd\u4eba");
            textView.setText(speaker.append(displayId).toString());
            binding.tvContent.setText(item.text);

            // Alternating speaker backgrounds
            if (displayId % 2 == 0) {
                // Even display numbers take the second background and odd ones the first. For
                // example, speaker "1" shows as 2 and gets speaker_2, while a missing id shows as
                // 1 and gets speaker_1.
                binding.tvSpeaker.setBackgroundResource(R.drawable.bg_ai_note_speaker_2);
                return;
            } else {
                binding.tvSpeaker.setBackgroundResource(R.drawable.bg_ai_note_speaker_1);
                return;
            }

        }
    }
}
