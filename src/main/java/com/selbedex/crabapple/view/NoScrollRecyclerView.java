/*
 * A RecyclerView that answers false to canScrollVertically and canScrollHorizontally for every
 * direction and ignores scrollTo. Its constructors pass straight through, with the same mask that
 * drops attrs as in the other views.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class NoScrollRecyclerView extends RecyclerView {
   public NoScrollRecyclerView(Context context) {
      this(context, null, 6, 0);
   }

   public NoScrollRecyclerView(Context context, AttributeSet attrs) {
      this(context, attrs, 4, 0);
   }

   public NoScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   // Bit 2 of the mask replaces attrs with null; the style attribute is always 0.
   public NoScrollRecyclerView(Context context, AttributeSet attrs, int mask, int reserved) {
      this(context, (mask & 2) != 0 ? null : attrs, 0);
   }

   @Override
   public final boolean canScrollVertically(int direction) {
      // False for every direction value, positive or negative.
      return false;
   }

   @Override
   public final boolean canScrollHorizontally(int direction) {
      return false;
   }

   /**
    * The empty body means scrollTo requests never reach the superclass.
    */
   @Override
   public final void scrollTo(int x, int y) {
   }
}
