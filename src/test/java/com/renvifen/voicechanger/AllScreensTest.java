/*
 * Robolectric checks that screens come up without throwing, with Backend.ensureRunning called
 * before each test. One test launches each activity declared in the manifest with a single intent
 * carrying all the extras used here. A second test flips through the four pages of the main pager
 * and checks that each page fragment is resumed and has a view. A third test shows five dialog
 * fragments in a bare FragmentActivity, recreates that activity and checks that the same dialog is
 * showing again.
 */
package com.renvifen.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.renvifen.voicechanger.net.model.ChangeHistoryResponse;
import com.renvifen.voicechanger.net.model.FavoriteListResponse;
import com.renvifen.voicechanger.net.model.PackListResponse;
import com.renvifen.voicechanger.support.Backend;
import com.renvifen.voicechanger.support.Screen;
import com.renvifen.voicechanger.ui.activities.MainActivity;
import com.renvifen.voicechanger.ui.fragments.dialog.LogoutDialogFragment;
import com.renvifen.voicechanger.ui.fragments.dialog.LookVideoDialogFragment;
import com.renvifen.voicechanger.ui.fragments.dialog.OverlayDialog;
import com.renvifen.voicechanger.ui.fragments.dialog.SelectPhotoDialogFragment;
import com.renvifen.voicechanger.ui.fragments.dialog.UpdateDialogFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every activity of the manifest, every page of the main pager and the dialogs open without an
 * exception.
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {
  @Before
  public void backend() {
    // Runs before each test, so no test depends on another test having started it first.
    Backend.ensureRunning();
  }

  @Test
  public void everyActivityOpens() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    ActivityInfo[] activities = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
    // A lower bound on the declared activities, so a manifest that lost its entries cannot pass by
    // looping over nothing.
    assertTrue(activities.length >= 14);
    for (ActivityInfo info : activities) {
      // Each activity is started by the class name in its manifest entry, and every intent carries
      // all the extras; an activity that reads none of them simply has them unused.
      Intent intent = new Intent().setClassName(app, info.name);
      intent.putExtra("key_protocol_url", "http://docs.example/ys/yhxy.txt");
      intent.putExtra("key_protocol_title", "服务条款");
      intent.putExtra("key_pack_detail", new PackListResponse.Data(1, "", 0, "pack", 1, 4, "热门"));
      intent.putExtra("KEY_PACK_DETAIL_FAVORITE",
          new FavoriteListResponse.Data(21, 1, 26, 1, "", 0, "pack", 1, null, 4, 1));
      // key_change_history_data is the key OptSelectListenerImpl.onEdit uses when it opens
      // VoiceEditActivity with a row.
      intent.putExtra("key_change_history_data",
          new ChangeHistoryResponse.Data(1, 0, "http://voice.example/media/none.mp3", 1, null, 1));
      // The unchecked cast holds because a manifest activity entry names an Activity subclass.
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
      // setup() runs create, start, post-create, resume and visible in turn, so an exception in
      // any of those callbacks fails the test here.
      Activity activity = Robolectric.buildActivity(type, intent).setup().get();
      Screen.waitFor(() -> true, 0);
      // The activity's class name is the assertion message, so a failure says which screen broke.
      assertNotNull(info.name, activity.getWindow().getDecorView());
    }
  }

  @Test
  public void everyMainPageOpens() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewPager2 pager = main.findViewById(R.id.vp2_main);
    // The loop below walks exactly this many pages, so a change in the page count must change both
    // lines.
    assertEquals(4, pager.getAdapter().getItemCount());
    for (int page = 0; page < 4; page++) {
      // false switches without the smooth-scroll animation, so the page becomes current at once.
      pager.setCurrentItem(page, false);
      Screen.waitFor(() -> true, 0);
      // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id; this
      // lookup assumes the ids are the positions 0 to 3.
      Fragment shown = main.getSupportFragmentManager().findFragmentByTag("f" + page);
      assertNotNull("page " + page, shown);
      // Under the pager's lifecycle rules only the page in front is resumed, so this also checks
      // that the switch took effect.
      assertTrue("page " + page, shown.isResumed());
      View view = shown.getView();
      assertNotNull("page " + page, view);
    }
  }

  /** A dialog showing when its screen is made again (turned, or brought back) shows again. */
  @Test
  public void dialogsShowAgainWhenTheirScreenIsMadeAgain() {
    // Each dialog gets no-op callbacks, because the test only checks that it is shown again.
    DialogFragment[] dialogs = {
        new LogoutDialogFragment(() -> { }),
        new UpdateDialogFragment("1.1.0", "修复已知问题", new UpdateDialogFragment.UpdateListener() {
          @Override public void update() { }
          @Override public void cancel() { }
        }),
        new OverlayDialog(new OverlayDialog.OverlayListener() {
          @Override public void onSure() { }
          @Override public void onCancel() { }
        }),
        new SelectPhotoDialogFragment(option -> { }),
        new LookVideoDialogFragment(new LookVideoDialogFragment.LookVideoOptListener() {
          @Override public void look() { }
          @Override public void noLook() { }
        })};
    for (DialogFragment dialog : dialogs) {
      // A fresh host for each dialog, so one dialog's state cannot carry into the next check.
      ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
      dialog.show(screen.get().getSupportFragmentManager(), "dialog");
      Screen.waitFor(() -> true, 0);
      // Saves state, destroys the activity and builds a new one from that state, as a rotation
      // does; the dialog is then looked up again by its tag.
      screen.recreate();
      Fragment again = screen.get().getSupportFragmentManager().findFragmentByTag("dialog");
      // Same class but a new instance: the restored fragment is made by the fragment manager, not
      // the object built above.
      assertEquals(dialog.getClass(), again.getClass());
      // Being in the fragment manager is not enough; its Dialog must actually be showing again.
      assertTrue(((DialogFragment) again).getDialog().isShowing());
    }
  }
}
