/*
 * Base screen that sets up the shared navigation drawer and toolbar, sends drawer taps to the
 * matching screens, and on first launch checks the install referrer for a pin link. Subclasses
 * supply the layout and their own section. onCreate inflates that layout and looks up the drawer
 * views in it before it attaches the item listener and the toggle. onResume marks the subclass's
 * section in the drawer again. Opening the drawer by swipe or through the toolbar home button
 * calls the subclass's onNavigationOpened.
 */
package de.elvetra.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.annotation.CallSuper
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.material.navigation.NavigationView

import dagger.hilt.android.AndroidEntryPoint

import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.domain.LearnUnit
import de.elvetra.ui.badges.BadgeActivity
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.jobmarket.ActivityJobMarket
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.ui.scanner.ScannerActivity
import de.elvetra.ui.search.SearchActivity
import de.elvetra.ui.settings.SettingsActivity
import de.elvetra.ui.share.shareApp
import de.elvetra.ui.updates.UpdatesActivity

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
abstract class NavigationActivity : Hilt_NavigationActivity(), NavigationView.OnNavigationItemSelectedListener {

    companion object {
        /**
         * Request code passed with the scanner launch in openScanner, so the returned result
         * carries this code.
         */
        const val REQUEST_CODE_SCANNER = 1
        const val REQUEST_CODE_EXIT = 999
        const val REQUEST_CODE_DEPRECATED_REFERRAL = 998
    }

    /**
     * Only assigned when the layout contains a toolbar; because it is lateinit, reading it
     * otherwise throws.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var navigationView: NavigationView
    private lateinit var drawerLayout: DrawerLayout

    /**
     * Injected by Hilt and usable in onCreate once the super call has run.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * Kept so that onDestroy can close the connection; it stays null when the referrer was already
     * handled.
     */
    private var referrerClient: InstallReferrerClient? = null

    /**
     * Starts the update page in deprecated mode and finishes this activity; the caller's remaining
     * steps in onCreate still run after this returns.
     */
    private fun askToUpdate() {
        // redirektiere auf Updateseite
        startActivity(UpdatesActivity.newIntent(this, UpdatesActivity.Mode.DEPRECATED))
        finish()
    }

