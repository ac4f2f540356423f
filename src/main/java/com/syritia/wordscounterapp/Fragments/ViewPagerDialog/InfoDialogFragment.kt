package com.syritia.wordscounterapp.Fragments.ViewPagerDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syritia.wordscounterapp.Adapters.DialogFragmentAdapter
import com.syritia.wordscounterapp.R

class InfoDialogFragment():DialogFragment(){
    companion object{
        // Factory using the title and the content //
        fun newInstance(title: String?, Content: String): InfoDialogFragment {
            val f = InfoDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("mainContent", Content)
            f.arguments = args
            return f
        }
    }

    // Each dialog keeps its own content in its arguments, which a rebuilt dialog gets back.
    private val mainContent: String get() = requireArguments().getString("mainContent", "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_all_counting_info, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var tabLayout:TabLayout = view.findViewById(R.id.tab_layout)
        var pager:ViewPager2 = view.findViewById(R.id.info_pages)
        // With empty content no adapter is set, so the pager and tabs stay empty: the mediator
        // below is attached only to a pager that has an adapter.
        if(mainContent.length>0){
            pager.adapter = DialogFragmentAdapter((context as FragmentActivity), mainContent)
        }
        val TabArray = arrayOf("Counter", "Extractor", "Analysis")
        // Tab titles are picked by page position, so the adapter must not return more than three
        // pages.
        if (pager.adapter != null) TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.text = TabArray[position]
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        //Matching the dialog width and height with the parent//
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Writing the attributes back is what applies the new size.
        dialog!!.window!!.attributes = params
    }
}
