/*
 * Spins a view once about its own center, from -900 degrees back to 0 over 1.4 seconds, without
 * repeating.
 */
package cl.teldetor.taximetro.presentation.helpers

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

fun rotateButton(v: View) {
    val anim: Animation = RotateAnimation(
        -900f, 0f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    anim.duration = 1400
    anim.repeatCount = 0
    v.startAnimation(anim)
}
