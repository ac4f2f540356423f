/*
 * Shows a note title in an editable field and, when Save is tapped, passes the edited text to the
 * registered SaveTitleListener and closes; Close only dismisses. The starting text comes from the
 * companion's note_title, which newInstance or setTitle must set before the view is created.
 * Because that field lives in the companion, every instance shares it. onResume widens the dialog
 * window to the full screen width.
 */
package com.syritia.wordscounterapp.Dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.syritia.wordscounterapp.R

class DialogChangeNoteTitle: DialogFragment() {

    var TitleListener: SaveTitleListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_edit_note_title, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val editTitle: TextInputEditText = view.findViewById(R.id.title)
        val save: Button = view.findViewById(R.id.save)
        val close: Button = view.findViewById(R.id.close)

        // Reads the shared companion value, so the field shows whatever the last newInstance or
        // setTitle call stored, from any instance.
        editTitle.setText(note_title)

        save.setOnClickListener {
            // With no listener registered, the safe call does nothing, so the edited text is
            // dropped and the dialog still closes.
            TitleListener?.onSaveTitleChanged(editTitle.text.toString())
            dismiss()
        }

        close.setOnClickListener {
            dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        // The window is resized here rather than in onCreateView because the dialog and its window
        // exist only once the fragment is shown. MATCH_PARENT width lets the dialog span the
        // screen while its height follows its content.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
    }

    interface SaveTitleListener{
        fun onSaveTitleChanged(title: String)
    }

    fun setTitle(title: String){
        note_title = title
    }

    fun SetSaveTitleListener(listener: SaveTitleListener){
        TitleListener = listener
    }

    companion object {
        /**
         * Starts as an empty string, so a dialog opened before any title is set shows an empty
         * field.
         */
        var note_title: String = ""
        fun newInstance(title: String?, ntitle: String): DialogChangeNoteTitle {
            val dialog = DialogChangeNoteTitle()
            val bdl = Bundle()
            bdl.putString("title", title)
            dialog.arguments = bdl
            note_title = ntitle
            return dialog
        }
    }
}
