/*
 * Shows what a text holds in four collapsible panels: runs of digits, email addresses, phone-like
 * strings and URLs. onCreateView reads mainContent from the arguments and runs one regex scan per
 * panel. Each scan returns an ExtractedData whose count and newline-joined matches fill that
 * panel's count, content, empty-state text and copy button. Each top bar toggles its container
 * with the two shared animations, and each copy button puts the panel's shown text on the
 * clipboard. The animations are loaded before any listener is set, which the lateinit fields
 * require.
 */
package com.syritia.wordscounterapp.Fragments.ViewPagerDialog

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.syritia.wordscounterapp.R
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The empty primary constructor is what the fragment manager calls when it recreates the fragment;
 * the secondary one only adds the arguments bundle.
 */
class DialogFragment2() : Fragment() {

    // The text travels in the arguments, so a fragment that the system rebuilds keeps it.
    constructor(mainContent: String) : this() {
        arguments = Bundle().apply { putString("mainContent", mainContent) }
    }
    /**
     * Read anew on each access. requireArguments throws if no bundle was ever set, so the fragment
     * must be built through the String constructor or given arguments another way. A bundle
     * without the key yields an empty string, and every scan then finds nothing.
     */
    val mainContent: String get() = requireArguments().getString("mainContent", "")

    /**
     * Shared by all four panels and only assigned in onCreateView, before any listener exists, so
     * a top-bar click never sees them uninitialised.
     */
    private lateinit var InAnim : Animation
    private lateinit var OutAnim : Animation

    /**
     * Result of one scan: count is the number of matches and content holds each match followed by
     * a newline. For "a 12 b 345" the numbers scan gives count 2 and content 12, newline, 345,
     * newline.
     */
    class ExtractedData(var count: Int, var content: String)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /**
         * attachToRoot is false because the fragment manager adds the returned view to the
         * container itself.
         */
        val v: View = inflater.inflate(R.layout.viewpager_dialog_fragment_2, container, false)
        InAnim = AnimationUtils.loadAnimation(v.context, R.anim.show_info_panel_in_animation)
        OutAnim = AnimationUtils.loadAnimation(v.context, R.anim.show_info_panel_out_animation)

        /***********************************************************/
        /** this is the code for the numbers panel               **/
        /***********************************************************/
        val myTopbar_numbers = v.findViewById<FrameLayout>(R.id.numbers_topbar)
        val myContainer_numbers = v.findViewById<FrameLayout>(R.id.numbers_container)
        val myContent_numbers = v.findViewById<TextView>(R.id.numbers_content)
        val myEmptyContent_numbers = v.findViewById<TextView>(R.id.numbers_empty_content)
        val myCount_numbers = v.findViewById<TextView>(R.id.numbers_count)
        val myCopyBtn_numbers = v.findViewById<ImageButton>(R.id.numbers_copy_button)
        /**
         * Scans run once per view creation, on the main thread, over the whole text.
         */
        val data_numbers: ExtractedData = MatchNumbers(mainContent)
        myCount_numbers.text = data_numbers.count.toString()
        /**
         * With no matches the content view is hidden and left without text, and the copy button is
         * hidden too, so copy only runs when something was found.
         */
        if (data_numbers.count > 0) {
            myContent_numbers.visibility = View.VISIBLE
            myEmptyContent_numbers.visibility = View.GONE
            myContent_numbers.text = data_numbers.content
            myCopyBtn_numbers.visibility = View.VISIBLE
        } else {
            myContent_numbers.visibility = View.GONE
            myEmptyContent_numbers.visibility = View.VISIBLE
            myCopyBtn_numbers.visibility = View.GONE
        }
        /**
         * Whether the panel is open is read from the container's own visibility, so the layout's
         * initial visibility decides what the first tap does.
         */
        myTopbar_numbers.setOnClickListener {
            if (myContainer_numbers.visibility == View.VISIBLE) {
                myContainer_numbers.visibility = View.GONE
                myContainer_numbers.startAnimation(OutAnim)
            } else {
                myContainer_numbers.visibility = View.VISIBLE
                myContainer_numbers.startAnimation(InAnim)
            }
        }
        /**
         * Copies the TextView's text rather than data_numbers.content; both hold the same string,
         * trailing newline included. While the fragment is detached, context is null, no clipboard
         * service is looked up and setPrimaryClip is skipped.
         */
        myCopyBtn_numbers.setOnClickListener {
            val clipboard =
                context?.let { it1 -> ContextCompat.getSystemService(it1, ClipboardManager::class.java) }
            val clip = ClipData.newPlainText("content", myContent_numbers.text.toString())
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(context, "copied !", Toast.LENGTH_SHORT).show()
        }




