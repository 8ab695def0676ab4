/*
 * Loads a course and the purchase bundles that contain it, fills their display prices and micro
 * amounts from the billing handler, works out each bundle's saving over buying its unpurchased
 * courses one by one, and posts a flat row list for the purchase screen. Loading runs once, in a
 * coroutine started at construction. selectCourse later swaps the current course, then rebuilds
 * discounts and rows. Purchases go through the billing handler, whose purchase event is exposed as
 * is.
 */
package de.elvetra.paid

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.elvetra.billing.BillingHandler
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.LearnUnit
import de.elvetra.paid.model.PurchaseBundle
import de.elvetra.util.SingleLiveEvent
import java.text.NumberFormat
import java.util.Currency
import kotlinx.coroutines.launch

class PurchaseViewModel @AssistedInject constructor(
    @Assisted coursePcode: String,
    @Assisted val context: Context,
    val repo: QuizRepository,
    val billingHandler: BillingHandler
) : ViewModel() {

    /**
     * Assigned in the init coroutine or by selectCourse; updatePurchaseData reads it, so it must
     * only run after one of these.
     */
    private lateinit var course: LearnUnit
    val purchaseEvent: SingleLiveEvent<Void?> = billingHandler.billingPurchaseEvent
    private var purchaseBundles: List<PurchaseBundle> = emptyList()

    @AssistedFactory
    interface Factory {
        fun create(coursePcode: String, context: Context): PurchaseViewModel
    }

    val purchaseData: MutableLiveData<List<PurchaseViewData>> = MutableLiveData()

    private fun updatePurchaseData() {
        val data = mutableListOf<PurchaseViewData>()
        // Only bundles with a non-null discount get rows: a header, one row per course (flagged
        // when it is the current course), a footer and a separator. The current course's
        // single-purchase row always comes last, even when no bundle qualifies.
        purchaseBundles.forEach { bundle ->
            if (bundle.discount != null) {
                data.add(PurchaseViewData.BundleHeader(bundle.name))
                bundle.courses.forEach { course ->
                    data.add(PurchaseViewData.BundleCourse(course, course.pcode == this.course.pcode))
                }
                data.add(PurchaseViewData.BundleFooter(bundle))
                data.add(PurchaseViewData.Separator)
            }
        }
        data.add(PurchaseViewData.SingleCourse(course))
        purchaseData.postValue(data)
    }

    private fun calculateDiscount(course: LearnUnit, purchaseBundle: PurchaseBundle, unpurchasedCoursesSumAmount: Long): String? {
        val currencyCode = billingHandler.getPriceCurrencyCode(course.pcode)
        // A missing bundle price counts as 0. Example: bundle 20_000_000 micros and unpurchased
        // sum 30_000_000 give 10_000_000, formatted as 10.00 in the course's currency. An equal or
        // higher bundle price gives null, which hides the bundle.
        val discount =
            if ((purchaseBundle.priceAmount?:0) < unpurchasedCoursesSumAmount) (unpurchasedCoursesSumAmount - (purchaseBundle.priceAmount ?:0)) else null
        return discount
            ?.let { amount ->
                val currencyInstance = Currency.getInstance(currencyCode)
                with(NumberFormat.getCurrencyInstance()) {
                    maximumFractionDigits = 2
                    currency = currencyInstance
                    // amounts are given in micros
                    format(amount / 1_000_000f)
                }
            }
    }

    /**
     * A missing course price counts as 0, so an empty or fully owned bundle sums to 0 and never
     * gets a discount.
     */
    private fun unpurchasedCoursesSumAmount(purchaseBundle: PurchaseBundle): Long {
        return purchaseBundle.courses
            .filter { !it.billingPurchased }
            .sumOf { it.priceAmount ?: 0 }
    }

    fun buyBundle(bundle: PurchaseBundle) {
        // The assisted context must be an Activity, or this cast throws.
        billingHandler.purchase(context as Activity, bundle.id)
    }

    fun buyCourse(course: LearnUnit) {
        billingHandler.purchase(context as Activity, course.pcode)
    }

    fun recalculateDiscounts(course: LearnUnit) {
        purchaseBundles.forEach { bundle ->
            val unpurchasedCoursesSumAmount = unpurchasedCoursesSumAmount(bundle)
            bundle.discount = calculateDiscount(course, bundle, unpurchasedCoursesSumAmount)
        }
    }

    fun selectCourse(course: LearnUnit) {
        this.course = course
        recalculateDiscounts(course)
        updatePurchaseData()
    }

    companion object {
        /**
         * Adapts the assisted factory to ViewModelProvider. The unchecked cast means it must only
         * be asked for a PurchaseViewModel.
         */
        fun provideFactory(
            factory: Factory,
            coursePcode: String,
            context: Context
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return factory.create(coursePcode, context ) as T
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // The !! fails the coroutine if the repository has no course for this code.
            course = repo.getCourse(coursePcode)!!
            course.price = billingHandler.getPrice(course.pcode)
            course.priceAmount = billingHandler.getPriceAmount(course.pcode)

            purchaseBundles = repo.getPurchaseBundlesForCourse(coursePcode)
            purchaseBundles.forEach { bundle ->
                bundle.price = billingHandler.getPrice(bundle.id)
                bundle.priceAmount = billingHandler.getPriceAmount(bundle.id)

                // These prices must be set before the sum below, which reads them.
                bundle.courses.forEach { course ->
                    course.price = billingHandler.getPrice(course.pcode)
                    course.priceAmount = billingHandler.getPriceAmount(course.pcode)
                }

                val unpurchasedCoursesSumAmount = unpurchasedCoursesSumAmount(bundle)
                bundle.discount = calculateDiscount(course, bundle, unpurchasedCoursesSumAmount)
            }
            updatePurchaseData()
        }
    }
}
