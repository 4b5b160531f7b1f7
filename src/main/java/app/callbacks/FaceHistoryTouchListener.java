/*
 * Ends inline title editing in the face history list when the user presses anywhere outside the
 * title area of the row being edited. On ACTION_DOWN, and only while the view model holds an
 * editing history id, it scans the RecyclerView's attached children for the holder whose sessionId
 * matches the adapter's editingSessionId. It then takes that row's layout_title view and asks the
 * adapter whether the touch falls inside it. If it does not, the fragment's finishEditing is
 * called. The touch is never consumed, so the list still scrolls and takes clicks as usual.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorFaceBinding;

import app.ai.ui.FaceHistoryAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FaceHistoryTouchListener implements View.OnTouchListener {

    public final AiTranslatorFaceFragment fragment;

    public FaceHistoryTouchListener(AiTranslatorFaceFragment aiTranslatorFaceFragment) {
        this.fragment = aiTranslatorFaceFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        AiTranslatorFaceFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && fragment.getViewModel().getEditingHistoryId().getValue() != null) {
            FaceHistoryAdapter faceHistoryAdapter = fragment.faceHistoryAdapter;
            // The adapter is a late-initialised Kotlin property, so a touch that arrives before it
            // is set throws.
            if (faceHistoryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("faceHistoryAdapter");
                throw null;
            }
            boolean touchInsideTitle = false;
            RecyclerView recyclerView = ((FragmentAiTranslatorFaceBinding) fragment.getBinding()).rvFaceHistory;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvFaceHistory");
            String editingSessionId = faceHistoryAdapter.editingSessionId;
            View childAt = null;
            // A null editingSessionId in the adapter skips the scan, leaving touchInsideTitle
            // false, so editing ends on any press.
            if (editingSessionId != null) {
                int i = 0;
                int childCount = recyclerView.getChildCount();
                while (true) {
                    // Only attached children are scanned; if the edited row has scrolled off
                    // screen, childAt stays null and editing ends.
                    if (i >= childCount) {
                        break;
                    }
                    View childAt2 = recyclerView.getChildAt(i);
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt2);
                    if ((childViewHolder instanceof FaceHistoryAdapter.FaceHistoryViewHolder) && Intrinsics.areEqual(((FaceHistoryAdapter.FaceHistoryViewHolder) childViewHolder).sessionId, editingSessionId)) {
                        childAt = childAt2;
                        break;
                    }
                    i++;
                }
                // childAt is reused to hold the title layout; a row without layout_title is
                // treated as a touch outside.
                if (childAt != null && (childAt = childAt.findViewById(R.id.layout_title)) != null) {
                    touchInsideTitle = faceHistoryAdapter.isTouchInside(childAt, motionEvent);
                }
            }
            if (!touchInsideTitle) {
                fragment.finishEditing();
            }
        }
        return false;
    }
}
