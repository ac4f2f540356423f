/*
 * Loads a stored note by the ID passed in the launching intent, parses its JSON text into a title
 * and body, and shows them with live text statistics. A TextWatcher recomputes the word and
 * character counts on every edit. The four extra counts are refreshed only while the expandable
 * panel is visible, or at the moment it opens. The in-memory JSONObject is the shared state: the
 * save menu item and onPause both write the on-screen title and body into it and store it through
 * updateNoteById.
 */
package com.syritia.wordscounterapp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu

import com.syritia.wordscounterapp.Components.Note
import com.syritia.wordscounterapp.DataBase.DatabaseHelper
import com.syritia.wordscounterapp.Dialogs.DialogChangeNoteTitle
import com.syritia.wordscounterapp.Fragments.ViewPagerDialog.InfoDialogFragment

import java.util.regex.Matcher
import java.util.regex.Pattern

import org.json.JSONObject

class NoteActivity : AppCompatActivity() {

    lateinit var DataBase: DatabaseHelper
    lateinit var JsonNote : JSONObject
    lateinit var NoteContent: Note
    lateinit var TitleContent : TextView
    lateinit var EditTextContent : EditText
    lateinit var ExpandedButton : ImageButton
    lateinit var ShowAdvancedInfoDialog : ImageButton
    lateinit var AdvancedInfoContainer : LinearLayout
    lateinit var OptionMenu : PopupMenu

