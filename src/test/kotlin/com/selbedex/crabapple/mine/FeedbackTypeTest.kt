/*
 * Drives FeedbackTypeAdapter's selection without any view tree. A FeedbackTypeClickConsumer is
 * made per tapped item and given one event, as if that row's click stream had emitted. The test
 * then reads each item's isSelected flag and what the adapter's callback received.
 */
package com.selbedex.crabapple.mine

import android.widget.TextView
import app.mine.ui2.FeedbackTypeAdapter
import app.mine.ui2.FeedbackTypeClickConsumer
import com.selbedex.crabapple.mine.model.FeedbackTypeItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The feedback type list is single-choice: tapping a type selects it and clears the others.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTypeTest {

    @Test
    fun tappingATypeLeavesOnlyItSelected() {
        // Three types with ids 1 to 3, all starting unselected.
        val types = listOf(FeedbackTypeItem(1, "商品相关"), FeedbackTypeItem(2, "物流状况"), FeedbackTypeItem(3, "客户服务"))
        val picked = ArrayList<FeedbackTypeItem>()
        // The callback records every pick in order, so both taps can be checked.
        val adapter = FeedbackTypeAdapter(types) { picked.add(it) }
        val view = TextView(RuntimeEnvironment.getApplication())

        FeedbackTypeClickConsumer<Unit>(view, adapter, types[0]).accept(Unit)
        FeedbackTypeClickConsumer<Unit>(view, adapter, types[2]).accept(Unit)

        // After picking the first type and then the third, only the third is still selected.
        assertEquals(listOf(false, false, true), types.map { it.isSelected })
        // The callback fires once per tap, in tap order.
        assertEquals(listOf(1, 3), picked.map { it.id })
    }
}
