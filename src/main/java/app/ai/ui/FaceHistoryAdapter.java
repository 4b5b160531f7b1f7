/*
 * Pages face history items into a RecyclerView. Each row shows a language pair, a meta line and
 * content, and can switch to inline editing of that content. Two session id fields,
 * selectedSessionId and editingSessionId, are compared with each item in onBindViewHolder: a match
 * picks the highlighted background or swaps the TextView for an EditText. Row listeners are
 * rebuilt on every bind around the item then bound. Edits end through the holder's commitEdit,
 * which raises ignoreFocusChange, hides the keyboard, hands the text on and posts CallbackRunnable
 * action 0 to lower the flag again.
 */
package app.ai.ui;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagingDataAdapter;
import app.callbacks.FaceHistoryEditAction;
import app.callbacks.FaceHistoryItemAction;
import app.callbacks.FaceHistoryOpenDetail;
import app.callbacks.FaceHistoryTitleUpdate;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.model.FaceHistoryItem;
import com.selbedex.crabapple.databinding.ItemAiTranslatorFaceHistoryBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.touch.TouchAreaUtils;

public final class FaceHistoryAdapter extends PagingDataAdapter<FaceHistoryItem, RecyclerView.ViewHolder> {

    /**
     * Set once by the constructor; each listener object passed in is stored as a Kotlin function
     * type, so it must implement the matching Function1 or Function2.
     */
    public final Function1<FaceHistoryItem, Unit> openDetailAction;
    public final Function1<FaceHistoryItem, Unit> editAction;
    public final Function2<FaceHistoryItem, String, Unit> titleUpdateAction;
    public final Function1<FaceHistoryItem, Unit> itemAction;

    public String selectedSessionId;
    /**
     * Same matching rule as selectedSessionId, but a match puts that row into edit mode on its
     * next bind.
     */
    public String editingSessionId;

    public FaceHistoryAdapter(FaceHistoryOpenDetail faceHistoryOpenDetail, FaceHistoryEditAction faceHistoryEditAction, FaceHistoryTitleUpdate faceHistoryTitleUpdate, FaceHistoryItemAction faceHistoryItemAction) {
        // InterfaceCast tells the paging differ which old and new items are the same row and
        // whether that row must be rebound.
        super(new InterfaceCast());
        this.openDetailAction = faceHistoryOpenDetail;
        this.editAction = faceHistoryEditAction;
        this.titleUpdateAction = faceHistoryTitleUpdate;
        this.itemAction = faceHistoryItemAction;
    }

    /** Run each time the history pages update (the fragment's action scrolls to the top once). */
    public kotlin.jvm.functions.Function0<?> scrollAction;

