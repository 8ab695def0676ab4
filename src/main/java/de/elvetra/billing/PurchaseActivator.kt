/*
 * Flags purchases in the learn-unit repository: a code starting with "bdl" marks the bundle and
 * then each member unit, while other codes mark one unit. It also collects, without duplicates,
 * the product codes billing must query: bundle ids, their members, and local units neither free
 * nor unlocked.
 */
package de.elvetra.billing

import de.elvetra.data.repository.LearnUnitRepository

class PurchaseActivator(private val unitRepo: LearnUnitRepository) {


    suspend fun activateLearnUnit(pcode: String) {
        if (!pcode.startsWith("bdl")) {
            unitRepo.updatePurchaseInfo(pcode, true)
        } else{
            // it is a bundle, activate every unit
            val bundle = unitRepo.getBundle(pcode)

            // The bundle flag is set even when the lookup found no bundle; only the member loop is
            // then skipped.
            unitRepo.updatePurchaseBundleInfo(pcode, true)

            if(bundle==null){
                return
            }

            bundle.pcodes.forEach {
                unitRepo.updatePurchaseInfo(it, true)
            }
        }
    }

    suspend fun deactivateLearnUnit(pcode: String) {
        if (!pcode.startsWith("bdl")) {
            unitRepo.updatePurchaseInfo(pcode, false)
        } else{
            // it is a bundle, deactivate every unit
            val bundle = unitRepo.getBundle(pcode)

            unitRepo.updatePurchaseBundleInfo(pcode, false)

            if(bundle==null){
                return
            }

            bundle.pcodes.forEach {
                unitRepo.updatePurchaseInfo(it, false)
            }
        }
    }

    suspend fun pcodesForBillingItems(): List<String>{

        // A set, so a code that is both a bundle member and an unpurchased local unit appears
        // once; toList keeps insertion order.
        val productIds = mutableSetOf<String>()

        val bundles = unitRepo.getBundles()

        productIds.addAll(bundles.map { bundle ->  bundle.id})
        productIds.addAll(bundles.flatMap { it.pcodes })
        val localUnits = unitRepo.localLearnUnits()
        val notPurchasedPcodes= localUnits.filter { !it.billingFree && !it.billingUnlocked }.map {it.pcode}

        productIds.addAll(notPurchasedPcodes)

        return productIds.toList()
    }

    suspend fun unlockLearnUnit(pcode: String) {
        unitRepo.unlockLearnUnit(pcode)
    }
}
