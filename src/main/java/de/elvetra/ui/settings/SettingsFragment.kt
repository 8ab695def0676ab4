/*
 * Inflates R.xml.app_settings over Prefs' file and hooks three entries. Changing the edition
 * points the service client at that edition's quiz URL. Toggling reminders is reported to the
 * tracker. Tapping the alarm entry opens a time dialog that writes Prefs.lpAlarm.
 */
package de.elvetra.ui.settings

import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.domain.Edition
import de.elvetra.tracking.Tracker
import javax.inject.Inject

/**
 * The settings of R.xml.app_settings. They are kept in the file Prefs reads, not in the default
 * shared preferences, under the keys Prefs uses.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var tracker: Tracker

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must be set before the preferences are inflated, so they read and write Prefs' file.
        preferenceManager.sharedPreferencesName = Prefs.PREFS_APP_FILE
        setPreferencesFromResource(R.xml.app_settings, rootKey)

        // The list stores the Edition name, as Prefs.selectedEdition parses it.
        findPreference<Preference>(getString(R.string.KEY_SELECTED_EDITION))?.setOnPreferenceChangeListener { _, newValue ->
            prefs.reconfigureServiceClient(App.quizBaseUrl(Edition.valueOf(newValue as String)))
            // Change listeners run before the new value is saved, which is why the URL is built
            // from newValue rather than read back from Prefs; returning true lets the save go
            // ahead.
            true
        }

        // The switch stores "disabled" (Prefs.lpNotificationsDisabled), so on means no reminders.
        findPreference<Preference>(getString(R.string.KEY_LP_NOTIFICATIONS))?.setOnPreferenceChangeListener { _, newValue ->
            tracker.trackLearnNotifications(!(newValue as Boolean))
            // Returning true lets the switch store its new value; returning false would keep the
            // old one.
            true
        }

        findPreference<Preference>(getString(R.string.KEY_LP_ALARM))?.setOnPreferenceClickListener {
            showAlarmDialog()
            true
        }
    }

    /**
     * Lets the user pick the reminder time, stored as minutes of the day in Prefs.lpAlarm.
     */
    private fun showAlarmDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_time_preference, null)
        // The layout must contain a TimePicker with id time, or this !! throws.
        val timePicker = view.findViewById<TimePicker>(R.id.time)!!
        timePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        // Example: a stored 450 opens the picker at 7:30; choosing 19:05 stores 19 * 60 + 5 =
        // 1145, so stored values run from 0 to 1439.
        timePicker.hour = prefs.lpAlarm / 60
        timePicker.minute = prefs.lpAlarm % 60

        // Cancel has no listener, so it only closes the dialog and leaves the stored time
        // unchanged.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_lp_alarm_title)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                prefs.lpAlarm = timePicker.hour * 60 + timePicker.minute
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
