/*
 * Calls hide on the winning view when the animation it listens to ends; the start, repeat and
 * cancel callbacks do nothing.
 */
package app.matchdetails

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.BottomSheetImageSourceBinding as WinningLayoutBinding
import app.util2.hide

class WinningAnimatorListener(val binding: WinningLayoutBinding) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // do nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        (binding.winningView as ConstraintLayout).hide()
    }

    override fun onAnimationCancel(animation: Animator) {
        // do nothing
    }

    override fun onAnimationStart(animation: Animator) {
        // do nothing
    }
}
