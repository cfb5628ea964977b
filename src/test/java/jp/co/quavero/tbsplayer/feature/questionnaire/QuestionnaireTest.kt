package jp.co.quavero.tbsplayer.feature.questionnaire

import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment
import jp.co.quavero.tbsplayer.feature.other.OtherMenuTest
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The questionnaire the detail asks a new user: a missing field keeps it from being sent; the full
 * answer goes to the server, the completion leads back to the detail, and the other menu edits it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QuestionnaireTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun answerIsSentThenBackToTheDetailAndEditableFromTheOtherMenu() {
        val activity = AppStart.launchPastPolicy()
        AppStart.clickText(activity.window.decorView, "港の灯り 第1話")
        AppStart.settle(6000)
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("fragment: QuestionnaireInputFragment"))

        // birth date and postcode, no gender: refused
        activity.findViewById<EditText>(R.id.birth_edit)!!.setText("199004")
        activity.findViewById<EditText>(R.id.postcode_edit)!!.setText("1000001")
        AppStart.settle(500)
        val submit = activity.findViewById<View>(R.id.submit_button)!!
        assertFalse(submit.isEnabled)
        submit.performClick()
        AppStart.settle(1500)
        assertTrue(AppStart.describe(activity).contains("fragment: QuestionnaireInputFragment"))
        assertTrue(stub.server.beacons("enquete").isEmpty())

        activity.findViewById<View>(R.id.gender_female_button)!!.performClick()
        AppStart.settle(500)
        assertTrue(submit.isEnabled)
        submit.performClick()
        AppStart.settle(3000)
        val sent = stub.server.beacons("enquete").single()["body"] as String
        assertTrue(sent, sent.contains("\"birthYyyymm\":\"199004\"") && sent.contains("\"genderCode\":2") && sent.contains("\"postCode\":\"1000001\""))
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("fragment: QuestionnaireInputCompleteFragment"))

        activity.findViewById<View>(R.id.close_button)!!.performClick()
        AppStart.settle(6000)
        val detail = AppStart.describe(activity)
        assertTrue(detail, detail.contains("fragment: ContentDetailFragment"))
        assertFalse(detail, detail.contains("Questionnaire"))
        val asked = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .single { it is ContentDetailFragment }
        assertEquals("drama-ep1", asked.requireArguments().getString("contentId"))

        // the other menu (here from the calendar tab) shows the stored answer for editing
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.nav_calendar
        AppStart.settle(2000)
        OtherMenuTest.openOtherMenu(activity)
        activity.findViewById<View>(R.id.text_link_questionnaire)!!.performClick()
        AppStart.settle(3000)
        val edit = AppStart.describe(activity)
        assertTrue(edit, edit.contains("fragment: QuestionnaireEditFragment"))
        assertEquals("199004", activity.findViewById<EditText>(R.id.birth_edit)!!.text.toString())
        assertEquals("1000001", activity.findViewById<EditText>(R.id.postcode_edit)!!.text.toString())
    }

    @Test
    fun aBirthMonthTheServerRefusesIsMarkedAndTheQuestionnaireStays() {
        val activity = AppStart.launchPastPolicy()
        AppStart.clickText(activity.window.decorView, "港の灯り 第1話")
        AppStart.settle(6000)
        // six digits pass the app's check; the server refuses a month in the future
        activity.findViewById<EditText>(R.id.birth_edit)!!.setText("209912")
        activity.findViewById<EditText>(R.id.postcode_edit)!!.setText("1000001")
        activity.findViewById<View>(R.id.gender_male_button)!!.performClick()
        AppStart.settle(500)
        activity.findViewById<View>(R.id.submit_button)!!.performClick()
        AppStart.settle(3000)

        assertEquals(1, stub.server.beacons("enquete").size)
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("fragment: QuestionnaireInputFragment"))
        assertEquals("未入力の項目があります。", activity.findViewById<TextInputLayout>(R.id.birth_layout)!!.error?.toString())
        assertNull(activity.findViewById<TextInputLayout>(R.id.postcode_layout)!!.error)
    }
}
