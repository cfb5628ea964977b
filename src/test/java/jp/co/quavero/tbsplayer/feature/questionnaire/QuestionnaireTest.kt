/*
 * Follows the questionnaire that a new user meets when opening an episode's detail from Home. The
 * form's fields are filled through the EditTexts and the gender buttons. The stub server's
 * recorded "enquete" beacons show whether and what was sent. The first test checks that submit
 * stays disabled without a gender, sends the full answer, returns to the same detail, and shows
 * the stored answer in the other menu's edit page. The second test checks that a birth month
 * refused by the server is marked on its field.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire

import android.view.View
import android.widget.EditText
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
        val activity = AppStart.launchToHome()
        // A new user opening the episode is shown the questionnaire instead of the detail.
        AppStart.clickText(activity.window.decorView, "港の灯り 第1話")
        AppStart.settle(6000)
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("fragment: QuestionnaireInputFragment"))

        // birth date and postcode, no gender: refused
        activity.findViewById<EditText>(R.id.birth_edit)!!.setText("199004")
        // The birth and postcode fields are filled, but no gender is chosen.
        activity.findViewById<EditText>(R.id.postcode_edit)!!.setText("1000001")
        // The settle lets the form re-check its fields before the button is read.
        AppStart.settle(500)
        val submit = activity.findViewById<View>(R.id.submit_button)!!
        // Without a gender, submit stays disabled.
        assertFalse(submit.isEnabled)
        // the form stands below the toolbar, one field under the other
        val form = AppStart.resumed(activity, QuestionnaireInputFragment::class.java).requireView()
        // Eleven ids in the order they should stand from top to bottom. Each !! fails if the form
        // lacks one.
        val order = listOf(R.id.toolbar, R.id.text_please_cooperate_questionnaire, R.id.text_birth_title, R.id.birth_layout,
            R.id.text_gender_title, R.id.gender_layout, R.id.text_postcode_title, R.id.postcode_layout,
            R.id.text_about_privacy_policy, R.id.submit_button, R.id.cancel_button)
            .map { id -> AppStart.box(form.findViewById<View>(id)!!) }
        // zipWithNext pairs each view with the next: every view must end at or above the next
        // one's top, and the next must have some height.
        order.zipWithNext().forEach { (above, below) ->
            assertTrue(AppStart.places(form), above.bottom <= below.top && below.height() > 0)
        }
        // Tapping the disabled button must leave the form in place and send nothing.
        AppStart.tap(submit)
        AppStart.settle(1500)
        assertTrue(AppStart.describe(activity).contains("fragment: QuestionnaireInputFragment"))
        // No "enquete" beacon may have reached the stub server.
        assertTrue(stub.server.beacons("enquete").isEmpty())

        // Choosing female completes the form, so submit must enable.
        AppStart.tap(activity.findViewById<View>(R.id.gender_female_button)!!)
        AppStart.settle(500)
        assertTrue(submit.isEnabled)
        AppStart.tap(submit)
        AppStart.settle(3000)
        // single fails unless exactly one enquete request was recorded. Its body is read as a
        // string.
        val sent = stub.server.beacons("enquete").single()["body"] as String
        // The body must carry the typed birth month and postcode, and genderCode 2 for the female
        // button.
        assertTrue(sent, sent.contains("\"birthYyyymm\":\"199004\"") && sent.contains("\"genderCode\":2") && sent.contains("\"postCode\":\"1000001\""))
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("fragment: QuestionnaireInputCompleteFragment"))

        // The close button on the completion screen leads back to the detail.
        AppStart.tap(activity.findViewById<View>(R.id.close_button)!!)
        AppStart.settle(6000)
        val detail = AppStart.describe(activity)
        assertTrue(detail, detail.contains("fragment: ContentDetailFragment"))
        // No questionnaire fragment may remain on screen.
        assertFalse(detail, detail.contains("Questionnaire"))
        // The detail sits three child fragment managers deep. single fails if that level holds no
        // detail or more than one.
        val asked = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .single { it is ContentDetailFragment }
        // The detail is the one for the episode tapped, drama-ep1.
        assertEquals("drama-ep1", asked.requireArguments().getString("contentId"))

        // the other menu (here from the calendar tab) shows the stored answer for editing
        AppStart.selectTab(activity, R.id.nav_calendar)
        // The menu is opened from the calendar tab to show that the edit page does not depend on
        // Home.
        OtherMenuTest.openOtherMenu(activity)
        AppStart.tap(activity.findViewById<View>(R.id.text_link_questionnaire)!!)
        AppStart.settle(3000)
        val edit = AppStart.describe(activity)
        assertTrue(edit, edit.contains("fragment: QuestionnaireEditFragment"))
        // The edit page shows the stored answers.
        assertEquals("199004", activity.findViewById<EditText>(R.id.birth_edit)!!.text.toString())
        assertEquals("1000001", activity.findViewById<EditText>(R.id.postcode_edit)!!.text.toString())
    }

    @Test
    fun aBirthMonthTheServerRefusesIsMarkedAndTheQuestionnaireStays() {
        val activity = AppStart.launchToHome()
        AppStart.clickText(activity.window.decorView, "港の灯り 第1話")
        AppStart.settle(6000)
        // six digits pass the app's check; the server refuses a month in the future
        activity.findViewById<EditText>(R.id.birth_edit)!!.setText("209912")
        activity.findViewById<EditText>(R.id.postcode_edit)!!.setText("1000001")
        // A gender is chosen so that submit is enabled.
        AppStart.tap(activity.findViewById<View>(R.id.gender_male_button)!!)
        AppStart.settle(500)
        AppStart.tap(activity.findViewById<View>(R.id.submit_button)!!)
        AppStart.settle(3000)

        // Exactly one request went out; the server refused it.
        assertEquals(1, stub.server.beacons("enquete").size)
        // The form stays up after the refusal.
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("fragment: QuestionnaireInputFragment"))
        // The refusal is marked on the birth field with the missing-field message, while the
        // postcode field carries no error.
        assertEquals("未入力の項目があります。", activity.findViewById<TextInputLayout>(R.id.birth_layout)!!.error?.toString())
        assertNull(activity.findViewById<TextInputLayout>(R.id.postcode_layout)!!.error)
    }
}
