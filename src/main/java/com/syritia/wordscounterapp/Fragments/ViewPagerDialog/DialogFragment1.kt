/*
 * Shows statistics for one string passed in through the fragment arguments. onCreateView computes
 * each figure with a helper and writes it into its TextView. Every helper depends only on its
 * input, except SizeCounter, which also needs the fragment's context to format its result.
 * TimeCounter builds on WordsCounter, dividing the word count by a rate in words per minute. It is
 * called with 200, 40 and 150 for reading, writing and speaking time.
 */
package com.syritia.wordscounterapp.Fragments.ViewPagerDialog

import android.os.Bundle
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syritia.wordscounterapp.R
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.regex.Pattern

class DialogFragment1(): Fragment() {

    // The text travels in the arguments, so a fragment that the system rebuilds keeps it.
    constructor(mainContent: String) : this() {
        arguments = Bundle().apply { putString("mainContent", mainContent) }
    }
    /**
     * requireArguments throws when the fragment was made with the no-argument constructor and
     * given no arguments. If the bundle lacks the key, the text is empty.
     */
    val mainContent: String get() = requireArguments().getString("mainContent", "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.viewpager_dialog_fragment_1, container, false)

        //Fragment 1 views
        val charsCounter = view.findViewById<TextView>(R.id.chars_counter)
        charsCounter.text = CharsCounter(mainContent).toString()

        val wordsCounter = view.findViewById<TextView>(R.id.words_counter)
        wordsCounter.text = WordsCounter(mainContent).toString()

        val charsNoSpaceCounter = view.findViewById<TextView>(R.id.chars_no_space_counter)
        charsNoSpaceCounter.text = CharsNoSpaceCounter(mainContent).toString()

        val sentencesCounter = view.findViewById<TextView>(R.id.sentences_counter)
        sentencesCounter.text = SentenceCounter(mainContent).toString()

        val paragraphsCounter = view.findViewById<TextView>(R.id.paragraphs_counter)
        paragraphsCounter.text = ParagraphsCounter(mainContent).toString()

        val syllablesCounter = view.findViewById<TextView>(R.id.syllables_counter)
        syllablesCounter.text = SyllableCounter(mainContent).toString()

        val whiteSpaceCount = view.findViewById<TextView>(R.id.white_space_count)
        whiteSpaceCount.text = WhiteSpacesCounter(mainContent).toString()

        val vowelsCount = view.findViewById<TextView>(R.id.vowels_count)
        vowelsCount.text = VowelsCounter(mainContent).toString()

        val sizeCount = view.findViewById<TextView>(R.id.size_count)
        sizeCount.text = SizeCounter(mainContent)

        val averageWordLength = view.findViewById<TextView>(R.id.average_word_length)
        averageWordLength.text = AvregeWordsLenght(mainContent).toString()

        val shortestWord = view.findViewById<TextView>(R.id.shortest_word)
        shortestWord.text = getShortestWord(mainContent)

        val longestWord = view.findViewById<TextView>(R.id.longest_word)
        longestWord.text = getLongestWord(mainContent)

        val readingTime = view.findViewById<TextView>(R.id.reading_time)
        // Example: 500 words at 200 per minute gives 150 seconds, shown as "02:30".
        readingTime.text = TimeCounter(mainContent, 200)

        val writtingTime = view.findViewById<TextView>(R.id.writting_time)
        writtingTime.text = TimeCounter(mainContent, 40)

        val speakingTime = view.findViewById<TextView>(R.id.speaking_time)
        speakingTime.text = TimeCounter(mainContent, 150)

        return view
    }


    //Fragment 1 Funcs
    fun WordsCounter(content: String): Int{
        // Runs of any whitespace split words, so "a  b" counts as 2 and blank text as 0.
        val trimmed = content.trim()
        return if (trimmed.isEmpty()) 0 else trimmed.split("\\s+".toRegex()).size
    }

    fun CharsCounter(content: String): Int{
        return content.length
    }

    fun CharsNoSpaceCounter(content: String): Int{
        // Only space characters are removed, so tabs and newlines still count: "a b\n" gives 3.
        return content.replace(" ", "").length
    }

    fun SentenceCounter(content: String): Int{
        // Starts at 1 so text without closing punctuation is one sentence. Each match is a word
        // character, '|' or ')' followed by . ? or ! and then whitespace or the end. A match that
        // closes the text ends the last sentence instead of starting another.
        val pattern = Pattern.compile("[\\w|\\)][.?!](\\s|\$)")
        val matcher = pattern.matcher(content)
        var count = 1
        var end = -1

        while (matcher.find()){
            count += 1
            end = matcher.end()
        }
        // Example: "Hi. Yo." matches "i. " and then "o." at the end, so count reaches 3. The rest
        // of the text after the last match is blank, so the result is 2.
        if (end >= 0 && content.substring(end).isBlank()) count -= 1

        return count
    }

