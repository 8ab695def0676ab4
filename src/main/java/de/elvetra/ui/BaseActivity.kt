/*
 * Supplies the Hilt activity component to every screen and logs screen views. A listener added at
 * construction calls inject when the context becomes available during super.onCreate, which fills
 * tracker once; each onResume then logs screenId through it, skipping null.
 */
package de.elvetra.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import de.elvetra.tracking.ScreenId
import de.elvetra.tracking.Tracker
import javax.inject.Inject

/**
 * Base of every screen: holds the activity component (as a Hilt_ base would), injects the tracker
 * and logs the screen when it shows. Subclasses' Hilt_ bases override inject() for their own
 * fields.
 */
@AndroidEntryPoint
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    @Inject
    lateinit var tracker: Tracker

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        // Added in init, so it is in place before the first onCreate dispatches to it.
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * An override has to call through to this for tracker to be set.
     */
    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as BaseActivity_GeneratedInjector).injectBaseActivity(this)
        }
    }

    abstract fun screenId(): ScreenId?

    override fun onResume() {
        super.onResume()
        screenId()?.let { tracker.logScreen(it) }
    }

    /**
     * Lets Hilt view models be created, delegating others to the inherited default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
