/*
 * Shows the stored notes as a two-column grid backed by DatabaseHelper, and lets the user create,
 * open, rename or delete notes, plus share, rate, privacy and contact actions from a popup menu.
 * Each note is stored as a JSON string with "Title" and "Content" keys. NoteList is handed to
 * NoteAdapter once, so every refresh clears and refills that same list in place and then notifies
 * the adapter. Changes are written to the database first and the list is then reloaded from it.
 * Opening or creating a note starts NoteActivity with the note id in the "NoteID" extra.
 */
package com.syritia.wordscounterapp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syritia.wordscounterapp.Adapters.NoteAdapter
import com.syritia.wordscounterapp.Components.Note
import com.syritia.wordscounterapp.DataBase.DatabaseHelper
import com.syritia.wordscounterapp.Dialogs.DialogChangeNoteTitle

import org.json.JSONObject

class MainActivity : AppCompatActivity() {

    lateinit var DataBase: DatabaseHelper
    lateinit var AddNoteButton: Button
    lateinit var Notes: RecyclerView
    lateinit var EmptyListSign: LinearLayout
    lateinit var Adapter: NoteAdapter
    lateinit var OptionMenu: PopupMenu

    /**
     * Filled from getAllNamesWithId; its size also numbers the default title of a new note.
     */
    var NoteList = ArrayList<Note>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        this.DataBase = DatabaseHelper(this)
        this.NoteList.addAll(this.DataBase.getAllNamesWithId())

        Notes = findViewById(R.id.Notes)
        EmptyListSign = findViewById(R.id.EmptyList)
        // Only hides the sign here; with no notes it keeps the visibility set in the layout.
        if (this.NoteList.size > 0) EmptyListSign.visibility =View.GONE

        AddNoteButton = findViewById(R.id.add_new_note)

        val optionShower = findViewById<ImageButton>(R.id.Show_Options)

        OptionMenu = PopupMenu(this, optionShower)
        OptionMenu.menuInflater.inflate(R.menu.main_options, OptionMenu.menu)

        // Two columns, so notes are laid out in pairs per row.
        val layoutManager = GridLayoutManager(this, 2)
        this.Notes.layoutManager = layoutManager

        this.Adapter = NoteAdapter(NoteList, object: NoteAdapter.NoteActionListener
        {
            override fun onOpenClickedListener(noteId: Int) {
                val intent = Intent(applicationContext, NoteActivity::class.java)
                intent.putExtra("NoteID", noteId)
                startActivity(intent)
            }

            override fun onRemoveClickedListener(noteId: Int) {
                DataBase.deleteNoteById(noteId)
                UpdateNotesRecyclerView()
            }

            override fun onRenameClickedListener(noteId: Int) {
                // getNoteById returns the note as a JSON string; it is parsed so the dialog can be
                // prefilled with the current title and the content can be written back unchanged.
                val note = JSONObject(DataBase.getNoteById(noteId))

                val titleDialog = DialogChangeNoteTitle.newInstance("NoteTitle", note.getString("Title"))

                titleDialog.show(supportFragmentManager, "fragment_title_dialog")
                titleDialog.SetSaveTitleListener(object : DialogChangeNoteTitle.SaveTitleListener {
                    override fun onSaveTitleChanged(title: String) {
                        // An empty title is ignored, so the stored note keeps its old title.
                        if (title.isEmpty()) return

                        note.put("Title", title)
                        note.put("Content", note.getString("Content"))

                        // The whole JSON object is saved, so only the title differs from what was
                        // stored.
                        DataBase.updateNoteById(noteId, note.toString())
                        UpdateNotesRecyclerView()
                    }
                })
            }
        })
        this.Notes.adapter = this.Adapter

        this.OptionMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.share -> {
                    val i = Intent(Intent.ACTION_SEND)
                    // Built from packageName, so the shared text points to this app's store
                    // listing.
                    val text = "https://play.google.com/store/apps/details?id=" + packageName
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_SUBJECT, "Share App")
                    i.putExtra(Intent.EXTRA_TEXT, text)
                    startActivity(Intent.createChooser(i, "Share App Using ..."))
                }
                R.id.rate -> {
                    // The market: scheme needs a store app; if nothing handles it, startActivity
                    // throws ActivityNotFoundException and the catch opens the same listing as a
                    // web page instead.
                    try {
                        val Url = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)
                        )
                        startActivity(Url)
                    } catch (anfe: ActivityNotFoundException) {
                        val Url = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                        )
                        startActivity(Url)
                    }
                }
                R.id.privacypolicy -> {
                    val priv = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://privacy-policy.example/privacy-policy")
                    )
                    startActivity(priv)
                }
                R.id.contact -> {
                    val emails: ArrayList<String> = ArrayList()
                    // The recipient comes from a string resource; EXTRA_EMAIL takes an array,
                    // hence toTypedArray below.
                    emails.add(resources.getString(R.string.email))
                    val backupContactUs = Intent(Intent.ACTION_SEND)
                    backupContactUs.type = "text/plain"
                    backupContactUs.putExtra(Intent.EXTRA_EMAIL, emails.toTypedArray())
                    backupContactUs.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                    backupContactUs.putExtra(Intent.EXTRA_TEXT, "Add Message here")
                    try {
                        startActivity(
                            Intent.createChooser(
                                backupContactUs,
                                "Send email using..."
                            )
                        )
                    } catch (ex: ActivityNotFoundException) {
                        // Reached only when starting the chooser throws ActivityNotFoundException.
                        Toast.makeText(
                            this,
                            "No email clients installed.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Returning true marks every click as handled, including ids not matched above.
            true
        })

        optionShower.setOnClickListener { OptionMenu.show() }
        AddNoteButton.setOnClickListener { CreateNewEmptyNote() }
    }

    /**
     * Titles number from the current list size: with 3 notes listed the new one is "Untitled Note
     * 4". The list is reloaded after the insert and the editor is opened on DataBase.lastNote.ID,
     * read after addNote has run.
     */
    fun CreateNewEmptyNote ()
    {
        val note = JSONObject()

        note.put("Title", "Untitled Note ${this.NoteList.size + 1}")
        note.put("Content", "")
        DataBase.addNote(note.toString())

        this.NoteList.clear()
        this.NoteList.addAll(this.DataBase.getAllNamesWithId())

        this.Adapter.notifyDataSetChanged()
        if (this.NoteList.size > 0) EmptyListSign.visibility =View.GONE

        val intent = Intent(this, NoteActivity::class.java)
        intent.putExtra("NoteID", DataBase.lastNote.ID)
        startActivity(intent)
    }

    /**
     * Unlike CreateNewEmptyNote, this also shows the empty-list sign again when the list becomes
     * empty, for example after the last note is deleted.
     */
    fun UpdateNotesRecyclerView ()
    {
        this.NoteList.clear()
        this.NoteList.addAll(this.DataBase.getAllNamesWithId())

        this.Adapter.notifyDataSetChanged()
        if (this.NoteList.size > 0) EmptyListSign.visibility =View.GONE
        else EmptyListSign.visibility = View.VISIBLE
    }

    /**
     * Reloads so titles changed in NoteActivity appear on return; it leaves the empty-list sign's
     * visibility as it was.
     */
    override fun onResume() {
        super.onResume()
        this.NoteList.clear()
        this.NoteList.addAll(this.DataBase.getAllNamesWithId())
        this.Adapter.notifyDataSetChanged()
    }
}