        /***********************************************************/
        /** this is the code for the emails panel                **/
        /***********************************************************/
        val myTopbar_emails = v.findViewById<FrameLayout>(R.id.emails_topbar)
        val myContainer_emails = v.findViewById<FrameLayout>(R.id.emails_container)
        val myContent_emails = v.findViewById<TextView>(R.id.emails_content)
        val myEmptyContent_emails = v.findViewById<TextView>(R.id.emails_empty_content)
        val myCount_emails = v.findViewById<TextView>(R.id.emails_count)
        val myCopyBtn_emails = v.findViewById<ImageButton>(R.id.emails_copy_button)
        /**
         * Same wiring as the numbers panel, fed by the email scan.
         */
        val data_emails: ExtractedData = MatchEmails(mainContent)
        myCount_emails.text = data_emails.count.toString()
        if (data_emails.count > 0) {
            myContent_emails.visibility = View.VISIBLE
            myEmptyContent_emails.visibility = View.GONE
            myContent_emails.text = data_emails.content
            myCopyBtn_emails.visibility = View.VISIBLE
        } else {
            myContent_emails.visibility = View.GONE
            myEmptyContent_emails.visibility = View.VISIBLE
            myCopyBtn_emails.visibility = View.GONE
        }
        myTopbar_emails.setOnClickListener {
            if (myContainer_emails.visibility == View.VISIBLE) {
                myContainer_emails.visibility = View.GONE
                myContainer_emails.startAnimation(OutAnim)
            } else {
                myContainer_emails.visibility = View.VISIBLE
                myContainer_emails.startAnimation(InAnim)
            }
        }
        myCopyBtn_emails.setOnClickListener {
            val clipboard =
                context?.let { it1 -> ContextCompat.getSystemService(it1, ClipboardManager::class.java) }
            val clip = ClipData.newPlainText("content", myContent_emails.text.toString())
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(context, "copied !", Toast.LENGTH_SHORT).show()
        }



        /***********************************************************/
        /** this is the code for the phone numbers panel         **/
        /***********************************************************/
        val myTopbar_phoneNumbers = v.findViewById<FrameLayout>(R.id.phone_numbers_topbar)
        val myContainer_phoneNumbers = v.findViewById<FrameLayout>(R.id.phone_numbers_container)
        val myContent_phoneNumbers = v.findViewById<TextView>(R.id.phone_numbers_content)
        val myEmptyContent_phoneNumbers = v.findViewById<TextView>(R.id.phone_numbers_empty_content)
        val myCount_phoneNumbers = v.findViewById<TextView>(R.id.phone_numbers_count)
        val myCopyBtn_phoneNumbers = v.findViewById<ImageButton>(R.id.phone_numbers_copy_button)
        /**
         * Same wiring again. The digits inside each phone match also appear, split at the
         * separators, in the numbers panel.
         */
        val data_phoneNumbers: ExtractedData = MatchPhoneNumbers(mainContent)
        myCount_phoneNumbers.text = data_phoneNumbers.count.toString()
        if (data_phoneNumbers.count > 0) {
            myContent_phoneNumbers.visibility = View.VISIBLE
            myEmptyContent_phoneNumbers.visibility = View.GONE
            myContent_phoneNumbers.text = data_phoneNumbers.content
            myCopyBtn_phoneNumbers.visibility = View.VISIBLE
        } else {
            myContent_phoneNumbers.visibility = View.GONE
            myEmptyContent_phoneNumbers.visibility = View.VISIBLE
            myCopyBtn_phoneNumbers.visibility = View.GONE
        }
        myTopbar_phoneNumbers.setOnClickListener {
            if (myContainer_phoneNumbers.visibility == View.VISIBLE) {
                myContainer_phoneNumbers.visibility = View.GONE
                myContainer_phoneNumbers.startAnimation(OutAnim)
            } else {
                myContainer_phoneNumbers.visibility = View.VISIBLE
                myContainer_phoneNumbers.startAnimation(InAnim)
            }
        }
        myCopyBtn_phoneNumbers.setOnClickListener {
            val clipboard =
                context?.let { it1 -> ContextCompat.getSystemService(it1, ClipboardManager::class.java) }
            val clip = ClipData.newPlainText("content", myContent_phoneNumbers.text.toString())
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(context, "copied !", Toast.LENGTH_SHORT).show()
        }