    /**
     * Stays 0 when the intent carries no "NoteID" extra, and the same ID is used for loading and
     * for both save paths.
     */
    var noteID = 0
    private lateinit var WordsCounter : TextView
    private lateinit var CharsCounter : TextView
    private lateinit var CharsNoSpaceCounter : TextView
    private lateinit var SentencesCounter : TextView
    private lateinit var ParagraphsCounter : TextView
    private lateinit var SyllablesCounter : TextView
    private lateinit var InAnim : Animation
    private lateinit var OutAnim : Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note)

        noteID = intent.getIntExtra("NoteID", 0)

        DataBase = DatabaseHelper(this)
        // The stored CONTENT must be JSON text with "Title" and "Content" keys, because getString
        // below throws a JSONException if either key is missing.
        NoteContent = Note(noteID, DataBase.getNoteById(noteID))

        JsonNote = JSONObject(NoteContent.CONTENT)

        TitleContent = findViewById(R.id.TitleContent)
        EditTextContent = findViewById(R.id.TextContent)

        TitleContent.text = JsonNote.getString("Title")
        EditTextContent.setText(JsonNote.getString("Content"))

        // counting
        WordsCounter = findViewById(R.id.words_counter)
        CharsCounter = findViewById(R.id.chars_counter)

        // Initial counts are computed once here; after that the TextWatcher keeps them current.
        WordsCounter.text = WordsCounder(EditTextContent.text.toString()).toString()
        CharsCounter.text = CharsCounder(EditTextContent.text.toString()).toString()

        CharsNoSpaceCounter = findViewById(R.id.chars_nospaces_counter)
        SentencesCounter = findViewById(R.id.sentences_counter)
        ParagraphsCounter = findViewById(R.id.paragraphs_counter)
        SyllablesCounter = findViewById(R.id.syllables_counter)

        // Open Advance Information
        InAnim = AnimationUtils.loadAnimation(this, R.anim.show_info_panel_in_animation)
        OutAnim = AnimationUtils.loadAnimation(this, R.anim.show_info_panel_out_animation)

        ExpandedButton = findViewById(R.id.expand_button)
        AdvancedInfoContainer = findViewById(R.id.MoreCountingInformation)

        ShowAdvancedInfoDialog = findViewById(R.id.ShowAdvancedCountingInfo)

        OptionMenu = PopupMenu(this, findViewById(R.id.MoreInfo))
        OptionMenu.menuInflater.inflate(R.menu.notes_options, OptionMenu.menu)

        ExpandedButton.setOnClickListener {
            // The extra counts are computed when the panel opens because the watcher skips them
            // while it is hidden, so the shown values could otherwise be stale.
            if (AdvancedInfoContainer.visibility == View.GONE) {
                CharsNoSpaceCounter.text = CharsNoSpaceCounter(EditTextContent.text.toString()).toString()
                SentencesCounter.text = SentenceCounter(EditTextContent.text.toString()).toString()
                ParagraphsCounter.text = ParagraphsCounder(EditTextContent.text.toString()).toString()
                SyllablesCounter.text = SyllableCounter(EditTextContent.text.toString()).toString()

                AdvancedInfoContainer.visibility = View.VISIBLE
                AdvancedInfoContainer.startAnimation(InAnim)
                ExpandedButton.setImageResource(R.drawable.ic_arrow_drop_up)
            } else {
                AdvancedInfoContainer.visibility = View.GONE
                AdvancedInfoContainer.startAnimation(OutAnim)
                ExpandedButton.setImageResource(R.drawable.ic_arrow_drop_down)
            }
        }

        OptionMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
            when(menuItem.itemId) {
                R.id.save -> {
                    JsonNote.put("Title", TitleContent.text.toString())
                    JsonNote.put("Content", EditTextContent.text.toString())

                    // Finishing also triggers onPause, which writes the same title and content a
                    // second time.
                    DataBase.updateNoteById(noteID, JsonNote.toString())

                    finish()
                }
                // Close does not skip persistence: onPause still runs on finish and stores the
                // current text.
                R.id.close -> finish()
            }
            // Returning true marks every item as handled, including ids matched by neither branch.
            true
        }

        findViewById<ImageButton>(R.id.MoreInfo).setOnClickListener {
            OptionMenu.show()
        }

        ShowAdvancedInfoDialog.setOnClickListener {
            InfoDialogFragment.newInstance("InfoDialog", EditTextContent.text.toString())
                .show(this.supportFragmentManager, "fragment_info_dialog")
        }

        // Change Title
        TitleContent.setOnClickListener {
            val titleDialog = DialogChangeNoteTitle.newInstance("NoteTitle", TitleContent.text.toString())
            titleDialog.show(this.supportFragmentManager, "fragment_title_dialog")
            // The new title only changes the TextView, and empty input is ignored. It reaches the
            // database later, through save or onPause.
            titleDialog.SetSaveTitleListener(object : DialogChangeNoteTitle.SaveTitleListener {
                override fun onSaveTitleChanged(title: String) {
                    if (title.isNotEmpty()) {
                        TitleContent.text = title
                    }
                }
            })
        }

        EditTextContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                WordsCounter.text = WordsCounder(s.toString()).toString()
                CharsCounter.text = CharsCounder(s.toString()).toString()

                if (AdvancedInfoContainer.visibility == View.VISIBLE) {
                    CharsNoSpaceCounter.text = CharsNoSpaceCounter(s.toString()).toString()
                    SentencesCounter.text = SentenceCounter(s.toString()).toString()
                    ParagraphsCounter.text = ParagraphsCounder(s.toString()).toString()
                    SyllablesCounter.text = SyllableCounter(s.toString()).toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onPause() {
        super.onPause()

        // Runs whenever the activity leaves the foreground, so edits are stored even without using
        // the save item.
        JsonNote.put("Title", TitleContent.text.toString())
        JsonNote.put("Content", EditTextContent.text.toString())

        DataBase.updateNoteById(noteID, JsonNote.toString())
    }

    /**
     * Count Words
     * @return number of words in text area
     */
    fun WordsCounder(content: String) : Int {
        var countWords = 0
        // leading or trailing whitespace must not count as an extra word
        val trimmed = content.trim()
        if (trimmed.isNotEmpty()) {
            // Splitting on runs of whitespace counts tokens, so "  a  b\n c " trims to "a  b\n c"
            // and gives 3. Blank text skips the split and stays 0.
            countWords = trimmed.split(Regex("\\s+")).size
        }
        return countWords
    }

    /**
     * Count Characters
     * @return number of characters in text area
     */
    fun CharsCounder(content: String) : Int {
        return content.length
    }

    /**
     * Count Characters without spaces
     * @return number of non-space characters in text area
     */
    fun CharsNoSpaceCounter(content: String) : Int {
        // Only the plain space character is removed, so tabs and newlines still count: "a b\nc"
        // gives 4.
        return content.replace(" ", "").length
    }

    /**
     * Count Sentences
     * @return number of sentences in text area
     */
    fun SentenceCounter(content: String) : Int {
        // The count starts at 1 and adds one per terminator followed by whitespace or the end of
        // the text, but a terminator that closes the text ends the last sentence. "Hi. Yo" and
        // "Hi. Yo." give 2, and empty text gives 1.
        var countSentences = 1
        var end = -1
        val r = Pattern.compile("[\\w|\\)][.?!](\\s|\$)")
        val m = r.matcher(content)
        while (m.find()) {
            countSentences++
            end = m.end()
        }
        // The check after the last match also covers trailing whitespace. For example, "Hi. "
        // matches "i. " with end 4, the remaining "" is blank, and the result drops back to 1.
        if (end >= 0 && content.substring(end).isBlank()) countSentences--
        return countSentences
    }

    /**
     * Count Paragraphs
     * @return number of paragraphs in text area
     */
    fun ParagraphsCounder(content: String) : Int {
        // Counts newline-separated lines, so blank lines count too: "a\n\nb" gives 3, and empty
        // text gives 1.
        return content.split("\n").size
    }

    /**
     * Count Syllables
     * @return number of syllables in text area
     */
    fun SyllableCounter(content: String) : Int {
        var countSyllable = 0
        // Each match is one lowercase vowel run taken lazily, then as few word characters as
        // possible, then one character other than 'e', so every match spans at least two
        // characters. For "hello", "el" matches, and the final "o" has no following character, so
        // the count is 1. Uppercase vowels never start a match.
        val r : Pattern = Pattern.compile("[aeiouy]+?\\w*?[^e]")
        val m : Matcher = r.matcher(content)
        while (m.find()) {
            countSyllable++
        }
        // Text with no match, including empty text, still reports 1.
        return countSyllable.coerceAtLeast(1)
    }
}
