// A stand-in for CardView's own delegate (androidx.cardview keeps it package-private, so it can't be
// used from here): the card's background and the shadow padding set on it.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import cardview.CardViewHost;

public class CardView$a implements CardViewHost {

    public Drawable a;
    public final CardView this$0;

    public CardView$a(CardView cardView) {
        this$0 = cardView;
    }

    // CardView's padding itself is closed to other classes; the shadow padding goes in as its content
    // padding, which CardView adds to its own.
    public void a(int left, int top, int right, int bottom) {
        this$0.setContentPadding(left, top, right, bottom);
    }
}
