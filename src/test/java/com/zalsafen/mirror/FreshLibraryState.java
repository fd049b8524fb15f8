package com.zalsafen.mirror;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Before each test (listed in META-INF/services): a fresh default EventBus, whose main-thread
 * poster a message lost between tests would otherwise leave stuck, and no SPUtils instances bound
 * to the previous test's preferences.
 */
public class FreshLibraryState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field prefs = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            prefs.setAccessible(true);
            ((Map<?, ?>) prefs.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
