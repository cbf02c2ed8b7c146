package com.renvifen.voicechanger.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as a person would: the activity on top, taps on what the screen shows, and the
 * activities the app starts, which Robolectric records and this driver then creates.
 */
public final class Driver {
  private ActivityController<? extends Activity> current;

  public <T extends Activity> T launch(Class<T> type, Intent intent) {
    current = Robolectric.buildActivity(type, intent).setup();
    settle();
    return type.cast(current.get());
  }

  public Activity activity() {
    return current.get();
  }

  /** Runs the main looper for a while, so that answers from the server are handled. */
  public void settle() {
    long end = System.currentTimeMillis() + 1500;
    while (System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Taps the last visible view, in drawing order, that shows this text. */
  public void tap(String text) {
    Screen.shown(text).performClick();
    settle();
  }

  /**
   * Opens the activity that the app last started, as Android would, and closes the one on top
   * when it has finished. Returns null when the app started none.
   */
  public Activity follow() {
    Intent next = null;
    for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
        i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
      next = i;
    }
    if (next == null || next.getComponent() == null) {
      return null;
    }
    if (current.get().isFinishing()) {
      current.pause().stop().destroy();
    }
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      return launch(type, next);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  public List<String> texts() {
    return Screen.texts();
  }
}
