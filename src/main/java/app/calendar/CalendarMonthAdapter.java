/*
 * Binds a list of CalendarMonthSection items to RecyclerView rows, one month per row, each drawing
 * its days into a fixed 6-by-7 CalendarMonthDayGridView. DiffCallback and getItemId both key a
 * month by year and month, so list updates can move or rebind rows instead of recreating them.
 * During bind every slot is either hidden or styled from its cell's state. Each visible cell gets
 * a DayClickListener that forwards the cell to the onDayClick callback given at construction.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import app.ui.DateUtils;


import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemCalendarMonthBinding;
import com.selbedex.crabapple.iot.calendar.CalendarMonthDayGridView;




import java.util.Collection;
import java.util.Iterator;
import java.util.List;


public final class CalendarMonthAdapter extends ListAdapter {

    /**
     * Receives the CalendarDayCell of a tapped day; one instance is shared by every bound row.
     */
    public final Function1<CalendarDayCell, Unit> onDayClick;

    public CalendarMonthAdapter(Function1<CalendarDayCell, Unit> onDayClick) {
        super((DiffUtil.ItemCallback) new DiffCallback());
        this.onDayClick = onDayClick;
        // Stable ids have to be switched on before the adapter gains observers, hence here in the
        // constructor; getItemId supplies them.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        CalendarMonthSection calendarMonthSection = (CalendarMonthSection) getItem(i);
        // Year 7, month 11 gives 711; ids stay distinct as long as month stays within 0 to 99.
        return calendarMonthSection.year * 100L + calendarMonthSection.month;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
        Intrinsics.checkNotNullParameter(monthViewHolder, "holder");
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        CalendarMonthSection calendarMonthSection = (CalendarMonthSection) item;
        ItemCalendarMonthBinding itemCalendarMonthBinding = monthViewHolder.binding;
        itemCalendarMonthBinding.tvMonthTitle.setText(calendarMonthSection.title);
        CalendarMonthDayGridView dayGrid = itemCalendarMonthBinding.dayGrid;
        Function1<CalendarDayCell, Unit> onDayClick = this.onDayClick;
        dayGrid.getClass();
        List<CalendarDayCell> days = calendarMonthSection.days;
        Intrinsics.checkNotNullParameter(days, "days");
        Intrinsics.checkNotNullParameter(onDayClick, "onDayClick");
        // All 42 slots (6 rows of 7) are visited on every bind, so a recycled view never keeps
        // state from the month it showed before.
        for (int slot = 0; slot < 42; slot++) {
            CalendarMonthDayGridView.DaySlot daySlot = dayGrid.daySlots[slot];
            if (slot < days.size()) {
                CalendarDayCell calendarDayCell = days.get(slot);
                Intrinsics.checkNotNullParameter(calendarDayCell, "cell");
                if (calendarDayCell.state == CalendarDayState.EMPTY) {
                    View container = daySlot.container;
                    // INVISIBLE rather than GONE keeps the blank cell's space, so the remaining
                    // days stay in their weekday columns.
                    container.setVisibility(View.INVISIBLE);
                    daySlot.label.setBackground(null);
                    container.setClickable(false);
                    // Clearing the listener stops a recycled slot from still reporting an older
                    // cell.
                    container.setOnClickListener(null);
                } else {
                    View container = daySlot.container;
                    Context context = container.getContext();
                    container.setVisibility(View.VISIBLE);
                    TextView itemView = daySlot.label;
                    itemView.setText(String.valueOf(calendarDayCell.dayOfMonth));
                    // Styling depends on the declared order of CalendarDayState: ordinal 1 gets
                    // the has-data drawable and active text colour, ordinal 3 the selected
                    // drawable and white text, and any other non-empty state no background and the
                    // inactive colour, so reordering the enum constants changes how days look.
                    int ordinal = calendarDayCell.state.ordinal();
                    if (ordinal == 1) {
                        itemView.setBackgroundResource(R.drawable.bg_calendar_day_has_data);
                        int colorRes = R.color.calendar_day_text_active;
                        itemView.setTextColor(ContextCompat.getColor(context, colorRes));
                    } else if (ordinal == 3) {
                        itemView.setBackgroundResource(R.drawable.bg_calendar_day_selected);
                        int colorRes = R.color.white;
                        itemView.setTextColor(ContextCompat.getColor(context, colorRes));
                    } else {
                        itemView.setBackground(null);
                        int colorRes = R.color.calendar_day_text_inactive;
                        itemView.setTextColor(ContextCompat.getColor(context, colorRes));
                    }
                    String date = calendarDayCell.date;
                    // A day is tappable only with a non-null date that DateUtils.isFutureDate does
                    // not report as future; a cell without a date or in the future stays visible
                    // but is dimmed to 0.9 alpha.
                    boolean clickable = (date != null) && calendarDayCell.state != CalendarDayState.EMPTY;
                    if (clickable) {
                        if (date == null) {
                            date = "";
                        }
                        if (DateUtils.isFutureDate(date)) {
                            clickable = false;
                        }
                    }
                    container.setClickable(clickable);
                    container.setAlpha(clickable ? 1.0f : 0.9f);
                    // The listener is attached even when clickable is false; DayClickListener
                    // checks the flag it carries, so onDayClick fires only for clickable cells.
                    container.setOnClickListener(new DayClickListener(clickable, onDayClick, calendarDayCell));
                }
            } else {
                // Slots past the end of a list shorter than 42 are hidden and lose their listener.
                View container = daySlot.container;
                container.setVisibility(View.INVISIBLE);
                container.setOnClickListener(null);
            }
        }
        // Hide each week row whose seven cells are all empty.
        for (int row = 0; row < 6; row++) {
            // Row r covers indices 7r to 7r+6; with 35 cells, row 5 (indices 35 to 41) lies wholly
            // past the list and counts as empty, as does a row holding only EMPTY cells.
            int rowStart = row * 7;
            IntRange range = RangesKt.until(rowStart, rowStart + 7);
            boolean rowEmpty = true;
            if (!range.isEmpty()) {
                Iterator it = range.iterator();
                while (it.hasNext()) {
                    int index = ((IntIterator) it).nextInt();
                    if (index < days.size() && days.get(index).state != CalendarDayState.EMPTY) {
                        rowEmpty = false;
                        break;
                    }
                }
            }
            // GONE takes an all-empty row out of the layout, so a month that fits in five rows
            // takes less height.
            dayGrid.dayRows[row].setVisibility(rowEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        ItemCalendarMonthBinding binding = ItemCalendarMonthBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new MonthViewHolder(binding);
    }

    public final class MonthViewHolder extends RecyclerView.ViewHolder {
        public final ItemCalendarMonthBinding binding;

        public MonthViewHolder(ItemCalendarMonthBinding itemCalendarMonthBinding) {
            super(itemCalendarMonthBinding.getRoot());
            this.binding = itemCalendarMonthBinding;
        }
    }

    /**
     * areContentsTheSame compares whole sections for content changes. areItemsTheSame matches items by
 * year and month, the same
     * key getItemId uses.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            CalendarMonthSection calendarMonthSection = (CalendarMonthSection) obj;
            CalendarMonthSection calendarMonthSection2 = (CalendarMonthSection) obj2;
            Intrinsics.checkNotNullParameter(calendarMonthSection, "oldItem");
            Intrinsics.checkNotNullParameter(calendarMonthSection2, "newItem");
            // Relies on CalendarMonthSection.equals, which compares year, month, title and the day
            // lists element by element through CalendarDayCell.equals.
            return Intrinsics.areEqual(calendarMonthSection, calendarMonthSection2);
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            CalendarMonthSection calendarMonthSection = (CalendarMonthSection) obj;
            CalendarMonthSection calendarMonthSection2 = (CalendarMonthSection) obj2;
            Intrinsics.checkNotNullParameter(calendarMonthSection, "oldItem");
            Intrinsics.checkNotNullParameter(calendarMonthSection2, "newItem");
            return calendarMonthSection.year == calendarMonthSection2.year && calendarMonthSection.month == calendarMonthSection2.month;
        }
    }
}
