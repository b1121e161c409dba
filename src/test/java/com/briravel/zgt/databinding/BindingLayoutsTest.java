/*
 * Loads every class found in three binding source folders by reflection and inflates it against a
 * themed Robolectric activity. All failures are collected and reported in one assertion, so one
 * bad layout does not hide the others. Class names come from the source file names, so each folder
 * must hold only classes whose static inflate exists in one of the two forms tried below.
 */
package com.briravel.zgt.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.briravel.zgt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every view-binding class binds to the layout it inflates: each id, type and include is there. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Source folders, relative to src/main/java, in which every .java file is taken as a binding
     * class; slashes become dots to form the package part of each class name.
     */
    private static final String[] PACKAGES = {
            "com/briravel/zgt/databinding",
            "com/iflytek/scmpframebase/databinding",
            "com/iflytek/oshall/biometric/wst/databinding",
    };

    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // The theme is applied before the inflater is taken, so layouts that refer to theme
        // attributes can resolve them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String pkg : PACKAGES) {
            File[] files = new File("src/main/java/" + pkg).listFiles();
            for (File file : files) {
                // Example: the file FooBinding.java in the first folder gives the class name
                // com.briravel.zgt.databinding.FooBinding.
                String name = pkg.replace('/', '.') + "." + file.getName().replace(".java", "");
                count++;
                try {
                    Class<?> binding = Class.forName(name);
                    try {
                        // Bindings without inflate(LayoutInflater), such as those for layouts
                        // whose root is a merge tag, offer only inflate(LayoutInflater,
                        // ViewGroup), so the fallback calls that form with a throwaway FrameLayout
                        // as the parent.
                        binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    } catch (NoSuchMethodException merge) {
                        Method inflate = binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                        inflate.invoke(null, inflater, new FrameLayout(activity));
                    }
                } catch (Throwable e) {
                    // Reflection wraps anything thrown inside inflate in an
                    // InvocationTargetException, so the cause is reported when there is one, to
                    // show the real inflation error.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    failures.add(file.getName() + ": " + cause);
                }
            }
        }
        // Fails the run when the folders were not found or listed too few files, so an empty scan
        // cannot pass with no failures.
        assertTrue(count > 380);
        assertTrue(failures.size() + " of " + count + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
