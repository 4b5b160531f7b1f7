/*
 * Switches the feedback contact field between the raw stored value while it has focus and a masked
 * display once focus leaves. On blur the trimmed text is saved into the fragment's contactInfo
 * before masking, so that field keeps the unmasked text that regaining focus restores.
 */
package app.mine;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selbedex.crabapple.mine.fragment.FeedbackFragment;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** FeedbackFragment 联系信息输入框焦点变化监听：失焦校验 11 位手机号并脱敏展示。 */
public final class ContactInfoFocusListener implements View.OnFocusChangeListener {
    public final FeedbackFragment fragment;

    public ContactInfoFocusListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FeedbackFragment feedbackFragment = this.fragment;
        Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
        if (hasFocus) {
            // Putting back the stored raw value undoes the mask, and the cursor is then placed at
            // the end of the text.
            feedbackFragment.getBinding().etContactInfo.setText(feedbackFragment.contactInfo);
            EditText editText = feedbackFragment.getBinding().etContactInfo;
            CharSequence text = feedbackFragment.getBinding().etContactInfo.getText();
            editText.setSelection(text != null ? text.length() : 0);
            return;
        }
        Editable text2 = feedbackFragment.getBinding().etContactInfo.getText();
        String obj;
        String contactInfo;
        // Null text falls back to an empty string, so contactInfo is never null after a blur.
        if (text2 == null || (obj = text2.toString()) == null || (contactInfo = StringsKt.trim(obj).toString()) == null) {
            contactInfo = "";
        }
        feedbackFragment.contactInfo = contactInfo;
        TextView textView = feedbackFragment.getBinding().etContactInfo;
        String displayText = "";
        if (contactInfo.length() > 0) {
            boolean isMatch = false;
            if (contactInfo.length() != 0) {
                Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                isMatch = pattern.matcher(contactInfo).matches();
            }
            // Example: 13812345678 matches the pattern and becomes 138****5678, because characters
            // 3 to 6 are replaced; a value that does not match, such as an email address, is shown
            // unchanged.
            displayText = isMatch && contactInfo.length() >= 11 ? StringsKt.replaceRange(contactInfo, 3, 7, "****").toString() : contactInfo;
        }
        textView.setText(displayText);
    }
}
