package com.syritia.wordscounterapp.Fragments.ViewPagerDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syritia.wordscounterapp.Adapters.RepeatedWordsAdapter
import com.syritia.wordscounterapp.R

class DialogFragment3() : Fragment() {

    // The text travels in the arguments, so a fragment that the system rebuilds keeps it.
    constructor(mainContent: String) : this() {
        arguments = Bundle().apply { putString("mainContent", mainContent) }
    }
    val mainContent: String get() = requireArguments().getString("mainContent", "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view:View =inflater.inflate(R.layout.viewpager_dialog_fragment_3, container, false)
        val repeatedWordRV = view.findViewById<RecyclerView>(R.id.analysed_words)
        repeatedWordRV.layoutManager = LinearLayoutManager(view.context)

        repeatedWordRV.adapter = RepeatedWordsAdapter(setUpData(mainContent.trim()))

        return view
    }


    //Holder for the repeated elements //
    class RepeatedData(var data: Map<String,Int>, var totalWords:Int, var TotalChars:Int)
    // Count the repeated matching //
    fun setUpData(content:String): RepeatedData{
        /**
         * Runs of any whitespace split words and empty tokens are dropped, so empty content has
         * no words.
         */
        val contentList = content.split("\\s+".toRegex()).filter { it.isNotEmpty() }
        val dataMap: MutableMap<String, Int> = HashMap()
        val size = contentList.size
        /**
         * Every occurrence recounts its word, and later writes overwrite earlier ones with the
         * same count.
         */
        for (i in 0 until size) {
            var count = 0
            for (j in 0 until size) {
                if (contentList[i] == contentList[j]) {
                    ++count
                }
            }
            //Counting the repeated word
            dataMap[contentList[i]] = count
        }

        val dataMapInList = dataMap.toList()
        /**
         * sortedBy then reversed gives the highest counts first, with equal counts in reverse
         * order of first appearance. toMap keeps that order.
         */
        val finalData = dataMapInList
            .sortedBy { (_, value) -> value }
            .reversed().toMap()

        /**
         * TotalChars is the trimmed length, inner spaces included.
         */
        return RepeatedData(finalData, contentList.size, content.length)
    }

}
