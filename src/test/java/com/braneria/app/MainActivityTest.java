/*
 * Checks under Robolectric that the package's launch intent targets MainActivity, that the started
 * activity carries the app title and the app theme's attributes, and that the theme it is launched
 * with supplies the splash background and icon.
 */
package com.braneria.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherStartsMainActivityInAppThemeAfterSplash() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.braneria.app");
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

    Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(activity.getString(R.string.app_name), activity.getTitle());
    Resources.Theme theme = activity.getTheme();
    assertEquals(R.color.activityBackground, resolve(theme, android.R.attr.windowBackground));
    assertEquals(R.color.colorPrimary, resolve(theme, android.R.attr.colorPrimary));
    assertEquals(R.drawable.rn_edit_text_material, resolve(theme, android.R.attr.editTextBackground));

    // The running activity already wears the app theme, so the manifest's launch theme is applied
    // to a fresh theme to read the splash attributes.
    Resources.Theme splash = activity.getResources().newTheme();
    splash.applyStyle(activity.getPackageManager().getActivityInfo(launch.getComponent(), 0).theme, true);
    assertEquals(R.color.splashscreen_background, resolve(splash, android.R.attr.windowSplashScreenBackground));
    assertEquals(R.drawable.splashscreen_logo, resolve(splash, android.R.attr.windowSplashScreenAnimatedIcon));
  }

  /**
   * Follows references to the final resource; resourceId stays zero when the attribute is unset.
   */
  private static int resolve(Resources.Theme theme, int attr) {
    TypedValue value = new TypedValue();
    theme.resolveAttribute(attr, value, true);
    return value.resourceId;
  }
}
