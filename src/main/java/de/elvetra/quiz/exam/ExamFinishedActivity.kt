/*
 * Shows the result screen after an exam, with whether it was submitted plus the user name and
 * uuid. newIntent puts the three values into extras under the companion keys, and onCreate reads
 * them back with the same keys to fill the title and two text lines. On API 35 and above it also
 * draws dark status bar icons and pads the content by the system bar insets. The toolbar acts as
 * the action bar, with the up button enabled.
 */
package de.elvetra.quiz.exam

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import de.elvetra.R
import de.elvetra.databinding.ActivityExamFinishedBinding
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.BaseActivity

class ExamFinishedActivity : BaseActivity() {

    private val binding by lazy {
        ActivityExamFinishedBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only API 35 (VANILLA_ICE_CREAM) and above get the status bar and inset handling, so
        // older versions show the content without this padding.
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            WindowCompat.getInsetsController(window, window.decorView).also {
                // Light status bar appearance means dark icons, which stay readable over a light
                // background behind the bar.
                it.isAppearanceLightStatusBars = true
            }

            ViewCompat.setOnApplyWindowInsetsListener(binding.content) { view: View, windowInsets: WindowInsetsCompat ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Keep the content clear of the system bars at the top and bottom.
                view.setPadding(0, insets.top, 0, insets.bottom)

                // Returning the insets unconsumed lets child views still receive them.
                windowInsets
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // A missing key yields false, but missing extras yield null, which makes checkNotNull
        // throw IllegalStateException, so the activity must be started with extras, as newIntent
        // provides.
        val submitted = checkNotNull(intent.extras?.getBoolean(EXTRAS_EXAM_SUBMITTED))
        // Unlike the flag, name and uuid may be null when absent, and they go into the format
        // strings as they are.
        val userName = intent.extras?.getString(EXTRAS_EXAM_USER_NAME)
        val userUuid = intent.extras?.getString(EXTRAS_EXAM_USER_UUID)

        binding.examSubmitTitle.text = getString(if (submitted) R.string.exam_submitted_yes else R.string.exam_submitted_no)
        binding.examSubmitName.text = getString(R.string.exam_submitted_name, userName)
        binding.examSubmitUuid.text = getString(R.string.exam_submitted_uuid, userUuid)
    }

    override fun screenId(): ScreenId {
        return ScreenId.EXAM_SUBMITTED
    }

    companion object {
        const val EXTRAS_EXAM_SUBMITTED = "extras_exam_submitted"
        const val EXTRAS_EXAM_USER_NAME = "extras_exam_user_name"
        const val EXTRAS_EXAM_USER_UUID = "extras_exam_user_uuid"

        /**
         * Builds the only intent shape onCreate expects, using the same three extra keys it reads.
         */
        fun newIntent(context: Context, name: String, uuid: String, submitted: Boolean): Intent {
            return Intent(context, ExamFinishedActivity::class.java)
                .putExtra(EXTRAS_EXAM_SUBMITTED, submitted)
                .putExtra(EXTRAS_EXAM_USER_NAME, name)
                .putExtra(EXTRAS_EXAM_USER_UUID, uuid)
        }
    }

}
