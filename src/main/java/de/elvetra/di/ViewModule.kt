/*
 * Provides a new PurchaseBundleListAdapter for each injection, built from an unqualified Context
 * and a PurchaseClickListener that the component must supply.
 */
package de.elvetra.di

import android.content.Context

import dagger.Module
import dagger.Provides

import de.elvetra.paid.PurchaseBundleListAdapter
import de.elvetra.paid.PurchaseClickListener

@Module
object ViewModule {
    @Provides
    fun providesPurchaseBundleListAdapter(
        context: Context,
        listener: PurchaseClickListener,
    ) = PurchaseBundleListAdapter(context, listener)
}
