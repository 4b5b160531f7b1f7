/*
 * Walks the feedback page as a signed-in user reaches it from the mine tab, checking it through
 * the fragment's binding and adapter and the feedback the server records. Both tests first open
 * the page through openFeedback and lay out a list before tapping its rows. Only laid-out rows
 * exist as child views. The first test goes from refused empty input to a full submission. The
 * second covers previewing and removing a picked photo.
 */
package com.selbedex.crabapple.mine

import android.view.View
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.mine.activity.FeedbackActivity
import com.selbedex.crabapple.mine.fragment.FeedbackFragment
import com.luck.picture.lib.PictureSelectorPreviewFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The mine tab's "意见反馈" opens the feedback page: empty content is refused; with a picked type, content,
 * a contact and a picked photo, the photo is uploaded and the feedback reaches the server with its type and address.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /** The mine tab's "意见反馈", opened for a signed-in user: its feedback page. */
    private fun openFeedback(phone: String): FeedbackFragment {
        // opened() takes the activity the menu tap started and asserts that it is FeedbackActivity
        // before building it from that intent, so a wrong route fails here.
        MineTab.tapMenu(MineTab.open(phone), "意见反馈")
        val page = MineTab.opened(FeedbackActivity::class.java)
        // The cast fails if any other fragment is in the container.
        return page.supportFragmentManager.findFragmentById(R.id.fragment_container) as FeedbackFragment
    }

    /** A list laid out at the page's width, so its rows can be tapped. */
    private fun layOut(list: View) {
        // A RecyclerView creates its row views only once measured and laid out; before this,
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
    }

    @Test
    fun feedbackWithAPhotoReachesTheServer() {
        val feedback = openFeedback("13800000841")
        val page = feedback.requireActivity()

        // Submitting with no content must stop at the toast and send nothing.
        MineTab.tap(feedback.binding.btnSubmit)
        assertEquals("请填写详细问题或建议", ShadowToast.getTextOfLatestToast())

        val types = feedback.binding.rvFeedbackType
        layOut(types)
        // The second type row is the one picked; the server is later expected to receive type 2
        // for it.
        MineTab.tap(types.getChildAt(1).findViewById(R.id.btnFeedbackType))
        feedback.binding.etFeedbackContent.setText("表带容易松")
        // The counter shows the typed length over the 300 limit: "表带容易松" is 5 characters, so
        // "5/300".
        assertEquals("5/300", feedback.binding.tvWordCount.text.toString())
        feedback.binding.etContactInfo.setText("13800000841")
        val images = feedback.binding.rvImageUpload
        layOut(images)
        // Before any photo is picked, the first cell is the one that opens the picker; pickPhoto
        // then feeds its result back.
        MineTab.tap(images.getChildAt(0))
        val photo = MineTab.pickPhoto("feedback.jpg")
        // Two items: the picked photo and the cell for adding more.
        assertEquals(2, feedback.imageAdapter.itemCount)

        MineTab.tap(feedback.binding.btnSubmit)
        // The page finishes only after the upload and the submission have both succeeded.
        AiTestServer.await { page.isFinishing }
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast())
        val sent = AiTestServer.server.feedback.last()
        assertEquals("表带容易松", sent["content"].asString)
        assertEquals("13800000841", sent["contact"].asString)
        assertEquals(2, sent["type"].asInt)
        assertEquals(1, sent["images"].asJsonArray.size())
        // The address the server handed back for the photo must serve exactly the bytes that were
        // picked.
        assertArrayEquals(photo.readBytes(), MineTab.served(sent["images"].asJsonArray[0].asString))
        assertTrue(sent["userId"].asInt > 0)
    }

    @Test
    fun tappingAPickedPhotoPreviewsItAndItsCrossRemovesIt() {
        val feedback = openFeedback("13800000842")
        val page = feedback.requireActivity()
        val images = feedback.binding.rvImageUpload
        layOut(images)
        MineTab.tap(images.getChildAt(0))
        MineTab.pickPhoto("kept.jpg")
        // The grid is laid out again after the adapter changed, so its first child is now the
        // photo cell.
        images.layout(0, 0, 1080, 600)

        // Tapping the photo opens the selector's preview and leaves the picked list unchanged.
        MineTab.tap(images.getChildAt(0).findViewById(R.id.iv_image))
        assertEquals(2, feedback.imageAdapter.itemCount)
        assertTrue(page.supportFragmentManager.fragments.any { it is PictureSelectorPreviewFragment })
        // The cross removes the photo, leaving only the add cell.
        MineTab.tap(images.getChildAt(0).findViewById(R.id.iv_delete))
        assertEquals(1, feedback.imageAdapter.itemCount)
    }
}
