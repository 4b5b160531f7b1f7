/*
 * Receives the fetched translation language list for the text translator and, if the fragment is
 * still added and its popup is not already open, shows the language popup at the anchor. Unlike
 * the face picker, it replaces the received list with the filtered copy, passes the current code
 * to the popup without mapping, and marks no codes, giving an empty set.
 */
package app.callbacks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.ai.model.TransLangItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.login.network.ResultCallback;
import ai.session.LanguagePopupMenu;

public final class TextLanguagePickerCallback implements ResultCallback<List<TransLangItem>> {
    public final AiTranslatorTextFragment fragment;
    public final String excludedCode;
    public final View anchor;
    public final Function0<String> currentCode;
    public final int gravity;
    public final Function1<TransLangItem, Unit> onSelected;

    public TextLanguagePickerCallback(AiTranslatorTextFragment aiTranslatorTextFragment, String excludedCode, TextView anchor, Function0 currentCode, Function1 onSelected) {
        fragment = aiTranslatorTextFragment;
        this.excludedCode = excludedCode;
        this.anchor = anchor;
        this.currentCode = currentCode;
        gravity = Gravity.START;
        this.onSelected = onSelected;
    }

    @Override
    public final void onError(int code, String message) {
        AiTranslatorTextFragment fragment = this.fragment;
        // Loading is hidden before the isAdded check, so the indicator is cleared even after the
        // fragment has left; the toast is shown only while the fragment is attached.
        fragment.hideLoading();
        if (fragment.isAdded()) {
            fragment.showToast(message);
        }
    }

    @Override
    public final void onSuccess(List<TransLangItem> obj) {
        List list = (List) obj;
        AiTranslatorTextFragment fragment = this.fragment;
        fragment.hideLoading();
        if (fragment.isAdded()) {
            LanguagePopupMenu popup = fragment.langPopupMenuHelper;
            // A result that arrives while the popup is already open is ignored.
            if (!(popup != null && popup.isShowing())) {
                String excluded = this.excludedCode;
                if (!(excluded == null || excluded.length() == 0)) {
                    ArrayList<Object> filtered = new ArrayList<>();
                    for (Object item : list) {
                        if (!Intrinsics.areEqual(((TransLangItem) item).getCode(), excluded)) {
                            filtered.add(item);
                        }
                    }
                    // list now refers to the filtered copy, so the empty check and the popup both
                    // see the filtered items; for example [en, fr] with excluded en leaves [fr].
                    list = filtered;
                }
                if (list.isEmpty()) {
                    fragment.showToast("\u6682\u65e0\u53ef\u9009\u8bed\u8a00");
                } else {
                    // The popup is built once and kept on langPopupMenuHelper, so later results
                    // reuse the same instance.
                    if (fragment.langPopupMenuHelper == null) {
                        Context context = fragment.requireContext();
                        fragment.langPopupMenuHelper = new LanguagePopupMenu(context);
                    }
                    LanguagePopupMenu languagePopup = fragment.langPopupMenuHelper;
                    if (languagePopup != null) {
                        languagePopup.show(anchor, list, currentCode.invoke(), gravity, EmptySet.INSTANCE, onSelected);
                    }
                }
            }
        }
    }
}
