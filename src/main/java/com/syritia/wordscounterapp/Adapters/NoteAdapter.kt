/*
 * Shows a list of notes whose stored content is a JSON string holding a title and a body, and
 * routes user actions on each row. Tapping a row starts NoteActivity directly, passing the note's
 * ID as the "NoteID" extra. The row's popup menu hands the open, remove and rename choices back to
 * the caller through NoteActionListener, which does the actual work. Each ViewHolder builds and
 * inflates its popup once, and each bind then attaches new click handlers for the current
 * position.
 */
package com.syritia.wordscounterapp.Adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.syritia.wordscounterapp.Components.Note
import com.syritia.wordscounterapp.NoteActivity
import com.syritia.wordscounterapp.R
import org.json.JSONObject

/**
 * Notes Adapter
 * Show notes contents to user
 * Each note have a title and it's description
 * Click on each card will open NoteActivity
 * Each card have a options menu, to open, rename or remove the selected note
 */
class NoteAdapter(
    private val notes: List<Note>,
    private val listener: NoteActionListener
) : RecyclerView.Adapter<NoteAdapter.ViewHolder>() {

    /**
     * Callbacks receive the note's ID field, not its position in the list.
     */
    interface NoteActionListener {
        fun onOpenClickedListener(id: Int)
        fun onRemoveClickedListener(id: Int)
        fun onRenameClickedListener(id: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val content: TextView = view.findViewById(R.id.content)
        val option: ImageButton = view.findViewById(R.id.NoteOption)
        /**
         * Created once per holder and anchored to the option button, so the menu opens next to it.
         */
        val optionMenu: PopupMenu = PopupMenu(itemView.context, option)

        init {
            optionMenu.menuInflater.inflate(R.menu.preview_notes_options, optionMenu.menu)
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.recyclerview_notes_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // getString throws a JSONException if CONTENT is not valid JSON or lacks the "Title" or
        // "Content" key.
        val note = JSONObject(notes[position].CONTENT)
        viewHolder.title.text = note.getString("Title")
        viewHolder.content.text = note.getString("Content")


        // define option actions


        viewHolder.itemView.setOnClickListener {
            val intent = Intent(viewHolder.itemView.context, NoteActivity::class.java)
            intent.putExtra("NoteID", notes[position].ID)
            viewHolder.itemView.context.startActivity(intent)
        }

        viewHolder.option.setOnClickListener {
            viewHolder.optionMenu.show()
        }

        // Replaced on every bind, so a recycled holder reports the note it now shows. Returning
        // true marks the click as handled, even for menu items not matched below.
        viewHolder.optionMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.open -> {
                    listener.onOpenClickedListener(notes[position].ID)
                }
                R.id.remove -> {
                    listener.onRemoveClickedListener(notes[position].ID)
                }

                R.id.rename -> {
                    listener.onRenameClickedListener(notes[position].ID)
                }
            }
            true
        }

    }

    override fun getItemCount() = notes.size

}
