/*
 * Handles the result of a language-list request by opening a language popup on the
 * simultaneous-translator fragment. On error, it hides loading and shows the error message as a
 * toast if the fragment is added. On success, it drops the excluded code and shows a toast when
 * nothing remains. Otherwise it shows the fragment's LanguagePopupMenu at the anchor, creating it
 * on first use and keeping it in the fragment's loadingDialog field. The popup also receives the
 * normalized current value, a disabled-code set, the gravity and the onSelected callback.
 */
package app.callbacks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.ai.LanguageMapper;
import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.ai.model.TransLangItem;
import ai.session.LanguagePopupMenu;

import java.util.Objects;

public final class LanguageLoadCallback implements ResultCallback<java.util.List<TransLangItem>> {
    public final AiTranslatorSimultaneousFragment fragment;
    /**
     * The code removed from the list before display; null or empty keeps every item.
     */
    public final String excludeCode;
    /**
     * Passed with the unfiltered list to codesExcludingSource to build the disabled-code set.
     */
    public final String selectedCode;
    public final View anchorView;
    public final kotlin.jvm.functions.Function0<String> currentLanguageProvider;
    public final kotlin.jvm.functions.Function1<TransLangItem, kotlin.Unit> onSelected;

    public LanguageLoadCallback(AiTranslatorSimultaneousFragment fragment, String excludeCode, String selectedCode, TextView anchorView, kotlin.jvm.functions.Function0<String> currentLanguageProvider, kotlin.jvm.functions.Function1<TransLangItem, kotlin.Unit> onSelected) {
        this.fragment = fragment;
        this.excludeCode = excludeCode;
        this.selectedCode = selectedCode;
        this.anchorView = anchorView;
        this.currentLanguageProvider = currentLanguageProvider;
        // Only this constructor assigns gravity, so it is Gravity.START for every instance and is
        // used only as the popup.show argument.
        this.gravity = Gravity.START;
        this.onSelected = onSelected;
    }

    public final int gravity;

    @Override public final void onError(int code, String errorMsg) {
        AiTranslatorSimultaneousFragment f = fragment;
        f.hideLoading();
        if (f.isAdded()) {
            f.showToast(errorMsg);
        }
    }
    @Override public final void onSuccess(java.util.List<TransLangItem> data) {
        java.util.List list = (java.util.List) data;
        AiTranslatorSimultaneousFragment f = fragment;
        f.hideLoading();
        // Nothing is shown if the popup kept in loadingDialog is already showing, so a second
        // result does not reopen it.
        if (f.isAdded() && !(f.loadingDialog != null && f.loadingDialog.isShowing())) {
            String excludeCode = this.excludeCode;
            java.util.List filtered;
            if (excludeCode == null || excludeCode.length() == 0) {
                filtered = list;
            } else {
                java.util.ArrayList filtered2 = new java.util.ArrayList();
                java.util.Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    TransLangItem item = (TransLangItem) element;
                    String code = item.getCode();
                    // Objects.equals also handles items with a null code, which stay in the list.
                    // For example, codes zh, en and ja with excludeCode "en" leave zh and ja.
                    if (!Objects.equals(code, excludeCode)) {
                        filtered2.add(element);
                    }
                }
                filtered = filtered2;
            }
            if (filtered.isEmpty()) {
                f.showToast("暂无可选语言");
            } else {
                String selectedCode = this.selectedCode;
                // Built from the full list, not the filtered one.
                java.util.Set disabledCodes = LanguagePopupMenu.LanguageFilter.codesExcludingSource(selectedCode, list);
                if (f.loadingDialog == null) {
                    Context context = f.requireContext();
                    f.loadingDialog = new LanguagePopupMenu(context);
                }
                LanguagePopupMenu popup = f.loadingDialog;
                if (popup != null) {
                    View anchor = anchorView;
                    int gravity = this.gravity;
                    kotlin.jvm.functions.Function0 currentProvider = currentLanguageProvider;
                    // The provider's current value goes through LanguageMapper.normalizeCode
                    // before being passed to show.
                    String currentName = (String) currentProvider.invoke();
                    popup.show(anchor, filtered, LanguageMapper.normalizeCode(currentName), gravity, disabledCodes, onSelected);
                }
            }
        }
    }
}
