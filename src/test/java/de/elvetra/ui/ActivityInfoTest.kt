package de.elvetra.ui

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.core.app.NavUtils
import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.R
import de.elvetra.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityInfoTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun infoShowsTheAboutTextAndOpensItsLinks() {
        val info = Robolectric.buildActivity(ActivityInfo::class.java, ActivityInfo.newIntent(app)).setup().get()
        assertEquals(app.getString(R.string.about_info), info.findViewById<TextView>(R.id.tv_about).text.toString())

        info.findViewById<View>(R.id.tv_link).performClick()
        // nextStartedActivity takes the oldest started intent off the shadow's queue, so each
        // click is read exactly once.
        val homepage = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, homepage.action)
        assertEquals(app.getString(R.string.link_homepage), homepage.dataString)

        // Without the Facebook app the page opens in the browser, with it in the app.
        info.findViewById<View>(R.id.ic_facebook).performClick()
        assertEquals(app.getString(R.string.link_facebook), shadowOf(info).nextStartedActivity.dataString)
        // Installing the package makes the package manager report the Facebook app as present, so
        // the next click builds the fb link.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.facebook.katana"
            @Suppress("DEPRECATION")
            versionCode = 3002850
        })
        info.findViewById<View>(R.id.ic_facebook).performClick()
        assertEquals("fb://facewebmodal/f?href=" + app.getString(R.string.link_facebook),
            shadowOf(info).nextStartedActivity.dataString)

        // The arrow in the toolbar leads up to Home (the system finishes Info on the way).
        assertTrue(shadowOf(info).clickMenuItem(android.R.id.home))
        // NavUtils reads the parent activity declared for ActivityInfo, which must be Home.
        assertEquals(HomeActivity::class.java.name, NavUtils.getParentActivityIntent(info)?.component?.className)
    }
}
