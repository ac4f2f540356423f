/*
 * Lists word frequencies from DialogFragment3.RepeatedData, with one row per map entry. Each row
 * shows the word, its count, the count's share of totalWords as a percentage, and a
 * WordsPercentageView bar. The row for a position takes the key at that index of the map's key
 * set, then looks up its count by the same key.
 */
package com.syritia.wordscounterapp.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syritia.wordscounterapp.Fragments.ViewPagerDialog.DialogFragment3
import com.syritia.wordscounterapp.R
import com.syritia.wordscounterapp.Views.WordsPercentageView
import java.text.DecimalFormat

class RepeatedWordsAdapter(private val data: DialogFragment3.RepeatedData) :
    RecyclerView.Adapter<RepeatedWordsAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder)
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val word: TextView = view.findViewById(R.id.word)
        val repeated: TextView = view.findViewById(R.id.repeat)
        val percent: TextView = view.findViewById(R.id.percent)
        val progress: WordsPercentageView = view.findViewById(R.id.progrees_bar)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.recyclerview_analayis_item, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Rows whose key is an empty string are not bound.
        if (data.data.keys.elementAt(position).length > 0) {
            viewHolder.word.text = data.data.keys.elementAt(position)
            // The count is read back from this TextView's text and parsed to Int below, so the
            // text must stay a plain integer.
            viewHolder.repeated.text = data.data[viewHolder.word.text.toString()].toString()
            // "#.##" keeps at most two decimals and drops trailing zeros. For example, 3 of 7
            // words gives 42.857143, which shows as 42.86%.
            val decimalFormat = DecimalFormat("#.##")
            viewHolder.percent.text =
                decimalFormat.format(
                    CalculatePercentage(
                        viewHolder.repeated.text.toString().toInt(),
                        data.totalWords
                    )
                ) + "%"
            viewHolder.progress.setProgrees(
                CalculatePercentage(
                    viewHolder.repeated.text.toString().toInt(),
                    data.totalWords
                ).toFloat()
            )
        }

    }

    override fun getItemCount() = data.data.size

    /**
     * Multiplies before dividing in float. For example, 5 and 20 give 500/20 = 25.0.
     */
    fun CalculatePercentage(repeated: Int, total: Int): Float {
        return (repeated * 100.0F) / total
    }

}
