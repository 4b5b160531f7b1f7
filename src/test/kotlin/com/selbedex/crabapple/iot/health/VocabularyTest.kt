package com.selbedex.crabapple.iot.health

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonObject
import com.selbedex.crabapple.R
import com.selbedex.crabapple.iot.activity.VocabularyActivity
import com.selbedex.crabapple.iot.fragment.VocabularyFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The vocabulary book of a bound translation earphone lists the words the earphone saved. */
@RunWith(RobolectricTestRunner::class)
class VocabularyTest {

    @Test
    fun vocabularyListsTheWordsTheEarphoneSaved() {
        val server = HealthTestServer.signInWithBoundDevice("13800000621", "E1E2E3E4E5E6", "HT-E01", 1)
        // The earphone saves a word itself. (A word with a translation is not used: the list colours its part of
        // speech with Color.parseColor of a string the first commit hides, which throws.)
        server.deviceUpload("E1E2E3E4E5E6", "words", JsonObject().apply { addProperty("words", "apple"); addProperty("wordsPhonetic", "/ˈæp.əl/") })

        // The intent the device detail screen's "生词本" item builds.
        val intent = Intent(RuntimeEnvironment.getApplication(), VocabularyActivity::class.java).putExtra("deviceId", "E1E2E3E4E5E6")
        val screen = Robolectric.buildActivity(VocabularyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val book = screen.supportFragmentManager.fragments.first { it is VocabularyFragment } as VocabularyFragment
        HealthTestServer.await { book.binding.rvVocabulary.childCount == 1 }
        val row = book.binding.rvVocabulary.getChildAt(0)
        assertEquals("apple  /ˈæp.əl/", row.findViewById<TextView>(R.id.tv_words).text.toString())
    }
}
