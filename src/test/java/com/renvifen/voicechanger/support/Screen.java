package com.renvifen.voicechanger.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the screen shows: the windows on it, their texts, and a picture of them. */
public final class Screen {
  private Screen() {}

  /** Runs the main looper until the condition holds, so that network answers arrive. */
  public static void waitFor(BooleanSupplier condition, long timeoutMs) {
    long deadline = System.currentTimeMillis() + timeoutMs;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out waiting");
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** The root views of every window shown, bottom first. */
  @SuppressWarnings("unchecked")
  public static List<View> windows() {
    try {
      Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
      views.setAccessible(true);
      return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The texts of the visible text views of every window, in drawing order. */
  public static List<String> texts() {
    List<String> out = new ArrayList<>();
    for (View root : windows()) {
      collect(root, out);
    }
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        out.add(text.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), out);
      }
    }
  }

  /** The last visible view, in drawing order, that shows this text. */
  public static View shown(String text) {
    View found = null;
    for (View root : windows()) {
      View hit = find(root, text);
      if (hit != null) {
        found = hit;
      }
    }
    if (found == null) {
      throw new AssertionError("nothing shows \"" + text + "\": " + texts());
    }
    return found;
  }

  private static View find(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    View hit = null;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      hit = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View child = find(group.getChildAt(i), text);
        if (child != null) {
          hit = child;
        }
      }
    }
    return hit;
  }

  /** The text of the latest toast, also when ToastUtils shows it in a view of its own; null if none. */
  public static String toast() {
    Toast latest = ShadowToast.getLatestToast();
    if (latest == null || latest.getView() == null) {
      return ShadowToast.getTextOfLatestToast();
    }
    TextView message = latest.getView().findViewById(android.R.id.message);
    return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
  }

  /** Draws every window at its place on the screen into a PNG file. */
  public static void capture(String path) throws IOException {
    List<View> roots = windows();
    View base = roots.get(0);
    for (View root : roots) {
      if (root.getWidth() * root.getHeight() > base.getWidth() * base.getHeight()) {
        base = root;
      }
    }
    roots.remove(base);
    roots.add(0, base);
    Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    for (View root : roots) {
      int[] at = new int[2];
      root.getLocationOnScreen(at);
      if (root != base) {
        canvas.drawColor(0x99000000);
        if (at[0] == 0 && at[1] == 0) {
          at[0] = (base.getWidth() - root.getWidth()) / 2;
          at[1] = (base.getHeight() - root.getHeight()) / 2;
        }
      }
      canvas.save();
      canvas.translate(at[0], at[1]);
      root.draw(canvas);
      canvas.restore();
    }
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
