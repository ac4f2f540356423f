/*
 * Robolectric tests of the info dialog opened from the note editor. Each test stores a note, opens
 * NoteActivity on it, types text and clicks ShowAdvancedCountingInfo, then inspects the
 * full-screen dialog's three pager pages: Counter, Extractor and Analysis. Page views are found
 * under the fragment tag "f" plus their position, after the main looper is idled so the dialog and
 * pager transactions have run. The last three tests build DialogFragment1, DialogFragment2,
 * DialogFragment3 and RepeatedWordsAdapter directly and pass text as arguments, which pins down
 * the edge-case rules without any UI.
 */
package com.syritia.wordscounterapp.Fragments.ViewPagerDialog

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.syritia.wordscounterapp.Adapters.BasicInformationDialogAdapter
import com.syritia.wordscounterapp.Adapters.RepeatedWordsAdapter
import com.syritia.wordscounterapp.DataBase.DatabaseHelper
import com.syritia.wordscounterapp.NoteActivity
import com.syritia.wordscounterapp.R
import com.syritia.wordscounterapp.Views.WordsPercentageView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InfoDialogTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * In Robolectric's paused looper mode, fragment transactions and pager layout wait in the main
     * queue until this runs them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens a stored note in the editor, types [text] and taps ShowAdvancedCountingInfo. */
    private fun openDialog(text: String) = openDialogIn(text).get()

    /**
     * The controller is returned so a test can recreate the activity. The stored content is empty,
     * so the dialog counts only the text typed afterwards.
     */
    private fun openDialogIn(text: String): ActivityController<NoteActivity> {
        val db = DatabaseHelper(app)
        db.addNote(JSONObject().put("Title", "T").put("Content", "").toString())
        val intent = Intent(app, NoteActivity::class.java).putExtra("NoteID", db.lastNote.ID)
        val controller = Robolectric.buildActivity(NoteActivity::class.java, intent).setup()
        val note = controller.get()
        note.findViewById<EditText>(R.id.TextContent).setText(text)
        note.findViewById<View>(R.id.ShowAdvancedCountingInfo).performClick()
        // The dialog is shown by a fragment transaction, so it is only findable by its tag after
        // idling.
        idle()
        return controller
    }

    private fun NoteActivity.dialog() = supportFragmentManager.findFragmentByTag("fragment_info_dialog") as InfoDialogFragment

    /** Turns the pager to [position] and returns that page's view. */
    private fun NoteActivity.page(position: Int): View {
        dialog().requireView().findViewById<ViewPager2>(R.id.info_pages).setCurrentItem(position, false)
        idle()
        // The double bang fails the test at once if the pager has not created the page fragment.
        return supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun dialogOpensFullScreenWithThreeTabs() {
        val note = openDialog("one two")
        val dialog = note.dialog()
        // Full screen is checked through the window height being MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.dialog!!.window!!.attributes.height)
        val tabs = dialog.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Counter", "Extractor", "Analysis"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun emptyNoteOpensTheDialogWithNoPages() {
        val dialog = openDialog("").dialog()
        // With empty text the pager gets no adapter, so no tabs are built.
        assertNull(dialog.requireView().findViewById<ViewPager2>(R.id.info_pages).adapter)
        assertEquals(0, dialog.requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount)
    }

    @Test
    fun counterTabShowsEveryFigure() {
        val page = openDialog("ab cde fg").page(0)
        val ids = listOf(R.id.chars_counter, R.id.words_counter, R.id.chars_no_space_counter, R.id.sentences_counter,
            R.id.paragraphs_counter, R.id.syllables_counter, R.id.white_space_count, R.id.vowels_count, R.id.size_count,
            R.id.average_word_length, R.id.shortest_word, R.id.longest_word, R.id.reading_time, R.id.writting_time,
            R.id.speaking_time)
        // Worked figures for "ab cde fg": 9 chars, 3 words, 7 without the 2 spaces, vowels a and
        // e, 18 B for 9 chars, average 7/3 = 2.3333333; "ab" is shortest because it comes before
        // the equally short "fg".
        assertEquals(listOf("9", "3", "7", "1", "1", "2", "2", "2", "18 B", "2.3333333", "ab", "cde", "0 s", "4 s", "1 s"),
            ids.map { page.text(it) })
    }

    @Test
    fun pagesKeepTheirOwnTextWhenRebuilt() {
        // After recreation the restored dialog must still count the typed text: 3 words, and 3
        // distinct words in the analysis list.
        val note = openDialogIn("one two three.").recreate().get()
        idle()
        assertEquals("3", note.page(0).text(R.id.words_counter))
        assertEquals(3, note.page(2).findViewById<RecyclerView>(R.id.analysed_words).adapter!!.itemCount)

        // Building a second instance with other text must not change the first, so each instance
        // keeps its own text rather than sharing it.
        val first = InfoDialogFragment.newInstance("InfoDialog", "one")
        InfoDialogFragment.newInstance("InfoDialog", "two three")
        note.dialog().dismiss()
        first.showNow(note.supportFragmentManager, "fragment_info_dialog")
        assertEquals("1", note.page(0).text(R.id.words_counter))
    }

    @Test
    fun extractorTabListsFoldsAndCopies() {
        // The digit groups 0123, 456, 789 and 10 give 4 numbers, and the first three also match as
        // one phone number.
        val note = openDialog("Call 0123 456 789 at 10, mail bob@mail.example")
        val page = note.page(1)
        assertEquals("4", page.text(R.id.numbers_count))
        assertEquals("0123\n456\n789\n10\n", page.text(R.id.numbers_content))
        assertEquals("bob@mail.example\n", page.text(R.id.emails_content))
        assertEquals("0123 456 789\n", page.text(R.id.phone_numbers_content))
        assertEquals("0", page.text(R.id.sites_count))
        // With no sites the empty label shows and both the list and its copy button are hidden.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.sites_empty_content).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.sites_content).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.sites_copy_button).visibility)

        val container = page.findViewById<View>(R.id.emails_container)
        // Each tap on the top bar toggles the container between hidden and shown.
        page.findViewById<View>(R.id.emails_topbar).performClick()
        assertEquals(View.GONE, container.visibility)
        page.findViewById<View>(R.id.emails_topbar).performClick()
        assertEquals(View.VISIBLE, container.visibility)

        page.findViewById<View>(R.id.numbers_copy_button).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("0123\n456\n789\n10\n", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("copied !", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun analysisTabRanksWordsWithTheirShare() {
        // Six words: b 3/6 = 50%, a 2/6 = 33.33%, c 1/6 = 16.67%, ranked by count from most to
        // least.
        val page = openDialog("b a b c b a").page(2)
        val list = page.findViewById<RecyclerView>(R.id.analysed_words)
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("b 3 50%", "a 2 33.33%", "c 1 16.67%"),
            rows.map { "${it.text(R.id.word)} ${it.text(R.id.repeat)} ${it.text(R.id.percent)}" })
        // The bar's Progress holds the same share as the percent text, 50 for b.
        assertEquals(50f, rows[0].findViewById<WordsPercentageView>(R.id.progrees_bar).Progress)
    }

    @Test
    fun basicInformationAdapterShowsOneRowPerItem() {
        // A plain Activity hosts the list, so the adapter is tested apart from the dialog.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = BasicInformationDialogAdapter(arrayListOf("a", "b", "c"))
        activity.setContentView(list)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(3, list.childCount)
        assertEquals(3, (0 until 3).count { list.getChildAt(it).findViewById<TextView>(R.id.Type) != null })
    }

    @Test
    fun counterRules() {
        // The constructor text is empty; each rule method counts only the string passed to it.
        val f = DialogFragment1("")
        assertEquals(0, f.WordsCounter(""))
        // Runs of spaces, a leading space and a newline all separate words, giving 3.
        assertEquals(3, f.WordsCounter(" a  b\nc"))
        assertEquals(2, f.SentenceCounter("Hi. Yo"))
        // A final period does not start a new sentence, while text after a period does.
        assertEquals(1, f.SentenceCounter("Hi."))
        assertEquals(1, f.SyllableCounter(""))
        // Only the plain space counts; the tab and newline do not. Vowels ignore case, and y is
        // not counted.
        assertEquals(1, f.WhiteSpacesCounter("a b\tc\n"))
        assertEquals(3, f.VowelsCounter("AeIxy"))
        assertEquals(0f, f.AvregeWordsLenght(""))
        // Two words of 2 and 3 letters give 5/2 = 2.5.
        assertEquals(2.5f, f.AvregeWordsLenght("ab cde"))
        assertEquals("ab", f.getShortestWord("ab cd efg"))
        assertEquals("", f.getShortestWord(""))
        assertEquals("efg", f.getLongestWord("ab efg hij"))
        // 100 words at 200 a minute is half a minute, shown as "30 s". 300 words at 150 is 2
        // minutes, which switches to the "02:00" form.
        assertEquals("30 s", f.TimeCounter(List(100) { "w" }.joinToString(" "), 200))
        assertEquals("02:00", f.TimeCounter(List(300) { "w" }.joinToString(" "), 150))
    }

    @Test
    fun extractorRules() {
        val f = DialogFragment2("")
        // The sign and the decimal point split "-12.5" into two numbers, 12 and 5.
        val numbers = f.MatchNumbers("-12.5")
        assertEquals(2, numbers.count)
        assertEquals("12\n5\n", numbers.content)
        assertEquals(0, f.MatchNumbers("none").count)
        // Upper-case letters in the domain stop the match, and a sentence's final period is left
        // off the address.
        assertEquals(0, f.MatchEmails("bob@Mail.example").count)
        assertEquals("a.b@c.example\n", f.MatchEmails("to a.b@c.example.").content)
        // Brackets are allowed in phone numbers, but a bare five-digit run is not one.
        assertEquals("(12) 3456 7890\n", f.MatchPhoneNumbers("tel (12) 3456 7890").content)
        assertEquals(0, f.MatchPhoneNumbers("12345").count)
        // A site keeps its query and fragment, and a repeated link is counted each time.
        assertEquals("https://a.example/x?q=1#top\n", f.MatchSites("see https://a.example/x?q=1#top").content)
        assertEquals(2, f.MatchSites("https://a.example and https://a.example").count)
    }

    @Test
    fun analysisRules() {
        val f = DialogFragment3("")
        val data = f.setUpData("x y x")
        assertEquals(listOf("x" to 2, "y" to 1), data.data.toList())
        assertEquals(3, data.totalWords)
        // A newline and a double space separate words like a single space does.
        assertEquals(3, f.setUpData("x\ny  x").totalWords)
        val empty = f.setUpData("")
        assertEquals(emptyMap<String, Int>(), empty.data)
        assertEquals(0, empty.totalWords)

        val adapter = RepeatedWordsAdapter(data)
        // 5 of 20 gives 25. A zero total uses float division and gives positive infinity rather
        // than throwing.
        assertEquals(25f, adapter.CalculatePercentage(5, 20))
        assertEquals(Float.POSITIVE_INFINITY, adapter.CalculatePercentage(1, 0))
    }
}
