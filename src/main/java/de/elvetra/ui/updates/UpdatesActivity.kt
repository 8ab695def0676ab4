/*
 * Shows a notice about the app version and links to the store page. A caller builds the intent
 * with newIntent, which stores the Mode as an extra. onCreate reads the extra back and picks the
 * description text. The update button opens the store link. Skip records in Prefs that the
 * new-version notice was shown, then closes the screen.
 */
package de.elvetra.ui.updates

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.databinding.ActivityUpdatesBinding
import javax.inject.Inject

/**
 * Tells the user about a newer app version or a version that is (soon) no longer supported and
 * offers the store page. Only the deprecated mode has no skip.
 */
@AndroidEntryPoint
class UpdatesActivity : Hilt_UpdatesActivity() {

    enum class Mode {
        DEPRECATED,
        UPDATE_DEPRECATED_SOON,
        UPDATE_NEW_VERSION
    }

    companion object {
        private const val EXTRAS_MODE = "extras_mode"

        @JvmStatic
        fun newIntent(context: Context, mode: Mode): Intent {
            val intent = Intent(context, UpdatesActivity::class.java)
            // Enum values are Serializable, so the mode travels as is and is read back with
            // getSerializableExtra.
            intent.putExtra(EXTRAS_MODE, mode)
            return intent
        }
    }

    @Inject
    lateinit var prefs: Prefs

    private val binding by lazy {
        ActivityUpdatesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra, or one of another type, falls back to UPDATE_NEW_VERSION. The
        // String-only getSerializableExtra is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val mode = intent.getSerializableExtra(EXTRAS_MODE) as? Mode ?: Mode.UPDATE_NEW_VERSION

        binding.updateDescription.setText(when (mode) {
            Mode.DEPRECATED -> R.string.update_desc_deprecated
            Mode.UPDATE_DEPRECATED_SOON -> R.string.update_desc_deprecated_soon
            Mode.UPDATE_NEW_VERSION -> R.string.update_desc_new_version
        })
        binding.skip.visibility = if (mode == Mode.DEPRECATED) View.GONE else View.VISIBLE

        binding.updateButton.setOnClickListener {
            openPlayStore()
        }
        binding.skip.setOnClickListener {
            // Runs in both non-deprecated modes. PrefsUpdateInfoTest shows that this flag hides
            // only the new-version notice and not the deprecated-soon one.
            prefs.setUpdateNewestVersionShown(true)
            finish()
        }
    }

    private fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_playstore)))
        // If no app handles the VIEW intent, startActivity throws ActivityNotFoundException; a
        // toast is shown and the screen stays open.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.error_no_browser, Toast.LENGTH_SHORT).show()
        }
    }
}
