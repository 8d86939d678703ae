/*
 * Finds every compiled class in the listed packages whose file name ends in Binding.class and that
 * implements ViewBinding, then calls its static inflate method by reflection with a themed
 * inflater and a fresh FrameLayout parent. Each failure is collected and reduced to its innermost
 * cause, so one run reports every broken layout instead of stopping at the first. The test then
 * requires that at least one binding inflated and that none failed.
 */
package com.elsator.android.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.elsator.android.sharedpreference.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Each binding class the build compiles inflates its layout and finds all its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * These are slash-separated folders under target/classes, and the same string with dots for
     * slashes is the prefix of each class name.
     */
    private static final String[] PACKAGES = {"com/elsator/android/databinding", "app/viewbinding"};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Under the app's own Application; some custom views read the config that the splash screen
        // saves when they are built.
        SharedPreferenceManager.INSTANCE.setConfig(new com.elsator.android.data.model.Config());
        // Wrapping the context in AppTheme lets the theme attributes used in the layouts resolve
        // during inflation.
        LayoutInflater inflater = LayoutInflater.from(new android.view.ContextThemeWrapper(app, R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String pkg : PACKAGES) {
            File[] classes = new File("target/classes", pkg).listFiles();
            // listFiles gives null when the folder does not exist, so that package is skipped
            // instead of failing the test.
            if (classes == null) {
                continue;
            }
            for (File file : classes) {
                String name = file.getName();
                if (!name.endsWith("Binding.class")) {
                    continue;
                }
                // For example, app/viewbinding with FooBinding.class loads
                // app.viewbinding.FooBinding.
                Class<?> type = Class.forName(pkg.replace('/', '.') + "." + name.replace(".class", ""));
                if (!ViewBinding.class.isAssignableFrom(type)) {
                    continue;
                }
                try {
                    ViewBinding binding = inflate(type, inflater, new FrameLayout(app));
                    if (binding == null) {
                        continue; // binds views that another layout inflates
                    }
                    assertTrue(binding.getRoot() != null);
                    inflated++;
                } catch (InvocationTargetException e) {
                    // Reflection wraps whatever inflate threw, and following getCause to its end
                    // reports the deepest error.
                    Throwable cause = e.getCause();
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(type.getName() + ": " + cause);
                }
            }
        }
        // Guards against a pass that checked nothing, as happens when the class folders are not
        // under the working directory.
        assertTrue("no binding inflated", inflated > 0);
        assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            // inflate(LayoutInflater, ViewGroup, boolean) is tried first with attachToParent
            // false, so the parent only supplies layout parameters.
            return (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException notThree) {
            try {
                // a <merge> layout: it needs its parent
                return (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, parent);
            } catch (NoSuchMethodException notTwo) {
                // A binding with neither inflate overload gets null, which the caller counts as
                // skipped, not failed.
                return null;
            }
        }
    }
}
