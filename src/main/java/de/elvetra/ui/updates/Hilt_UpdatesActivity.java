/*
 * Injects UpdatesActivity's fields once its context is available. The constructor registers a
 * listener that calls inject(). inject() builds the ActivityComponentManager on first use through
 * componentManager(), then passes the activity to the UpdatesActivity_GeneratedInjector its
 * component is cast to.
 */
package de.elvetra.ui.updates;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for UpdatesActivity, which is no BaseActivity: it holds the activity component itself and
 * injects the fields as soon as a context is available.
 */
public abstract class Hilt_UpdatesActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_UpdatesActivity() {
    super();
    // Registered in the constructor so it is in place before onCreate. ComponentActivity calls
    // context-available listeners during onCreate, so subclass code after super.onCreate sees the
    // injected fields.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked again under the lock so racing threads create only one manager; volatile makes the
    // finished object visible to threads that skip the lock.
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
    // The flag makes repeated calls inject only once.
    if (!injected) {
      injected = true;
      ((UpdatesActivity_GeneratedInjector) generatedComponent()).injectUpdatesActivity(UnsafeCasts.<UpdatesActivity>unsafeCast(this));
    }
  }
}
