package com.dradetra.mayapret.Animation

import android.content.Context
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Posted by MainFragment once the splash opens: the two middle rectangles fade out with the given
 * transition.
 */
class PostDelay(context: Context, private val constraintLayout: ConstraintLayout, private val transition: Transition,
                private val leftRectangle: View, private val rightRectangle: View) : Runnable {

    override fun run() {
        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        leftRectangle.visibility = View.GONE
        rightRectangle.visibility = View.GONE
    }
}
