package com.renvifen.voicechanger;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.renvifen.voicechanger.support.Backend;
import com.renvifen.voicechanger.support.Driver;
import com.renvifen.voicechanger.support.Screen;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the manifest's launcher activity as Android would,
 * prints the texts of the first screen and writes a picture of it to target/start-screen.png.
 * With -Dtap=a,b,... it then taps the views showing those texts in turn, follows the activities
 * the app opens and prints each screen; the picture is of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  @Test
  public void start() throws Exception {
    Backend.ensureRunning();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launch, 0).get(0);
    launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
    Driver driver = new Driver();
    driver.launch(type, launch);
    print(driver);
    String taps = System.getProperty("tap", "");
    for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
      System.out.println("== tap: " + text);
      driver.tap(text);
      while (driver.follow() != null) {
        driver.settle();
      }
      print(driver);
    }
    File png = new File("target/start-screen.png");
    Screen.capture(png.getPath());
    System.out.println("== picture: " + png.getAbsolutePath());
  }

  private static void print(Driver driver) {
    System.out.println("== " + driver.activity().getClass().getName());
    for (String text : Screen.texts()) {
      System.out.println(text);
    }
  }
}
