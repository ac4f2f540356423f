/*
 * Paints a light grey bar along the right edge, sized by Progress as a percentage; setProgrees
 * stores a new value and asks for a redraw.
 */
package com.syritia.wordscounterapp.Views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class WordsPercentageView : View {
    private val progrees_paint = Paint()
    var Progress = 10f
    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        progrees_paint.color = Color.LTGRAY
        progrees_paint.isAntiAlias = false
        progrees_paint.isDither = false
    }

    // Fills the right-hand part of the view, Progress percent of its width
    override fun onDraw(canvas: Canvas) {
        // A width of 200 and Progress 10 give a bar from x 180 to 200.
        canvas.drawRect(width - (Progress * width / 100), 0f, width.toFloat(), height.toFloat(), progrees_paint)
        super.onDraw(canvas)
    }

    fun setProgrees(progress: Float) {
        Progress = progress
        // Without this, the new value shows only on the next redraw.
        invalidate()
    }
}