    public final void setScrollAction(kotlin.jvm.functions.Function0<?> action) {
        this.scrollAction = action;
        // The listener returns Unit.INSTANCE because the paging listener is a Kotlin function; the
        // value returned by the action is ignored.
        addOnPagesUpdatedListener(() -> {
            action.invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * Delegates unchanged to isTouchInside.
     */
    public final boolean isTouchInView(View view, MotionEvent motionEvent) {
        return isTouchInside(view, motionEvent);
    }

    // True when the raw touch position lies inside the view's visible area on screen.
    public final boolean isTouchInside(View view, MotionEvent motionEvent) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible on screen, so no
        // touch can count as inside it.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Raw coordinates are screen-relative, the same space as the global rect; the casts
        // truncate, so a rawX of 120.7 is tested as 120.
        return rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FaceHistoryViewHolder faceHistoryViewHolder = (FaceHistoryViewHolder) viewHolder;
        FaceHistoryItem item = (FaceHistoryItem) getItem(position);
        // PagingDataAdapter can return null for a slot that is not loaded yet; such a holder keeps
        // whatever it showed before.
        if (item != null) {
            faceHistoryViewHolder.item = item;
            String sessionId = item.getSessionId();
            // The holder stores "" for a missing id, but the selection and edit checks below read
            // the raw id, so an item without an id is never selected or edited.
            if (sessionId == null) {
                sessionId = "";
            }
            faceHistoryViewHolder.sessionId = sessionId;
            ItemAiTranslatorFaceHistoryBinding itemAiTranslatorFaceHistoryBinding = faceHistoryViewHolder.binding;
            FaceHistoryAdapter faceHistoryAdapter = FaceHistoryAdapter.this;
            itemAiTranslatorFaceHistoryBinding.tvLangPair.setText(item.getLangPair());
            itemAiTranslatorFaceHistoryBinding.tvMeta.setText(item.getMeta());
            // Example: selectedSessionId "s1" and an item with id "s1" gets the selected drawable;
            // every other item gets the plain rounded background.
            boolean isSelected = item.getSessionId() != null && Intrinsics.areEqual(item.getSessionId(), faceHistoryAdapter.selectedSessionId);
            View view = itemAiTranslatorFaceHistoryBinding.getRoot();
            int backgroundRes = isSelected ? R.drawable.bg_ai_translator_face_history_selected : R.drawable.rounded_corner_white_radius_16;
            view.setBackgroundResource(backgroundRes);
            boolean isEditing = item.getSessionId() != null && Intrinsics.areEqual(item.getSessionId(), faceHistoryAdapter.editingSessionId);
            String content = item.getContent();
            TextView textView = itemAiTranslatorFaceHistoryBinding.tvContent;
            EditText editText = itemAiTranslatorFaceHistoryBinding.etContent;
            ImageView imageView = itemAiTranslatorFaceHistoryBinding.ivEdit;
            // Built fresh on each bind so the listeners below capture the item this holder shows
            // now, not one from an earlier bind.
            EditToggleAction editToggleAction = new EditToggleAction(faceHistoryAdapter, item);
            FaceTitleLambda titleConfirmAction = new FaceTitleLambda(faceHistoryAdapter, item);
            FaceHistorySessionCheck faceHistorySessionCheck = new FaceHistorySessionCheck(faceHistoryAdapter, item);
            // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the text view and the edit
            // field is shown.
            textView.setVisibility(!isEditing ? 0 : 8);
            editText.setVisibility(isEditing ? 0 : 8);
            // The edit icon tint depends only on whether this row is in edit mode.
            imageView.setImageTintList(ColorStateList.valueOf(isEditing ? -11967500 : -13354651));
            if (isEditing) {
                editText.setText(content);
                // Runs later on the UI thread, after this bind has returned, with the edit field
                // it was given.
                editText.post(new EditTextRunnable(0, editText));
            } else {
                textView.setText(content);
            }
            // Listeners are set to null outside edit mode so a recycled holder drops the handlers
            // of the row it showed before.
            editText.setOnEditorActionListener(isEditing ? new EditorActionListener(new TitleEditorActionLambda(faceHistoryViewHolder, editText, titleConfirmAction)) : null);
            editText.setOnFocusChangeListener(isEditing ? new FocusChangeListener(new EditFocusLambda(faceHistoryViewHolder, faceHistorySessionCheck, editText, titleConfirmAction)) : null);
            TouchAreaUtils.expandTouchArea(imageView, 10, 10);
            // Receives the edit state as it was at bind time; a change to editingSessionId reaches
            // this listener only when the row is bound again.
            imageView.setOnClickListener(new ClickThrottler(isEditing, faceHistoryViewHolder, editText, titleConfirmAction, editToggleAction));
            itemAiTranslatorFaceHistoryBinding.getRoot().setOnClickListener(new ItemClickAction(faceHistoryAdapter, item));
            View deleteView = itemAiTranslatorFaceHistoryBinding.ivDelete;
            TouchAreaUtils.expandTouchArea(deleteView, 10, 10);
            // Row clicks and delete clicks each get their own action object holding this adapter
            // and the bound item.
            deleteView.setOnClickListener(new DeleteClickAction(faceHistoryAdapter, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView adds the row view itself.
        ItemAiTranslatorFaceHistoryBinding binding = ItemAiTranslatorFaceHistoryBinding.inflate(inflater, viewGroup, false);
        return new FaceHistoryViewHolder(binding);
    }

    /**
     * The raw ItemCallback takes Objects, so each method casts to FaceHistoryItem; any other type
     * in the data would throw.
     */
    public static final class InterfaceCast extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
        // Same content: the items are equal as a whole.
        @Override
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            FaceHistoryItem oldItem = (FaceHistoryItem) oldObject;
            FaceHistoryItem newItem = (FaceHistoryItem) newObject;
            // Intrinsics.areEqual calls equals, so what counts as changed content follows
            // FaceHistoryItem's equals.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        // Same item: the session ids match.
        @Override
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            FaceHistoryItem oldItem = (FaceHistoryItem) oldObject;
            FaceHistoryItem newItem = (FaceHistoryItem) newObject;
            // Two items that both have a null session id also count as the same item, since
            // areEqual(null, null) is true.
            return Intrinsics.areEqual(oldItem.getSessionId(), newItem.getSessionId());
        }
    }

    /**
     * An inner class, so each holder can reach its adapter through getAdapter.
     */
    public final class FaceHistoryViewHolder extends RecyclerView.ViewHolder {

        public final ItemAiTranslatorFaceHistoryBinding binding;
        public FaceHistoryItem item;
        // Set while an edit is being committed, cleared again by a posted runnable.
        public boolean ignoreFocusChange;
        public String sessionId;

        public FaceHistoryViewHolder(ItemAiTranslatorFaceHistoryBinding itemAiTranslatorFaceHistoryBinding) {
            super(itemAiTranslatorFaceHistoryBinding.getRoot());
            this.binding = itemAiTranslatorFaceHistoryBinding;
            // Placeholder id until the first bind of a loaded item replaces it.
            this.sessionId = "-1";
        }

        public final FaceHistoryAdapter getAdapter() {
            return FaceHistoryAdapter.this;
        }

        /**
         * Delegates unchanged to commitEdit.
         */
        public final void finishEditing(EditText editText, Function1<? super String, Unit> onCommit) {
            commitEdit(editText, onCommit);
        }

        // Ends editing: drops focus, hides the keyboard and hands the entered text on.
        public final void commitEdit(EditText editText, Function1<? super String, Unit> onCommit) {
            // Raised before clearFocus, because clearing focus fires the focus-change listener set
            // in onBindViewHolder, which receives this holder.
            this.ignoreFocusChange = true;
            editText.clearFocus();
            ItemAiTranslatorFaceHistoryBinding itemAiTranslatorFaceHistoryBinding = this.binding;
            // getSystemService can return null; then hiding the keyboard is skipped and the commit
            // still goes on.
            InputMethodManager inputMethodManager = ContextCompat.getSystemService(itemAiTranslatorFaceHistoryBinding.getRoot().getContext(), InputMethodManager.class);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            // The flag is lowered only on a later pass of the UI thread, after the focus change
            // caused by this commit has been handled.
            itemAiTranslatorFaceHistoryBinding.getRoot().post(new CallbackRunnable(0, this));
            // The entered text is handed on last, after focus is gone and the keyboard is hidden,
            // but before the posted runnable lowers the flag.
            onCommit.invoke(editText.getText().toString());
        }
    }
}
