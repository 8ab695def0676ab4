/*
 * Shows an about screen with a homepage link and an optional Facebook icon. Both open their target
 * through an ACTION_VIEW intent. On Android 15 and later it also pads the layout around the system
 * bars.
 */
package de.elvetra.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import de.elvetra.R
import de.elvetra.databinding.ActivityInfoBinding
import de.elvetra.tracking.ScreenId

class ActivityInfo : BaseActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context) : Intent {
            val intent = Intent(context, ActivityInfo::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            return intent
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        ActivityInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Android 15 draws apps edge to edge, so the coordinator is padded by the system-bar
        // insets to keep content clear of the status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        {
            val wic = WindowCompat.getInsetsController(window,window.decorView)
            wic.isAppearanceLightStatusBars = true

            ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBars.top,0,systemBars.bottom)

                // The insets are returned rather than consumed, so child views still receive them.
                insets
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // set text
        binding.tvAbout.text = getString(R.string.about_info)

        // set click listeners
        binding.tvLink.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_homepage)))
            // Without an installed browser the intent cannot resolve, and a toast replaces the
            // crash.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.error_no_browser, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        val fb_link = getString(R.string.link_facebook)
        // An empty Facebook link resource hides the icon entirely.
        if (fb_link.isNotEmpty()) {
            binding.icFacebook.setOnClickListener {
                // get the Facebook app if possible
                val facebook = try {
                    val facebookAppVersion = packageManager.getPackageInfo(
                        "com.facebook.katana",
                        0
                    ).versionCode
                    // Installed versions at or above this threshold get the facewebmodal URI
                    // wrapping the full link, and older ones get a profile URI built from the
                    // profile id.
                    if (facebookAppVersion >= 3002850) {
                        "fb://facewebmodal/f?href=" + getString(R.string.link_facebook)
                    } else {
                        "fb://profile/" + getString(R.string.link_facebook_profile)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // The Facebook app is not installed, so the plain web link is opened instead.
                    getString(R.string.link_facebook)
                }
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(facebook)
                startActivity(intent)
            }
        } else {
            binding.icFacebook.visibility = View.GONE
        }
    }

    /**
     * Supplies the INFO screen, whose value is scr_info.
     */
    override fun screenId(): ScreenId {
        return ScreenId.INFO;
    }
}
