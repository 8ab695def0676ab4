/*
 * Gives JobOfferDialog its Hilt fragment component and field injection. onAttach calls inject,
 * which casts the component from componentManager to JobOfferDialog_GeneratedInjector and hands it
 * this fragment as a JobOfferDialog; the injected flag limits that to the first attach. The
 * manager is created lazily from this fragment and then reused.
 */
package de.elvetra.paid.jobs;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_JobOfferDialog extends DialogFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_JobOfferDialog() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    // Injected on attach, so the fields are set before onCreate reads them.
    super.onAttach(context);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // recheck under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag keeps a re-attached fragment from being injected twice.
    if (!injected) {
      injected = true;
      ((JobOfferDialog_GeneratedInjector) generatedComponent()).injectJobOfferDialog(UnsafeCasts.<JobOfferDialog>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's own default factory, which serves as the fallback delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
