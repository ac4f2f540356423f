/*
 * Robolectric tests for the note grid. Notes are stored through DatabaseHelper as JSON with
 * "Title" and "Content" and must appear as cards in a two-column grid. The add button, card taps,
 * each card's popup (open, rename, remove) and the app options menu (share, privacy policy, rate,
 * contact) are driven here, and the results are checked against the database and the intents the
 * activity starts. Popup items are fired with performIdentifierAction, and the main looper is
 * idled so dialogs and adapter updates settle before each check.
 */
package com.syritia.wordscounterapp

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syritia.wordscounterapp.DataBase.DatabaseHelper
import com.syritia.wordscounterapp.Dialogs.DialogChangeNoteTitle
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseHelper(app)

    private fun store(title: String, content: String) =
        db.addNote(JSONObject().put("Title", title).put("Content", content).toString())

    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling first lets the pending layout bind the holder; the double bang fails the test if the
     * row is not laid out.
     */
    private fun MainActivity.card(position: Int): View {
        idle()
        return findViewById<RecyclerView>(R.id.Notes).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun MainActivity.text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * The option button is clicked first so the holder's popup menu exists, then the item is fired
     * on that same holder's menu.
     */
    private fun MainActivity.cardMenu(position: Int, item: Int) {
        card(position).findViewById<View>(R.id.NoteOption).performClick()
        val holder = findViewById<RecyclerView>(R.id.Notes).findViewHolderForAdapterPosition(position)
        (holder as com.syritia.wordscounterapp.Adapters.NoteAdapter.ViewHolder).optionMenu.menu
            .performIdentifierAction(item, 0)
        idle()
    }

    /**
     * Reads the title back from the database, not from the screen.
     */
    private fun title(id: Int) = JSONObject(db.getNoteById(id)).getString("Title")

    @Test
    fun gridShowsStoredNotesTwoPerRowAndReloadsOnResume() {
        val empty = start()
        assertEquals(View.VISIBLE, empty.get().findViewById<View>(R.id.EmptyList).visibility)

        store("First", "one")
        store("Second", "two")
        val controller = start()
        val main = controller.get()
        assertEquals(View.GONE, main.findViewById<View>(R.id.EmptyList).visibility)
        val notes = main.findViewById<RecyclerView>(R.id.Notes)
        assertEquals(2, (notes.layoutManager as GridLayoutManager).spanCount)
        assertEquals("First", main.text(main.card(0), R.id.title))
        assertEquals("two", main.text(main.card(1), R.id.content))

        store("Third", "three")
        // Pause then resume must reload from the database, so a note stored while the activity
        // runs shows up as the third card.
        controller.pause().resume()
        assertEquals("Third", main.text(main.card(2), R.id.title))
    }

    @Test
    fun newNoteIsStoredAndOpened() {
        store("First", "one")
        val main = start().get()
        main.findViewById<Button>(R.id.add_new_note).performClick()

        val last = db.lastNote
        // With one note already stored, the new note gets the title "Untitled Note 2" and empty
        // content.
        assertEquals("{\"Title\":\"Untitled Note 2\",\"Content\":\"\"}", last.CONTENT)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(NoteActivity::class.java.name, next.component!!.className)
        assertEquals(last.ID, next.getIntExtra("NoteID", -1))
    }

    @Test
    fun cardTapAndOpenItemStartNoteActivityOnThatNote() {
        store("First", "one")
        store("Second", "two")
        val second = db.lastNote.ID
        val main = start().get()

        // Card 1 is the second stored note, so its id must travel under "NoteID".
        main.card(1).performClick()
        assertEquals(second, shadowOf(main).nextStartedActivity.getIntExtra("NoteID", -1))

        main.cardMenu(1, R.id.open)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(NoteActivity::class.java.name, next.component!!.className)
        assertEquals(second, next.getIntExtra("NoteID", -1))
    }

    @Test
    fun renameSavesNonEmptyTitlesAndCloseOnlyDismisses() {
        store("Old", "body")
        val id = db.lastNote.ID
        val main = start().get()

        fun dialog(): DialogChangeNoteTitle {
            main.cardMenu(0, R.id.rename)
            return main.supportFragmentManager.findFragmentByTag("fragment_title_dialog") as DialogChangeNoteTitle
        }

        var d = dialog()
        val field = d.requireView().findViewById<TextView>(R.id.title)
        assertEquals("Old", field.text.toString())
        field.text = "New"
        // Save writes the new title, keeps Content, refreshes the card and dismisses the dialog.
        d.requireView().findViewById<Button>(R.id.save).performClick()
        idle()
        assertEquals("New", title(id))
        assertEquals("body", JSONObject(db.getNoteById(id)).getString("Content"))
        assertEquals("New", main.text(main.card(0), R.id.title))
        assertNull(main.supportFragmentManager.findFragmentByTag("fragment_title_dialog"))

        d = dialog()
        d.requireView().findViewById<TextView>(R.id.title).text = ""
        // Saving an empty title leaves the stored title as it was.
        d.requireView().findViewById<Button>(R.id.save).performClick()
        idle()
        assertEquals("New", title(id))

        d = dialog()
        d.requireView().findViewById<TextView>(R.id.title).text = "Ignored"
        // Close drops the typed title and dismisses the dialog.
        d.requireView().findViewById<Button>(R.id.close).performClick()
        idle()
        assertEquals("New", title(id))
        assertNull(main.supportFragmentManager.findFragmentByTag("fragment_title_dialog"))
    }

    @Test
    fun removeDeletesTheNoteAndShowsTheEmptySignAfterTheLast() {
        store("First", "one")
        store("Second", "two")
        val main = start().get()

        // Removing card 0 leaves "Second" at position 0, and the empty sign stays hidden while a
        // note remains.
        main.cardMenu(0, R.id.remove)
        assertEquals(listOf("Second"), db.allNamesWithId.map { JSONObject(it.CONTENT).getString("Title") })
        assertEquals("Second", main.text(main.card(0), R.id.title))
        assertEquals(View.GONE, main.findViewById<View>(R.id.EmptyList).visibility)

        main.cardMenu(0, R.id.remove)
        assertTrue(db.allNames.isEmpty())
        assertEquals(0, main.findViewById<RecyclerView>(R.id.Notes).adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.EmptyList).visibility)
    }

    @Test
    fun appMenuSharesRatesOpensPolicyAndContacts() {
        val main = start().get()
        // Opens the options menu, fires the item and returns the activity it started, or null if
        // none was started.
        fun choose(item: Int): Intent? {
            main.findViewById<View>(R.id.Show_Options).performClick()
            main.OptionMenu.menu.performIdentifierAction(item, 0)
            return shadowOf(main).nextStartedActivity
        }
        val link = "https://play.google.com/store/apps/details?id=" + app.packageName

        val share = choose(R.id.share)!!
        // Share wraps an ACTION_SEND plain-text intent that carries the store link in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals(Uri.parse("https://privacy-policy.example/privacy-policy"), choose(R.id.privacypolicy)!!.data)

        // Only intents that an installed app answers can start from here on: a browser, then a store.
        shadowOf(app).checkActivities(true)
        fun install(intent: Intent) = shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "app"; name = "App" }
        })
        install(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertEquals(Uri.parse(link), choose(R.id.rate)!!.data)
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
        install(market)
        assertEquals(market.data, choose(R.id.rate)!!.data)

        // No email client resolves, so nothing starts and a toast is shown instead.
        assertNull(choose(R.id.contact))
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast())
        // With checks off, contact starts a chooser whose inner intent is addressed to the app's
        // email string resource.
        shadowOf(app).checkActivities(false)
        val contact = choose(R.id.contact)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(app.getString(R.string.email)), contact.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
    }
}
