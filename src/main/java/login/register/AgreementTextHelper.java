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

import intrinsics.n_2;

import java.util.LinkedList;

import me.u_2;

import qd.o_2;

public final class AgreementTextHelper {
    /**
     * Sets the selected or unselected icon as the box's left drawable.
     */
    public static void setCheckBoxIcon(boolean selected, Context context, CheckBox checkBox) {
        int i = selected ? R.mipmap.public_choose : R.mipmap.login_unchoose;
        Object obj = c0.a_2.a;
        checkBox.setCompoundDrawablesWithIntrinsicBounds(c0.a_2.c_2.b(context, i), null, null, null);
    }

    public static void setAgreementText(TextView textView, Context context) {
        String string = context.getString(R.string.agree_user_agreement);
        n_2.f(string, "getString(...)");

        int userAgreementStart = u_2.B(string, "《海棠智家用户协议》", 0, false, 6);
        int privacyStart = u_2.B(string, "《海棠智家隐私协议》", 0, false, 6);
        // If either title is missing from the string, the TextView is left unchanged.
        if (userAgreementStart == -1 || privacyStart == -1) {
            return;
        }

        SpannableString spannableString = new SpannableString(string);

        // Narrow the title brackets so they take less horizontal space
        for (String bracket : (Iterable<String>) o_2.f(new String[]{"《", "》"})) {
            int bracketIndex = u_2.B(string, bracket, 0, false, 6);
            while (bracketIndex != -1) {
                int end = bracketIndex + 1;
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at the edges does not join the
                // span.
                spannableString.setSpan(new ScaleXSpan(0.7f), bracketIndex, end, 33);

                class LetterSpacingStyle extends CharacterStyle implements UpdateAppearance {
                    /**
                     * Negative spacing, in ems, pulls the bracket's neighbours closer.
                     */
                    private final float letterSpacing = -0.35f;

                    @Override
                    public final void updateDrawState(TextPaint textPaint) {
                        n_2.g(textPaint, "paint");
                        textPaint.setLetterSpacing(this.letterSpacing);
                    }
                }

                spannableString.setSpan(new LetterSpacingStyle(), bracketIndex, end, 33);
                // The search resumes after this bracket, so each occurrence is styled once.
                bracketIndex = u_2.B(string, bracket, end, false, 4);
            }
        }

        // Opens the protocol route with html_type user_protocol; the privacy span below passes
        // "privacy".
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public final void onClick(View view) {
                n_2.g(view, "view");
                LinkedList<kc.a_2> linkedList = cc.d_2.a_5;
                gc.d_2 routeBuilder = new gc.d_2("/user/protocol");
                routeBuilder.c.putString("html_type", "user_protocol");
                gc.d_2.h(routeBuilder, context, 2);
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                n_2.g(textPaint, "ds");
                // Applied after super, so the fixed colour, missing underline and bold text
                // replace the default link look.
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#343965"));
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(true);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public final void onClick(View view) {
                n_2.g(view, "view");
                LinkedList<kc.a_2> linkedList = cc.d_2.a_5;
                gc.d_2 routeBuilder = new gc.d_2("/user/protocol");
                routeBuilder.c.putString("html_type", "privacy");
                gc.d_2.h(routeBuilder, context, 2);
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                n_2.g(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#343965"));
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(true);
            }
        };

        // Each agreement title, brackets included, is 10 characters long
        spannableString.setSpan(clickableSpan, userAgreementStart, userAgreementStart + 10, 33);
        // Same fixed length. Update both lengths whenever the title text in the resource string
        // changes.
        spannableString.setSpan(clickableSpan2, privacyStart, privacyStart + 10, 33);

        textView.getPaint().setSubpixelText(false);
        // Base spacing is reset, so only the bracket spans alter spacing.
        textView.getPaint().setLetterSpacing(0.0f);
        textView.setText(spannableString);
        // LinkMovementMethod delivers taps to the ClickableSpans. A highlight colour of 0 hides
        // the pressed background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
    }

    public static void showErrorState(Context context, TextView textView, EditText editText, String errorMessage,
            int normalBackgroundRes, int errorBackgroundRes) {
        n_2.g(errorMessage, "errorMessage");
        textView.setText(errorMessage);
        // An empty message hides the text (GONE) and restores the normal background; any other
        // message shows the text with the error background.
        textView.setVisibility(errorMessage.length() == 0 ? 8 : 0);

        int backgroundRes = errorMessage.length() == 0 ? normalBackgroundRes : errorBackgroundRes;
        Object obj = c0.a_2.a;
        editText.setBackground(c0.a_2.c_2.b(context, backgroundRes));
    }
}
