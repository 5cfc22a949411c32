/*
 * Finds every generated view-binding class in three packages by listing the compiled class folder,
 * then calls each class's static inflate through reflection with an activity context and checks
 * that the binding returns a root view. bindingClasses finds that folder from where R.class was
 * loaded, so it needs compiled classes on disk. Failures are collected instead of thrown, so a
 * single run reports every broken layout at once.
 */
package com.drasavan.guide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Every binding class built into the app inflates its layout and finds each view it binds. */
@RunWith(AndroidJUnit4.class)
public class BindingLayoutsTest {
  /**
   * The packages whose *Binding classes are tested; a package with no folder in the class output
   * is skipped without failing.
   */
  private static final String[] PACKAGES = {
      "com.drasavan.guide.databinding", "com.garravex.devkit.databinding", "com.garravex.im.databinding"};

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // an activity of the app's theme: layouts may hold fragments (FragmentContainerView)
    Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> classes = bindingClasses();
    // Guards against the folder lookup finding nothing, which would otherwise let the loop pass
    // with nothing checked.
    assertTrue("no binding classes found", classes.size() > 0);
    List<String> failures = new ArrayList<>();
    for (String name : classes) {
      try {
        Class<?> c = Class.forName(name);
        // A fresh parent for each binding gives inflate its layout params; with attachToParent
        // false, no children pile up between bindings.
        FrameLayout parent = new FrameLayout(context);
        Object binding;
        try {
          Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
          binding = m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {   // a <merge> layout: inflate(inflater, parent)
          // Merge layouts have only the two-argument inflate, which attaches to the parent, so the
          // three-argument lookup throws NoSuchMethodException and this form is used instead.
          binding = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
        }
        assertNotNull(name + ".getRoot()", ((ViewBinding) binding).getRoot());
      } catch (InvocationTargetException e) {
        // Reflection wraps errors thrown during inflation; walking down to the deepest cause, and
        // stopping if a throwable is its own cause, reports the inflate error itself rather than
        // its wrappers.
        Throwable t = e.getCause();
        while (t.getCause() != null && t.getCause() != t) t = t.getCause();
        failures.add(name + ": " + t);
      } catch (Throwable t) {
        failures.add(name + ": " + t);
      }
    }
    assertTrue(failures.size() + " of " + classes.size() + " bindings failed:\n" + String.join("\n", failures),
        failures.isEmpty());
  }

  /** The *Binding classes compiled into the binding packages, read from the app's class output folder. */
  private static List<String> bindingClasses() throws Exception {
    URL r = BindingLayoutsTest.class.getClassLoader().getResource("com/drasavan/guide/R.class");
    // R.class sits under com/drasavan/guide, so its folder plus three more parents, four in all,
    // gives the class output root that each package folder hangs from.
    File top = new File(r.toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
    List<String> out = new ArrayList<>();
    for (String p : PACKAGES) {
      String[] files = new File(top, p.replace('.', '/')).list();
      if (files == null) continue;
      // File.list gives no set order, so sorting keeps the class order and the failure report
      // stable from run to run.
      java.util.Arrays.sort(files);
      // Keeps top-level classes whose names end in Binding, skips nested ones containing '$', and
      // strips the six-character ".class" suffix, so XBinding.class becomes the package name plus
      // ".XBinding".
      for (String f : files)
        if (f.endsWith("Binding.class") && !f.contains("$")) out.add(p + "." + f.substring(0, f.length() - 6));
    }
    return out;
  }
}
