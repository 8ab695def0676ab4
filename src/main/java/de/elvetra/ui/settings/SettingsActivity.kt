/*
 * Hosts SettingsFragment in R.id.pref_container under a toolbar with an up arrow, and the up arrow
 * closes the activity. newIntent builds the intent that starts it.
 */
package de.elvetra.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.databinding.SettingsActivityBinding
import de.elvetra.tracking.ScreenId

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    /**
     * Lazy, because layoutInflater needs the activity to be set up; the first access in onCreate
     * inflates the layout.
     */
    private val binding by lazy {
        SettingsActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.pref_container, SettingsFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishes instead of navigating to a parent activity; returning true marks the up event
        // as handled.
        finish()
        return true
    }

    override fun screenId(): ScreenId? = ScreenId.SETTINGS
}