    fun ParagraphsCounter(content: String): Int{
        // Splits on every newline, so empty text counts as 1 and each blank line adds one:
        // "a\n\nb" gives 3.
        return content.split("\n").size
    }

    fun SyllableCounter(content: String): Int{
        // Both quantifiers are lazy, so each match is one lowercase vowel followed by any
        // character other than 'e', including a space. Example: "cat" matches "at" once. Uppercase
        // vowels never start a match.
        val pattern = Pattern.compile("[aeiouy]+?\\w*?[^e]")
        val matcher = pattern.matcher(content)
        var count = 0

        while (matcher.find()){
            count += 1
        }

        // Never returns less than 1, even for empty text or text with no match.
        return Math.max(count, 1)
    }

    fun WhiteSpacesCounter(content: String): Int{
        // Counts only ' ' characters, which matches the amount CharsNoSpaceCounter removes.
        return content.length - content.replace(" ", "").length
    }

    fun VowelsCounter(content: String): Int{
        // 'y' is not counted here, though the syllable pattern treats it as a vowel.
        val pattern = Pattern.compile("[AEIOUaeiou]")
        val matcher = pattern.matcher(content)
        var i = 0

        while (matcher.find()){
            i++
        }

        return i
    }

    fun SizeCounter(s: String): String{
        val bytes = try {
            // UTF-16BE takes 2 bytes per character, or 4 for a surrogate pair, so "abc" gives 6.
            val charset: Charset = Charset.forName("UTF-16BE")
            s.toByteArray(charset)
        } catch (e: UnsupportedEncodingException){
            null
        }
        // The byte count is formatted for the current locale with a short unit, for example 6
        // bytes for "abc".
        return Formatter.formatShortFileSize(context, bytes!!.size.toLong())
    }

    fun AvregeWordsLenght(s: String): Float{
        // Trailing empty pieces are dropped, so empty text gives no words and an average of 0.
        // Example: "ab cd e" gives 5 / 3, about 1.67.
        val words = s.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var lengths = 0.0
        var count = 0
        for(word in words){
            lengths += word.length
            count++
        }
        if(count > 0){
            return  (lengths / count).toFloat()
        }
        return 0.0f
    }

    fun getShortestWord(s: String):String {
        val regexp = " ".toRegex()
        // Splits only on single spaces and drops empty pieces, so newlines and punctuation stay
        // inside words. The strict comparison keeps the first of equal lengths: "bb a c" gives
        // "a".
        val words = s.split(regexp).filter { it.isNotEmpty() }.toTypedArray()
        var minWord = ""
        if (words.isNotEmpty()) {
            minWord = words[0]
            var n = 0
            val length: Int = words.size
            while (n < length) {
                if (minWord.length > words[n].length) {
                    minWord = words[n]
                }
                ++n
            }
        }
        return minWord
    }

    fun getLongestWord(s: String): String {
        val regexp = " ".toRegex()
        // Only trailing empty pieces are dropped, and the strict comparison keeps the first of
        // equal lengths: "ab cd" gives "ab". Empty text gives "".
        val words = s.split(regexp).dropLastWhile { it.isEmpty() }.toTypedArray()
        var maxWord = ""
        if (words.isNotEmpty()) {
            maxWord = words[0]
            var n = 0
            val length: Int = words.size
            while (n < length) {
                if (maxWord.length < words[n].length) {
                    maxWord = words[n]
                }
                ++n
            }
        }
        return maxWord
    }

    fun TimeCounter(s: String, wordsPerMinute: Int): String {
        // Seconds are the word count divided by the rate, times 60, truncated: 100 words at 40 per
        // minute gives 150.
        val time_seg = (this.WordsCounter(s).toDouble() / wordsPerMinute.toDouble() * 60.0).toInt()
        // Below a minute the result reads "N s". From 60 seconds on, formatElapsedTime gives
        // "MM:SS", or "H:MM:SS" past an hour, so 150 becomes "02:30".
        val formatted_Time = if (time_seg < 60) {
            time_seg.toString() + " s"
        } else {
            DateUtils.formatElapsedTime(time_seg.toLong())
        }
        return formatted_Time
    }
}
