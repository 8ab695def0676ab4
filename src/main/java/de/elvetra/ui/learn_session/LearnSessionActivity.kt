/*
 * Hosts a learn session screen: it reads a learn unit pcode, a content type and an optional
 * branding color from the launching Intent, adds a LearnSessionFragment to the content frame, and
 * tints the frame and status bar with that color. newIntent builds the Intent that onCreate later
 * unpacks, so both must agree on extra keys and value types. The color travels as a string, is
 * parsed here into an int, and goes to the fragment as a string again through hexColor.
 */
package de.elvetra.ui.learn_session

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.databinding.ActivityLearnSessionBinding
import de.elvetra.domain.LearnSession
import de.elvetra.tracking.ScreenId
import de.elvetra.util.hexColor

@AndroidEntryPoint
class LearnSessionActivity : Hilt_LearnSessionActivity() {

    private val binding by lazy { ActivityLearnSessionBinding.inflate(layoutInflater) }

    private var brandingColor = 0

    private var pcode = ""
    private var contentType = LearnSession.ContentType.QUIZ

    companion object {
        const val EXTRAS_LEARN_UNIT_PCODE = "extras_learn_unit_pcode"
        const val EXTRAS_CONTENT_TYPE = "extras_content_type"
        const val EXTRAS_BRANDING_COLOR = "extras_branding_color"

        @JvmStatic
        fun newIntent(
            context: Context,
            pcode: String,
            contentType: LearnSession.ContentType,
            brandingColor: String? = null
        ): Intent {
            // A null brandingColor is still stored under its key; onCreate then finds no value
            // there and falls back to R.color.primary.
            return Intent(context, LearnSessionActivity::class.java)
                .putExtra(EXTRAS_LEARN_UNIT_PCODE, pcode)
                .putExtra(EXTRAS_CONTENT_TYPE, contentType)
                .putExtra(EXTRAS_BRANDING_COLOR, brandingColor)
        }
    }

    private fun setBrandingColor(color: Int) {
        binding.contentFrame.setBackgroundColor(color)
        window.statusBarColor = color
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val insetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false

        // Pads the frame by the system bar heights so content sits between the bars while the
        // branding background still fills behind them; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentFrame) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }

        intent?.extras?.let { extras ->
            pcode = extras.get(EXTRAS_LEARN_UNIT_PCODE) as String
            contentType = extras.get(EXTRAS_CONTENT_TYPE) as LearnSession.ContentType
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
            // IllegalArgumentException for any other string.
            brandingColor =
                extras.get(EXTRAS_BRANDING_COLOR)?.let { Color.parseColor(it as String) }
                    ?: ContextCompat.getColor(this, R.color.primary)
        }

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would put a second one in the frame.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.content_frame,
                LearnSessionFragment.newInstance(
                    pcode,
                    contentType,
                    brandingColor.hexColor()
                )
            ).commit()
        }

        setBrandingColor(brandingColor)
    }

    override fun screenId(): ScreenId? = null
}
