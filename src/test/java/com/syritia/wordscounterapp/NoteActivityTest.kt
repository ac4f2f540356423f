/*
 * Robolectric tests for NoteActivity, opened the way the grid opens it: a JSON note is stored and
 * its id is passed as "NoteID". They check the title and content shown, the live word and
 * character counts as text changes, the expandable panel of extra counts, and saving through the
 * menu, on pause and after a rename. The counting methods are also called directly for their edge
 * cases. stored() reads the newest row, which is always the note the test opened last.
 */
package com.syritia.wordscounterapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.syritia.wordscounterapp.DataBase.DatabaseHelper
import com.syritia.wordscounterapp.Dialogs.DialogChangeNoteTitle
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class NoteActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseHelper(app)

    /** Opens the editor as the grid does: a stored note and its "NoteID" extra. */
    private fun open(title: String, content: String): ActivityController<NoteActivity> {
        db.addNote(JSONObject().put("Title", title).put("Content", content).toString())
        val intent = Intent(app, NoteActivity::class.java).putExtra("NoteID", db.lastNote.ID)
        return Robolectric.buildActivity(NoteActivity::class.java, intent).setup()
    }

    private fun NoteActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun NoteActivity.type(text: String) = findViewById<EditText>(R.id.TextContent).setText(text)
    private fun stored() = JSONObject(db.lastNote.CONTENT)

    /**
     * Opens the MoreInfo popup so the menu exists, then fires the item by id.
     */
    private fun NoteActivity.menu(item: Int) {
        findViewById<View>(R.id.MoreInfo).performClick()
        OptionMenu.menu.performIdentifierAction(item, 0)
    }

    @Test
    fun showsTheNoteAndCountsAsYouType() {
        val note = open("Shopping", "milk and eggs").get()
        assertEquals("Shopping", note.text(R.id.TitleContent))
        assertEquals("milk and eggs", note.text(R.id.TextContent))
        // "milk and eggs" has 3 words and 13 characters, counting the two spaces.
        assertEquals("3", note.text(R.id.words_counter))
        assertEquals("13", note.text(R.id.chars_counter))

        // Leading, trailing and newline whitespace make no words, so there are 4 words, while all
        // 21 characters count.
        note.type("  one two\nthree four ")
        assertEquals("4", note.text(R.id.words_counter))
        assertEquals("21", note.text(R.id.chars_counter))
        // Three spaces give 0 words but still 3 characters.
        note.type("   ")
        assertEquals("0", note.text(R.id.words_counter))
        assertEquals("3", note.text(R.id.chars_counter))
    }

    @Test
    fun expandButtonOpensAndClosesTheMoreCountsPanel() {
        val note = open("T", "Hello there. Bye").get()
        val expand = note.findViewById<ImageButton>(R.id.expand_button)
        val panel = note.findViewById<View>(R.id.MoreCountingInformation)
        assertEquals(View.GONE, panel.visibility)

        expand.performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(R.drawable.ic_arrow_drop_up, shadowOf(expand.drawable).createdFromResId)
        // "Hello there. Bye" has 16 chars minus 2 spaces = 14. The text after the period makes a
        // second sentence.
        assertEquals("14", note.text(R.id.chars_nospaces_counter))
        assertEquals("2", note.text(R.id.sentences_counter))
        assertEquals("1", note.text(R.id.paragraphs_counter))

        // 16 chars minus 2 spaces is 14, so the newline counts. The newline also makes a second
        // paragraph.
        note.type("Hi. Yo.\nNew line")
        assertEquals("3", note.text(R.id.sentences_counter))
        assertEquals("2", note.text(R.id.paragraphs_counter))
        assertEquals("14", note.text(R.id.chars_nospaces_counter))
        assertEquals("4", note.text(R.id.syllables_counter))

        expand.performClick()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(R.drawable.ic_arrow_drop_down, shadowOf(expand.drawable).createdFromResId)
        // Once the panel is collapsed its counts are not refreshed, so sentences stay at 3 after
        // typing.
        note.type("a")
        assertEquals("3", note.text(R.id.sentences_counter))
    }

    @Test
    fun saveStoresAndFinishesCloseFinishesAndPauseStores() {
        var note = open("T", "old").get()
        note.type("new text")
        note.menu(R.id.save)
        assertEquals("new text", stored().getString("Content"))
        assertTrue(note.isFinishing)

        note = open("T", "kept").get()
        note.menu(R.id.close)
        assertTrue(note.isFinishing)

        val controller = open("T", "before")
        controller.get().type("after")
        // Pausing stores the typed content and leaves the title unchanged.
        controller.pause()
        assertEquals("after", stored().getString("Content"))
        assertEquals("T", stored().getString("Title"))
    }

    @Test
    fun tappingTheTitleRenamesWithNonEmptyTitles() {
        val controller = open("Old", "body")
        val note = controller.get()
        fun rename(title: String) {
            note.findViewById<View>(R.id.TitleContent).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = note.supportFragmentManager.findFragmentByTag("fragment_title_dialog") as DialogChangeNoteTitle
            dialog.requireView().findViewById<TextView>(R.id.title).text = title
            dialog.requireView().findViewById<Button>(R.id.save).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // An empty title is ignored. A new title changes only the screen until save writes it to
        // the database.
        rename("")
        assertEquals("Old", note.text(R.id.TitleContent))
        rename("Renamed")
        assertEquals("Renamed", note.text(R.id.TitleContent))
        assertEquals("Old", stored().getString("Title"))
        note.menu(R.id.save)
        assertEquals("Renamed", stored().getString("Title"))
    }

    @Test
    fun countingRules() {
        val note = open("T", "").get()
        assertEquals(0, note.WordsCounder(""))
        // Tab, double space, newline and a trailing space only separate words, giving 3.
        assertEquals(3, note.WordsCounder("\ta  b\nc "))
        assertEquals(5, note.CharsCounder("a b\tc"))
        // Only the plain space is removed, so the tab still counts: 5 chars become 4.
        assertEquals(4, note.CharsNoSpaceCounter("a b\tc"))

        // Empty text counts as one sentence. A period with no space after it does not split, while
        // !, ? and ")." each end one.
        assertEquals(1, note.SentenceCounter(""))
        assertEquals(1, note.SentenceCounter("Hi.Yo"))
        assertEquals(1, note.SentenceCounter("Hi there. "))
        assertEquals(4, note.SentenceCounter("Wow! Really? (Yes). No"))

        assertEquals(1, note.ParagraphsCounder(""))
        // Each newline starts a paragraph, so a blank line between two lines gives 3.
        assertEquals(3, note.ParagraphsCounder("a\n\nb"))

        assertEquals(1, note.SyllableCounter(""))
        assertEquals(2, note.SyllableCounter("banana"))
        // The counting calls never finish the activity.
        assertFalse(note.isFinishing)
    }
}
