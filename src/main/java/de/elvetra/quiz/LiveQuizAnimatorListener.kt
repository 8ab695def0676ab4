/*
 * Hides the live quiz overlay when its animation ends; the start, repeat and cancel callbacks are
 * left empty, so only the end callback changes the view.
 */
package de.elvetra.quiz

import android.animation.Animator
import android.view.View

import de.elvetra.databinding.OverlayLiveQuizBinding

class LiveQuizAnimatorListener(private val binding: OverlayLiveQuizBinding) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.root.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
