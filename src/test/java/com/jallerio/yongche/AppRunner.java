/*
 * Runs test classes under Robolectric, changing only class loading: the backend and org.h2
 * packages go to the ordinary class loader rather than Robolectric's instrumenting one.
 */
package com.jallerio.yongche;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Runs the app in Robolectric; the backend replacement and its database stay outside the sandbox. */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The default configuration is built first and only extended, so every other rule stays;
        // code inside and outside the sandbox then share one copy of those classes.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .doNotAcquirePackage("org.h2")
                .build();
    }
}