        /***********************************************************/
        /** this is the code for the sites panel                 **/
        /***********************************************************/
        val myTopbar_sites = v.findViewById<FrameLayout>(R.id.sites_topbar)
        val myContainer_sites = v.findViewById<FrameLayout>(R.id.sites_container)
        val myContent_sites = v.findViewById<TextView>(R.id.sites_content)
        val myEmptyContent_sites = v.findViewById<TextView>(R.id.sites_empty_content)
        val myCount_sites = v.findViewById<TextView>(R.id.sites_count)
        val myCopyBtn_sites = v.findViewById<ImageButton>(R.id.sites_copy_button)
        /**
         * Same wiring, fed by the URL scan.
         */
        val data_sites: ExtractedData = MatchSites(mainContent)
        myCount_sites.text = data_sites.count.toString()
        if (data_sites.count > 0) {
            myContent_sites.visibility = View.VISIBLE
            myEmptyContent_sites.visibility = View.GONE
            myContent_sites.text = data_sites.content
            myCopyBtn_sites.visibility = View.VISIBLE
        } else {
            myContent_sites.visibility = View.GONE
            myEmptyContent_sites.visibility = View.VISIBLE
            myCopyBtn_sites.visibility = View.GONE
        }
        myTopbar_sites.setOnClickListener {
            if (myContainer_sites.visibility == View.VISIBLE) {
                myContainer_sites.visibility = View.GONE
                myContainer_sites.startAnimation(OutAnim)
            } else {
                myContainer_sites.visibility = View.VISIBLE
                myContainer_sites.startAnimation(InAnim)
            }
        }
        myCopyBtn_sites.setOnClickListener {
            val clipboard =
                context?.let { it1 -> ContextCompat.getSystemService(it1, ClipboardManager::class.java) }
            val clip = ClipData.newPlainText("content", myContent_sites.text.toString())
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(context, "copied !", Toast.LENGTH_SHORT).show()
        }





        return v
    }


    /**
     * All four scans share one loop: find resumes after the end of the previous match, so matches
     * never overlap, and each match is appended with a newline while count keeps pace.
     */
    fun MatchNumbers(srcContent: String): ExtractedData {
        var count: Int = 0
        var content: String = ""
        // Greedy digit runs with no sign or decimal point: "-3.14" yields "3" and "14", count 2.
        val p: Pattern = Pattern.compile("(\\d+)")
        val m: Matcher = p.matcher(srcContent)
        while (m.find()) {
            content += "${m.group()}\n"
            count++
        }
        return ExtractedData(count, content)
    }

    fun MatchEmails(srcContent: String): ExtractedData {
        var count: Int = 0
        var content: String = ""
        val p: Pattern = Pattern.compile("[a-z0-9!#\$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#\$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])")
        val m: Matcher = p.matcher(srcContent)
        while (m.find()) {
            content += "${m.group()}\n"
            count++
        }
        return ExtractedData(count, content)
    }

    fun MatchPhoneNumbers(srcContent: String): ExtractedData {
        var count: Int = 0
        var content: String = ""
        // One leading plus, opening parenthesis or digit; then five to sixteen digits, pluses,
        // parentheses, spaces, hyphens or dots; then one final plus, opening parenthesis or digit.
        // A match is therefore 7 to 18 characters long, and any run of seven or more digits
        // counts. For "+1 (555) 123-4567" the greedy middle first takes all 16 characters after
        // '+', finds nothing left for the final character, gives back one, and '7' closes the
        // match.
        val p: Pattern = Pattern.compile("([+(\\d]{1})(([\\d+() \\-.]){5,16})([+(\\d]{1})")
        val m: Matcher = p.matcher(srcContent)
        while (m.find()) {
            content += "${m.group()}\n"
            count++
        }
        return ExtractedData(count, content)
    }

    fun MatchSites(srcContent: String): ExtractedData {
        var count: Int = 0
        var content: String = ""
        val p: Pattern = Pattern.compile("(([\\w\\.\\-\\+]+:)\\/{2}(([\\w\\d\\.]+):([\\w\\d\\.]+))?@?(([a-zA-Z0-9\\.\\-_]+)(?::(\\d{1,5}))?))(\\/(?:[a-zA-Z0-9\\.\\-\\/\\+\\%]+)?)?(?:\\?([a-zA-Z0-9=%\\-_\\.\\*&;]+))?(?:#([a-zA-Z0-9\\-=,&%;\\/\\\\\"'\\?]+)?)?")
        val m: Matcher = p.matcher(srcContent)
        while (m.find()) {
            content += "${m.group()}\n"
            count++
        }
        return ExtractedData(count, content)
    }



}
