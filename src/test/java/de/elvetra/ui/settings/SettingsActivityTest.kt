/*
 * A Robolectric test that changes three settings through SettingsFragment's rows, checks that
 * Prefs reads them back, and checks that HomeActivity no longer schedules the learn-plan job once
 * reminders are off. tap gets a preference's adapter position from the PreferencePositionCallback
 * the list adapter implements, scrolls there, clicks the row and returns the preference;
 * openSettings builds a new activity each time, so the later checks see values loaded from storage
 * rather than from the fragment that changed them.
 */
package de.elvetra.ui.settings

import android.app.job.JobScheduler
import android.content.DialogInterface
import android.widget.CheckedTextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.domain.Edition
import de.elvetra.nextActivity
import de.elvetra.service.LPService
import de.elvetra.ui.home.HomeActivity
import de.elvetra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * The system JobScheduler, used to see whether the LPService.LP_JOB_ID job is pending.
     */
    private val jobs = app.getSystemService(JobScheduler::class.java)!!

    /** Taps the row of the preference [key] in the settings list. */
    private fun SettingsFragment.tap(key: Int): Preference {
        val list = listView
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(getString(key))
        list.scrollToPosition(position)
        // The holder exists only once a layout has run after scrollToPosition, so the wait retries
        // until it does.
        val row = waitFor { list.findViewHolderForAdapterPosition(position)?.itemView }!!
        row.performClick()
        waitFor { true }
        return findPreference(getString(key))!!
    }

    private fun openSettings(): SettingsFragment {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.newIntent(app)).setup().get()
        return waitFor { settings.supportFragmentManager.findFragmentById(R.id.pref_container) as? SettingsFragment }!!
    }

    @Test
    fun settingsFromTheDrawerAreStoredAndTurnOffTheLearnPlanReminder() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup().get()
        assertNotNull("reminders are on by default", jobs.getPendingJob(LPService.LP_JOB_ID))
        // Cancelling here means a pending job at the end could only come from the second Home
        // start.
        jobs.cancel(LPService.LP_JOB_ID)

        home.findViewById<NavigationView>(R.id.navigation)!!.menu.performIdentifierAction(R.id.menu_item_settings, 0)
        assertEquals(SettingsActivity::class.java.name, nextActivity(home)?.component?.className)
        var settings = openSettings()

        // edition: the list dialog, "Schule"
        settings.tap(R.string.KEY_SELECTED_EDITION)
        // The edition preference shows an AlertDialog list; the row is picked by its label, and
        // performItemClick gets that row's index.
        val editions = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val school = (0 until editions.childCount).map { editions.getChildAt(it) }
            .first { (it as CheckedTextView).text == "Schule" }
        editions.performItemClick(school, editions.indexOfChild(school), 0)
        waitFor { true }

        // reminder time 07:30, then reminders off
        settings.tap(R.string.KEY_LP_ALARM)
        val timeDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // 7:30 is stored as minutes since midnight: 7 * 60 + 30 = 450.
        timeDialog.findViewById<TimePicker>(R.id.time)!!.apply { hour = 7; minute = 30 }
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After this tap the switch reads as checked, and in that state the alarm row is disabled
        // and no reminder job is scheduled.
        settings.tap(R.string.KEY_LP_NOTIFICATIONS)

        // a new start reads them back
        settings = openSettings()
        // The ListPreference holds the enum name SCHOOL, which Prefs reads back as Edition.SCHOOL.
        assertEquals("SCHOOL", settings.findPreference<ListPreference>(app.getString(R.string.KEY_SELECTED_EDITION))!!.value)
        assertTrue(settings.findPreference<SwitchPreferenceCompat>(app.getString(R.string.KEY_LP_NOTIFICATIONS))!!.isChecked)
        assertFalse(settings.findPreference<Preference>(app.getString(R.string.KEY_LP_ALARM))!!.isEnabled)
        val prefs = Prefs(app)
        assertEquals(Edition.SCHOOL, prefs.selectedEdition)
        assertEquals(7 * 60 + 30, prefs.lpAlarm)

        // A new Home start is where the job was scheduled earlier; with reminders off it must not
        // be.
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup()
        assertNull("no reminder once they are off", jobs.getPendingJob(LPService.LP_JOB_ID))
    }
}
