/*
 * Shows a note's key points in a RecyclerView, each row either as plain text with a delete icon
 * or, when its id equals selectedId, as an edit field with a confirm icon. Each view holder gets
 * the four callbacks passed to the adapter plus a reference back to the adapter. Tapping a row's
 * text sets selectedId and redraws the whole list, so only rows with that one id are in edit mode.
 * keyPoints is read directly by position and size, so whoever changes it must also notify the
 * adapter.
 */
package app.ai.ui;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.model.AiNoteKeyPoint;
import com.selbedex.crabapple.databinding.ItemAiNoteKeyPointBinding;

import java.util.ArrayList;

/**
 * Key points of a note; the selected key point is shown in edit mode.
 */
public final class KeyPointAdapter extends RecyclerView.Adapter {
    /**
     * The adapter never calls these callbacks itself; it only hands them to every view holder it
     * creates.
     */
    public final kotlin.jvm.functions.Function1<AiNoteKeyPoint, kotlin.Unit> onDeleteClick;
    public final kotlin.jvm.functions.Function1<EditText, kotlin.Unit> onEditStart;
    public final kotlin.jvm.functions.Function2<AiNoteKeyPoint, String, kotlin.Unit> onConfirmEdit;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onCancelEdit;
    /**
     * Id of the key point in edit mode; null puts every row in display mode, because a boxed id
     * never equals null.
     */
    public Long selectedId;
    /**
     * Raw list of AiNoteKeyPoint; nothing in this class adds to it, so it stays empty until the
     * owner fills it.
     */
    public final ArrayList keyPoints = new ArrayList();

    public KeyPointAdapter(kotlin.jvm.functions.Function1<AiNoteKeyPoint, kotlin.Unit> onDeleteClick, kotlin.jvm.functions.Function1<EditText, kotlin.Unit> onEditStart, kotlin.jvm.functions.Function2<AiNoteKeyPoint, String, kotlin.Unit> onConfirmEdit, kotlin.jvm.functions.Function0<kotlin.Unit> onCancelEdit) {
        this.onDeleteClick = onDeleteClick;
        this.onEditStart = onEditStart;
        this.onConfirmEdit = onConfirmEdit;
        this.onCancelEdit = onCancelEdit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        ItemAiNoteKeyPointBinding binding = ItemAiNoteKeyPointBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Passing this adapter lets a row's own click listener change selectedId and trigger a
        // redraw.
        return new KeyPointViewHolder(binding, this.onDeleteClick, this.onEditStart, this.onConfirmEdit, this.onCancelEdit, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        KeyPointViewHolder holder = (KeyPointViewHolder) viewholder;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // The edit flag boxes the item's id and compares it with equals; e.g. selectedId 7 puts
        // only the row with id 7 in edit mode, and a null selectedId puts none in it.
        holder.bind((AiNoteKeyPoint) this.keyPoints.get(position), (Long.valueOf(((AiNoteKeyPoint) this.keyPoints.get(position)).getId()).equals(this.selectedId)));
    }

    @Override
    public int getItemCount() {
        return this.keyPoints.size();
    }

    /**
     * Recycled rows keep whatever layout and listeners their last bind set, so bind resets
     * visibility and listeners in both branches.
     */
    public static final class KeyPointViewHolder extends RecyclerView.ViewHolder {
        public final ItemAiNoteKeyPointBinding binding;
        public final kotlin.jvm.functions.Function1<AiNoteKeyPoint, kotlin.Unit> onDeleteClick;
        public final kotlin.jvm.functions.Function1<EditText, kotlin.Unit> onEditStart;
        public final kotlin.jvm.functions.Function2<AiNoteKeyPoint, String, kotlin.Unit> onConfirmEdit;
        public final kotlin.jvm.functions.Function0<kotlin.Unit> onCancelEdit;
        public final KeyPointAdapter adapter;

        public KeyPointViewHolder(ItemAiNoteKeyPointBinding binding, kotlin.jvm.functions.Function1<? super AiNoteKeyPoint, kotlin.Unit> onDeleteClick, kotlin.jvm.functions.Function1<? super EditText, kotlin.Unit> onEditStart, kotlin.jvm.functions.Function2<? super AiNoteKeyPoint, ? super String, kotlin.Unit> onConfirmEdit, kotlin.jvm.functions.Function0<kotlin.Unit> onCancelEdit, KeyPointAdapter adapter) {
            super(binding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDeleteClick, "onDeleteClick");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onEditStart, "onEditStart");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onConfirmEdit, "onConfirmEdit");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCancelEdit, "onCancelEdit");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.binding = binding;
            this.onDeleteClick = (kotlin.jvm.functions.Function1<AiNoteKeyPoint, kotlin.Unit>) onDeleteClick;
            this.onEditStart = (kotlin.jvm.functions.Function1<EditText, kotlin.Unit>) onEditStart;
            this.onConfirmEdit = (kotlin.jvm.functions.Function2<AiNoteKeyPoint, String, kotlin.Unit>) onConfirmEdit;
            this.onCancelEdit = onCancelEdit;
            this.adapter = adapter;
        }

        /**
         * @param isSelected whether the key point is shown in edit mode
         */
        public final void bind(AiNoteKeyPoint item, boolean isSelected) {
            ItemAiNoteKeyPointBinding binding = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            // Edit mode hides the display layout and fills the editor with the current text.
            if (isSelected) {
                binding.layoutDisplay.setVisibility(View.GONE);
                binding.layoutEdit.setVisibility(View.VISIBLE);
                binding.etKeyPointEdit.setText(item.getText());
                // Puts the caret after the last character, e.g. index 5 for a five-character key
                // point.
                binding.etKeyPointEdit.setSelection(item.getText().length());
                binding.etKeyPointEdit.requestFocus();
                EditText etKeyPointEdit = binding.etKeyPointEdit;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(etKeyPointEdit, "etKeyPointEdit");
                // The owner gets the EditText only after focus has been requested on it.
                this.onEditStart.invoke(etKeyPointEdit);

                // New listeners on every bind capture this item rather than one the recycled view
                // showed before.
                binding.ivConfirm.setOnClickListener(new KeyPointClickListener(this, item));

                binding.etKeyPointEdit.setOnEditorActionListener(new KeyPointEditorActionListener(this, item));
                return;
            }

            // Both visibilities are set again because this view may last have been bound in edit
            // mode.
            binding.layoutDisplay.setVisibility(View.VISIBLE);
            binding.layoutEdit.setVisibility(View.GONE);
            binding.tvKeyPoint.setText(item.getText());

            // Tapping the text selects the key point for editing
            binding.layoutDisplay.setOnClickListener(new KeyPointSelectListener(this, item));

            binding.ivDelete.setOnClickListener(new KeyPointDeleteListener(this, item));
        }
    }

}
