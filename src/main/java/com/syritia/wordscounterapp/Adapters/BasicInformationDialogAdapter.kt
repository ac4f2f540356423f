package com.syritia.wordscounterapp.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syritia.wordscounterapp.R

/**
 * Rows shown always equal the size of dataSet.
 */
class BasicInformationDialogAdapter(private val dataSet: ArrayList<String>) :
    RecyclerView.Adapter<BasicInformationDialogAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder)
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView

        init {
            // Looked up once per holder, so binding a row does not search the view tree again.
            textView = view.findViewById(R.id.Type)
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.recyclerview_basic_info_item, viewGroup, false)

        // The item is inflated with attachToRoot false because RecyclerView attaches it to the
        // parent itself.
        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        viewHolder.textView.text = "Nothingo $position"

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