    /**
     * Layout resource inflated in onCreate; it must hold the navigation view and the drawer layout
     * looked up there, while the toolbar is optional.
     */
    abstract val contentView: Int
    /**
     * Section this screen stands for; selectSection uses its id to mark the drawer item.
     */
    abstract val section: AppSections

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(contentView)
        navigationView = findViewById(R.id.navigation)
        drawerLayout = findViewById(R.id.drawer_layout)
        // When present, the toolbar becomes the action bar with the home button enabled, which
        // onOptionsItemSelected treats as the drawer opener.
        findViewById<Toolbar>(R.id.toolbar)?.let {
            toolbar = it
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
        // The listener and the toggle both need the views found above, so they come after
        // setContentView.
        navigationView.setNavigationItemSelectedListener(this)
        setupDrawerToggle()

        // A deprecated version may no longer be used: the update page replaces this screen.
        if (prefs.updateDeprecated) {
            askToUpdate()
        }

        // The flag is set only on an OK response, so after FEATURE_NOT_SUPPORTED,
        // SERVICE_UNAVAILABLE or a disconnect the referrer is queried again the next time a screen
        // is created.
        if (prefs.referrerHandled) {
            // do nothing
        } else {
            // android install referrer
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            // The connection reports back later through onInstallReferrerSetupFinished, after
            // onCreate has already returned.
            referrerClient?.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // some referral url
                            try {
                                // Set before the details are read, so an exception while reading
                                // or matching still keeps the referrer from being processed again.
                                prefs.referrerHandled = true

                                // Uses the client assigned just before the connection started; the
                                // listener only runs for that client.
                                val response: ReferrerDetails = referrerClient!!.installReferrer
                                val referrerUrl = response.installReferrer
                                val referrerClickTime = response.referrerClickTimestampSeconds
                                val appInstallTime = response.installBeginTimestampSeconds

                                Timber.d("InstallReferrer - Referrer URL: $referrerUrl")
                                Timber.d("InstallReferrer - Click Timestamp: $referrerClickTime")
                                Timber.d("InstallReferrer - Install Timestamp: $appInstallTime")

                                // find all elvetra baseurls
                                val rawBaseUrls = this@NavigationActivity.resources
                                    .getStringArray(R.array.base_urls)
                                    .map { url -> url.removePrefix("https://") }

                                if (rawBaseUrls.firstOrNull { url ->
                                        referrerUrl.removePrefix("https://").startsWith(url)
                                    } == null) {
                                    // do nothing
                                } else {
                                    // wir extrahieren die Pin aus der URL!
                                    // Die Nutzerin soll den PIN Eingabebildschirm sehen
                                    Uri.parse(referrerUrl).lastPathSegment?.let { pin ->
                                        startActivity(PinActivity.newIntent(this@NavigationActivity,
                                            pin
                                        ))
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure is only logged; the screen keeps running without
                                // opening the pin screen.
                                Timber.e(e)
                            }
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            // API not available on the current Play Store app.
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            // Connection couldn't be established.
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()

        // Closes the referrer connection if one was opened.
        referrerClient?.endConnection()
    }

    /**
     * Closes the drawer and then starts the chosen target. It always returns true, so the tapped
     * item is shown as selected even for NONE.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // close drawer
        drawerLayout.closeDrawers()

        // Menu ids that are not part of AppSections map to NONE and fall into the else branch.
        when (AppSections.forId(item.itemId)) {
            AppSections.HOME -> {
                openHome()
            }
            AppSections.SEARCH -> {
                openSearch()
            }
            AppSections.SCANNER -> {
                openScanner()
            }
            AppSections.BADGES -> {
                openBadges()
            }
            AppSections.PIN_INPUT -> {
                openPinInput()
            }
            AppSections.CAREER_PORTAL -> {
                openCareerPortal()
            }
            AppSections.SETTINGS -> {
                openSettings()
            }
            AppSections.INFO -> {
                openInfo()
            }
            AppSections.CONTACT -> {
                sendEmail()
            }
            AppSections.TERMS -> {
                openTerms()
            }
            AppSections.PRIVACY -> {
                openPrivacyDisclosure()
            }
            AppSections.SHARE_APP -> {
                tracker.trackShareApp()
                shareApp(this)
            }
            else -> {
                // do nothing
            }
        }
        return true
    }

    /**
     * Called when the navigation drawer is opened.
     */
    abstract fun onNavigationOpened()

    /**
     * The toolbar home button notifies the subclass and opens the drawer from the start side; all
     * other items go to the framework.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onNavigationOpened()
            drawerLayout.openDrawer(Gravity.START)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Restores this screen's own highlight each time it comes to the front, replacing the item
     * last tapped in its drawer.
     */
    override fun onResume() {
        super.onResume()

        selectSection()
    }

    // Navigations Methoden
    protected fun openBadges() {
        this.startActivity(BadgeActivity.newIntent(this))
    }

    protected fun openCareerPortal() {
        tracker.trackJobOfferSearch()
        this.startActivity(Intent(this, ActivityJobMarket::class.java))
    }

    protected  fun openHome() {
        this.startActivity(HomeActivity.newIntent(this))
    }

    protected fun openInfo() {
        this.startActivity(ActivityInfo.newIntent(this))
    }

    /**
     * Öffne eine bisher inaktive LearnUnit
     */
    fun openLearnUnitPage(unit: LearnUnit) {
        // als gestrippte Unit zum laden gedacht
        unit.quizzes = listOf()
        unit.stacks = listOf()
        this.startActivity(LearnUnitActivity.newIntent(this, unit))
    }

    protected fun openPinInput() {
        this.startActivity(PinActivity.newIntent(this))
    }

    protected fun openPrivacyDisclosure() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy_disclosure)))
        this.startActivity(intent)
    }

    protected fun openScanner() {
        // Started for a result so the scan comes back under REQUEST_CODE_SCANNER.
        this.startActivityForResult(ScannerActivity.newIntent(this), REQUEST_CODE_SCANNER)
    }

    fun openSearch() {
        this.startActivity(SearchActivity.newIntent(this))
    }

    protected fun openSettings() {
        this.startActivity(SettingsActivity.newIntent(this))
    }

    protected fun openTerms() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_agb)))
        // When no app can open the link, a short toast is shown instead of the exception escaping.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.error_no_browser, Toast.LENGTH_SHORT).show()
        }
    }

    fun selectSection() {
        // Only these five sections have their drawer entry checked; for any other section, such as
        // SETTINGS or INFO, the NONE item is checked instead.
        if (setOf(AppSections.HOME, AppSections.SEARCH, AppSections.SCANNER, AppSections.PIN_INPUT, AppSections.CAREER_PORTAL).contains(section)) {
            navigationView.setCheckedItem(section.id)
        } else {
            navigationView.setCheckedItem(AppSections.NONE.id)
        }
    }

    /**
     * Starte Emailclient und sende Email
     * an elvetra.
     */
    protected fun sendEmail() {
        // ACTION_SENDTO with a mailto uri targets mail apps. The subject is put both into the uri
        // query and into EXTRA_SUBJECT, and a missing mail app leads to a toast.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "text/html"

        intent.data = Uri.parse("mailto:" + getString(R.string.email_contact)
                + "?subject=" + getString(R.string.email_contact_subject, getString(R.string.app_name)))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_contact_subject, getString(R.string.app_name)))

        try {
            this.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.email_chooser_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * drawer initialisieren
     */
    protected open fun setupDrawerToggle() {
        // Opening the drawer by swipe also notifies the subclass through onNavigationOpened.
        val drawerToggle = object : ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            override fun onDrawerOpened(view: View) {
                super.onDrawerOpened(view)

                this@NavigationActivity.onNavigationOpened()
            }
        }
        drawerLayout.addDrawerListener(drawerToggle)
        // Aligns the toggle's indicator with the drawer's current open or closed state.
        drawerToggle.syncState()
    }

}
