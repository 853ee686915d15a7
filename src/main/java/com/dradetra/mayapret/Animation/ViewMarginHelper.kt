/*
 * Holds a view, context and two animations, plus a helper that sets a view's margins.
 */
package com.dradetra.mayapret.Animation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

class ViewMarginHelper(view: View,context: Context) {

    @JvmField val view:View = view
    lateinit var  inAnimation: Animation
    lateinit var outAnimation: Animation
    @JvmField val context: Context= context

    /**
     * Views whose layout params lack margins are skipped silently; requestLayout makes the new
     * margins take effect.
     */
    fun setMargins(target: View, l: Int, t: Int, r: Int, b: Int) {
        if (target.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = target.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            target.requestLayout()
        }
    }


}
