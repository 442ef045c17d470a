package com.zalverix.mavs.app;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts as a new process would, with no view-model factory yet: the one an earlier test made holds that
 * test's application, so the view models it makes would read that application's preferences (Robolectric finds this
 * class through META-INF/services).
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
