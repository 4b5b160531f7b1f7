/*
 * Receives the fetched list of translation languages and, if the face translator fragment is still
 * added and its language popup is not already showing, opens that popup at the anchor view. The
 * list first loses the entry matching excludedCode, the popup is created lazily and stored on the
 * fragment through setDictRequest, and the code from currentCode is mapped with LanguageMapper
 * before the popup uses it as the current choice. Both outcomes hide the loading indicator before
 * any other step.
 */
package app.callbacks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.ai.LanguageMapper;
import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.ai.model.TransLangItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.login.network.ResultCallback;
import ai.session.LanguagePopupMenu;

public final class FaceLanguagePickerCallback implements ResultCallback<List<TransLangItem>> {
    public final AiTranslatorFaceFragment fragment;
    /**
     * Code removed from the shown list; null or empty keeps every item.
     */
    public final String excludedCode;
    /**
     * Passed with the full list to codesExcludingSource to build the set of codes the popup marks.
     */
    public final String markedCode;
    public final View anchor;
    /**
     * Invoked only when the popup is shown, so it yields the current language at that moment, not
     * at construction.
     */
    public final Function0<String> currentCode;
    public final int gravity;
    public final Function1<TransLangItem, Unit> onSelected;

    public FaceLanguagePickerCallback(AiTranslatorFaceFragment aiTranslatorFaceFragment, String excludedCode, String markedCode, TextView anchor, Function0 currentCode, Function1 onSelected) {
        fragment = aiTranslatorFaceFragment;
        this.excludedCode = excludedCode;
        this.markedCode = markedCode;
        this.anchor = anchor;
        this.currentCode = currentCode;
        gravity = Gravity.START;
        this.onSelected = onSelected;
    }

    @Override
    public final void onError(int code, String message) {
        AiTranslatorFaceFragment fragment = this.fragment;
        fragment.hideLoading();
        if (fragment.isAdded()) {
            fragment.showToast(message);
        }
    }

    @Override
    public final void onSuccess(List<TransLangItem> obj) {
        List list = (List) obj;
        AiTranslatorFaceFragment fragment = this.fragment;
        fragment.hideLoading();
        if (fragment.isAdded()) {
            LanguagePopupMenu popup = fragment.getDictRequest();
            // A result that arrives while the popup is already open is dropped instead of opening
            // a second one.
            if (!(popup != null && popup.isShowing())) {
                String excluded = this.excludedCode;
                List shownList;
                if (excluded == null || excluded.length() == 0) {
                    shownList = list;
                } else {
                    ArrayList<Object> filtered = new ArrayList<>();
                    for (Object item : list) {
                        // areEqual is null-safe, so an item with a null code is kept. Example:
                        // codes [en, zh, ja] with excluded zh give [en, ja].
                        if (!Intrinsics.areEqual(((TransLangItem) item).getCode(), excluded)) {
                            filtered.add(item);
                        }
                    }
                    shownList = filtered;
                }
                // If filtering removed every item, for example when the list held only the
                // excluded code, a toast is shown and no popup opens.
                if (shownList.isEmpty()) {
                    fragment.showToast("\u6682\u65e0\u53ef\u9009\u8bed\u8a00");
                } else {
                    // Built from the unfiltered list
                    Set markedCodes = LanguagePopupMenu.LanguageFilter.codesExcludingSource(markedCode, list);
                    if (fragment.getDictRequest() == null) {
                        Context context = fragment.requireContext();
                        fragment.setDictRequest(new LanguagePopupMenu(context));
                    }
                    LanguagePopupMenu languagePopup = fragment.getDictRequest();
                    if (languagePopup != null) {
                        languagePopup.show(anchor, shownList, LanguageMapper.toLanguageCode(currentCode.invoke()), gravity, markedCodes, onSelected);
                    }
                }
            }
        }
    }
}
