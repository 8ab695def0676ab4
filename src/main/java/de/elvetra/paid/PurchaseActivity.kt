/*
 * Shows the purchase options for one course as a list of bundles that the view model supplies; the
 * course is named by the pcode in the launch intent. Row taps go through the adapter's listener to
 * the view model's buy and select calls, or open the course details screen. Each purchase event
 * closes the screen. The menu's promo code entry unlocks the course directly and also closes the
 * screen.
 */
package de.elvetra.paid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.billing.PurchaseActivator
import de.elvetra.data.Prefs
import de.elvetra.databinding.ActivityPurchaseBinding
import de.elvetra.dialogs.PromoCodeDialog
import de.elvetra.domain.LearnUnit
import de.elvetra.paid.model.PurchaseBundle
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.learn_unit.LearnUnitItemAnimator
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity
import de.elvetra.util.visible
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PurchaseActivity : Hilt_PurchaseActivity() {

    companion object {
        val EXTRAS_COURSE_PCODE = "extras_course_pcode"

        @JvmStatic
        fun newIntent(context: Context, pcode: String): Intent {
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra(EXTRAS_COURSE_PCODE, pcode)
            return intent
        }
    }

    @Inject
    lateinit var viewModelFactory: PurchaseViewModel.Factory
    @Inject
    lateinit var prefs: Prefs
    @Inject
    lateinit var purchaseActivator: PurchaseActivator

    /**
     * Set in onCreate from the intent extras; reading it before then, or when the intent has no
     * extras, throws.
     */
    private lateinit var coursePcode: String

    private val binding by lazy { ActivityPurchaseBinding.inflate(layoutInflater) }
    /**
     * The factory lambda runs on first access to viewModel, so coursePcode must already be
     * assigned; in onCreate that happens before the observers are attached.
     */
    private val viewModel: PurchaseViewModel by viewModels { PurchaseViewModel.provideFactory(viewModelFactory, coursePcode, this) }
    private val adapter: PurchaseBundleListAdapter = PurchaseBundleListAdapter(
        this, object : PurchaseClickListener {
            override fun onBuyBundle(bundle: PurchaseBundle) {
                viewModel.buyBundle(bundle)
            }

            override fun onBuyLearnUnit(unit: LearnUnit) {
                viewModel.buyCourse(unit)
            }

            override fun onSelectLearnUnit(unit: LearnUnit) {
                viewModel.selectCourse(unit)
            }

            override fun onInfoIconClicked(unit: LearnUnit) {
                startActivity(LearnUnitDetailsActivity.newIntent(this@PurchaseActivity, unit))
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        // Pads the coordinator by the system bar insets so content clears the status and
        // navigation bars, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { v, windowInsets ->
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).let { insets ->
                v.setPadding(0, insets.top, 0, insets.bottom)
            }
            windowInsets
        }

        intent.extras?.let {
            coursePcode = it.get(EXTRAS_COURSE_PCODE) as String
        }

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.run {
            bundleList.layoutManager = LinearLayoutManager(this@PurchaseActivity)
            bundleList.itemAnimator = LearnUnitItemAnimator()
            bundleList.adapter = adapter
        }

        // Each new list replaces the adapter data; the subtitle shows only when the list has more
        // than one entry.
        viewModel.purchaseData.observe(this) {
            adapter.updateData(it)
            binding.purchaseSubtitle.visible(it.size > 1)
        }

        viewModel.purchaseEvent.observe(this) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu.FIRST is the id that onOptionsItemSelected checks to detect the promo entry.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.billing_promo_title)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A promo code from Remote Config unlocks the course without a purchase; the screen then
     * closes as it does after a purchase.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != Menu.FIRST) {
            return super.onOptionsItemSelected(item)
        }
        // Only the first callback acts: in a lifecycle-bound coroutine it unlocks the course,
        // shows a toast, clears the billing info update and closes the screen. The second callback
        // is empty.
        PromoCodeDialog().show(this, prefs, {
            lifecycleScope.launch {
                purchaseActivator.unlockLearnUnit(coursePcode)
                Toast.makeText(this@PurchaseActivity, R.string.learn_unit_unlocked, Toast.LENGTH_SHORT).show()
                // Runs only after the unlock call has returned, just before the screen finishes.
                viewModel.billingHandler.billingInfoUpdate.value = null
                finish()
            }
        }, {})
        return true
    }

    /**
     * Identifies this screen as the purchase screen for tracking.
     */
    override fun screenId() = ScreenId.PURCHASE
}
