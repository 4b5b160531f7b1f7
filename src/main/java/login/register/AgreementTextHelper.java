/*
 * Builds the sign-up agreement line and styles a checkbox and an input's error state.
 * setAgreementText turns a string resource into a SpannableString: it narrows the title brackets,
 * and it makes each of the two agreement titles a tappable span that opens the protocol route with
 * its own html_type extra. The TextView then needs LinkMovementMethod for those taps to reach the
 * spans. showErrorState switches an error label and an input background together from one message
 * string.
 */
package login.register;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ScaleXSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selbedex.crabapple.R;


import java.util.LinkedList;
import androidx.core.content.ContextCompat;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import com.therouter.router.Navigator;

public final class AgreementTextHelper {
    public static void setCheckBoxIcon(boolean selected, Context context, CheckBox checkBox) {
        // Picks the checked or unchecked mipmap and draws it as the left compound drawable at its
        // intrinsic size.
        int i = selected ? R.mipmap.public_choose : R.mipmap.login_unchoose;
        checkBox.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, i), null, null, null);
    }

    public static void setAgreementText(TextView textView, Context context) {
        String string = context.getString(R.string.agree_user_agreement);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        int userAgreementStart = string.indexOf("《海棠智家用户协议》");
        int privacyStart = string.indexOf("《海棠智家隐私协议》");
        // If either title is absent from the resource text, the method returns before touching the
        // TextView, so the view keeps its earlier text.
        if (userAgreementStart == -1 || privacyStart == -1) {
            return;
        }

        SpannableString spannableString = new SpannableString(string);

        // Narrow the title brackets so they take less horizontal space
        for (String bracket : ArraysKt.asList(new String[]{"《", "》"})) {
            int bracketIndex = string.indexOf(bracket);
            while (bracketIndex != -1) {
                int end = bracketIndex + 1;
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                // does not inherit the span; each bracket is squeezed to 70% of its width.
                spannableString.setSpan(new ScaleXSpan(0.7f), bracketIndex, end, 33);

                // Declared inside the loop so that each bracket gets its own span object; setting
                // one span instance on a second range would move it rather than add it.
                class LetterSpacingStyle extends CharacterStyle implements UpdateAppearance {
                    private final float letterSpacing = -0.35f;

                    @Override
                    public final void updateDrawState(TextPaint textPaint) {
                        Intrinsics.checkNotNullParameter(textPaint, "paint");
                        textPaint.setLetterSpacing(this.letterSpacing);
                    }
                }

                spannableString.setSpan(new LetterSpacingStyle(), bracketIndex, end, 33);
                // Searching from end, one past the bracket just styled, finds the next occurrence;
                // when none remains, indexOf returns -1 and the loop ends.
                bracketIndex = string.indexOf(bracket, end);
            }
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Both clickable spans open the same route and differ only in the html_type extra,
                // which here selects the user protocol.
                Navigator routeBuilder = new Navigator("/user/protocol");
                routeBuilder.getExtras().putString("html_type", "user_protocol");
                routeBuilder.navigation(context);
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // Calling super first applies the default link styling, which the next lines then
                // replace with a fixed color, no underline and fake bold.
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#343965"));
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(true);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                Navigator routeBuilder = new Navigator("/user/protocol");
                // The same route as the first span, with html_type set to the privacy page
                // instead.
                routeBuilder.getExtras().putString("html_type", "privacy");
                routeBuilder.navigation(context);
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#343965"));
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(true);
            }
        };

        // Each agreement title, brackets included, is 10 characters long
        spannableString.setSpan(clickableSpan, userAgreementStart, userAgreementStart + 10, 33);
        // These spans are added after the bracket spans, so the bracket characters at each title's
        // edges carry both the narrowing and the link styling.
        spannableString.setSpan(clickableSpan2, privacyStart, privacyStart + 10, 33);

        textView.getPaint().setSubpixelText(false);
        // The paint's own letter spacing is reset to zero, so only the bracket spans change
        // spacing.
        textView.getPaint().setLetterSpacing(0.0f);
        textView.setText(spannableString);
        // Without LinkMovementMethod, tapping the text never calls ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Zero is a transparent highlight, so tapping a title paints no background behind it.
        textView.setHighlightColor(0);
    }

    public static void showErrorState(Context context, TextView textView, EditText editText, String errorMessage,
            int normalBackgroundRes, int errorBackgroundRes) {
        // An empty message, which ValidationResult.getMessage() returns for a valid input, hides
        // the label and restores the normal background. Any non-empty message shows the label and
        // switches the input to the error background.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        textView.setText(errorMessage);
        textView.setVisibility(errorMessage.length() == 0 ? View.GONE : View.VISIBLE);

        int backgroundRes = errorMessage.length() == 0 ? normalBackgroundRes : errorBackgroundRes;
        editText.setBackground(ContextCompat.getDrawable(context, backgroundRes));
    }
}
