/*
 * Maps Android layout resources to their generated data-binding classes and back. getDataBinder
 * turns a layout resource id into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * the root view's tag against the expected "layout/<name>_0" string, and constructs the matching
 * BindingImpl for that layout. getLayoutId goes the other way, from a tag string to a resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads variable names from InnerBrLookup.
 * Each table is filled once in a static initializer and only read afterwards. collectDependencies
 * returns one more mapper, from the library's base adapters package, for the data binding
 * framework to consult as well.
 */
package com.renvifen.voicechanger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.databinding.ActivityAboutBindingImpl;
import com.renvifen.voicechanger.databinding.ActivityFavoriteDetailBindingImpl;
import com.renvifen.voicechanger.databinding.ActivityFeedbackBindingImpl;
import com.renvifen.voicechanger.databinding.ActivityLoginBindingImpl;
import com.renvifen.voicechanger.databinding.ActivityMainBindingImpl;
import com.renvifen.voicechanger.databinding.ActivityPackDetailBindingImpl;
import com.renvifen.voicechanger.databinding.ActivitySplashBindingImpl;
import com.renvifen.voicechanger.databinding.ActivityVipBindingImpl;
import com.renvifen.voicechanger.databinding.ActivityVoiceEditBindingImpl;
import com.renvifen.voicechanger.databinding.ChangeHistoryListItemBindingImpl;
import com.renvifen.voicechanger.databinding.DestroyAccountDialogBindingImpl;
import com.renvifen.voicechanger.databinding.FeedbackPhotoGridItemBindingImpl;
import com.renvifen.voicechanger.databinding.FragmentChangeHistoryBindingImpl;
import com.renvifen.voicechanger.databinding.FragmentMineBindingImpl;
import com.renvifen.voicechanger.databinding.FragmentPackageListBindingImpl;
import com.renvifen.voicechanger.databinding.FragmentRecordingBindingImpl;
import com.renvifen.voicechanger.databinding.FragmentVoiceChangeBindingImpl;
import com.renvifen.voicechanger.databinding.FragmentVoicePackageBindingImpl;
import com.renvifen.voicechanger.databinding.LoadingDialogBindingImpl;
import com.renvifen.voicechanger.databinding.LogoutDialogFragmentBindingImpl;
import com.renvifen.voicechanger.databinding.OverlayDialogBindingImpl;
import com.renvifen.voicechanger.databinding.PackDetailListItemBindingImpl;
import com.renvifen.voicechanger.databinding.PackListItemBindingImpl;
import com.renvifen.voicechanger.databinding.PaySuccessDialogBindingImpl;
import com.renvifen.voicechanger.databinding.ProtocolDialogBindingImpl;
import com.renvifen.voicechanger.databinding.RechargePackItemBindingImpl;
import com.renvifen.voicechanger.databinding.SelectDelayDialogFragmentBindingImpl;
import com.renvifen.voicechanger.databinding.SelectPhotoDialogFragmentBindingImpl;
import com.renvifen.voicechanger.databinding.ShareDialogFragmentBindingImpl;
import com.renvifen.voicechanger.databinding.UpdateDialogBindingImpl;
import com.renvifen.voicechanger.databinding.VipTipDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers 31 layouts, and each needs entries in four places: a LAYOUT_ constant, a put in the
 * static block below, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A layout that is missing from INTERNAL_LAYOUT_ID_LOOKUP gets null from
 * getDataBinder instead of an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indices run from 1 to 31 with no gaps, and 0 is left unused on purpose.
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value of 0 or
   * less as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYFAVORITEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYPACKDETAIL = 6;

  private static final int LAYOUT_ACTIVITYSPLASH = 7;

  private static final int LAYOUT_ACTIVITYVIP = 8;

  private static final int LAYOUT_ACTIVITYVOICEEDIT = 9;

  private static final int LAYOUT_CHANGEHISTORYLISTITEM = 10;

  private static final int LAYOUT_DESTROYACCOUNTDIALOG = 11;

  private static final int LAYOUT_FEEDBACKPHOTOGRIDITEM = 12;

  private static final int LAYOUT_FRAGMENTCHANGEHISTORY = 13;

  private static final int LAYOUT_FRAGMENTMINE = 14;

  private static final int LAYOUT_FRAGMENTPACKAGELIST = 15;

  private static final int LAYOUT_FRAGMENTRECORDING = 16;

  private static final int LAYOUT_FRAGMENTVOICECHANGE = 17;

  private static final int LAYOUT_FRAGMENTVOICEPACKAGE = 18;

  private static final int LAYOUT_LOADINGDIALOG = 19;

  private static final int LAYOUT_LOGOUTDIALOGFRAGMENT = 20;

  private static final int LAYOUT_OVERLAYDIALOG = 21;

  private static final int LAYOUT_PACKDETAILLISTITEM = 22;

  private static final int LAYOUT_PACKLISTITEM = 23;

  private static final int LAYOUT_PAYSUCCESSDIALOG = 24;

  private static final int LAYOUT_PROTOCOLDIALOG = 25;

  private static final int LAYOUT_RECHARGEPACKITEM = 26;

  private static final int LAYOUT_SELECTDELAYDIALOGFRAGMENT = 27;

  private static final int LAYOUT_SELECTPHOTODIALOGFRAGMENT = 28;

  private static final int LAYOUT_SHAREDIALOGFRAGMENT = 29;

  private static final int LAYOUT_UPDATEDIALOG = 30;

  private static final int LAYOUT_VIPTIPDIALOG = 31;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants. The initial capacity of
   * 31 matches the number of puts in the static block, so filling it should not need to grow the
   * arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each resource id is paired with exactly one constant, and every constant is used once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite_detail, LAYOUT_ACTIVITYFAVORITEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pack_detail, LAYOUT_ACTIVITYPACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_edit, LAYOUT_ACTIVITYVOICEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_history_list_item, LAYOUT_CHANGEHISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.destroy_account_dialog, LAYOUT_DESTROYACCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_photo_grid_item, LAYOUT_FEEDBACKPHOTOGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_history, LAYOUT_FRAGMENTCHANGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_list, LAYOUT_FRAGMENTPACKAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recording, LAYOUT_FRAGMENTRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_change, LAYOUT_FRAGMENTVOICECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_package, LAYOUT_FRAGMENTVOICEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_dialog, LAYOUT_LOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logout_dialog_fragment, LAYOUT_LOGOUTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_dialog, LAYOUT_OVERLAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack_detail_list_item, LAYOUT_PACKDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack_list_item, LAYOUT_PACKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_success_dialog, LAYOUT_PAYSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protocol_dialog, LAYOUT_PROTOCOLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_pack_item, LAYOUT_RECHARGEPACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_delay_dialog_fragment, LAYOUT_SELECTDELAYDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_photo_dialog_fragment, LAYOUT_SELECTPHOTODIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_dialog_fragment, LAYOUT_SHAREDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_dialog, LAYOUT_UPDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_tip_dialog, LAYOUT_VIPTIPDIALOG);
  }

  /**
   * Builds the binding for one inflated root view. It returns null when layoutId is not registered
   * here, throws when the view carries no tag or the wrong tag, and otherwise returns a new
   * BindingImpl on each call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the large resource id into the compact index the switch uses. For example,
    // R.layout.activity_main gives 5, and an unregistered id gives 0, which skips straight to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered layouts reach the tag checks, so an unknown layout never throws here.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, because views from other
      // layouts may have no tag at all.
      final Object tag = view.getTag();
      // A registered layout with a null tag is treated as a hard error rather than returning null,
      // since the tag is what proves which layout variant the view came from.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 31 has a case, and each case either returns or throws. A positive
      // index therefore never falls out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The check calls equals on the string literal, so a tag that is not a String, or that
          // names another layout or variant, takes the throw branch rather than a
          // ClassCastException. For example, "layout/activity_about_0" is accepted, while
          // "layout/activity_about_1" throws IllegalArgumentException.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a view inflated from a different
          // layout file can be told apart from one with no matching variant.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITEDETAIL: {
          if ("layout/activity_favorite_detail_0".equals(tag)) {
            return new ActivityFavoriteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // Worked case: with layoutId R.layout.activity_main, the index is 5, and a root tag of
          // "layout/activity_main_0" leads to a new ActivityMainBindingImpl wrapping that view.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKDETAIL: {
          if ("layout/activity_pack_detail_0".equals(tag)) {
            return new ActivityPackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pack_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICEEDIT: {
          if ("layout/activity_voice_edit_0".equals(tag)) {
            return new ActivityVoiceEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEHISTORYLISTITEM: {
          // List item layouts go through the same check as screens. The adapter's inflated row
          // must carry its own "_0" tag, or creating the binding throws.
          if ("layout/change_history_list_item_0".equals(tag)) {
            return new ChangeHistoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_history_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DESTROYACCOUNTDIALOG: {
          if ("layout/destroy_account_dialog_0".equals(tag)) {
            return new DestroyAccountDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for destroy_account_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKPHOTOGRIDITEM: {
          if ("layout/feedback_photo_grid_item_0".equals(tag)) {
            return new FeedbackPhotoGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_photo_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEHISTORY: {
          if ("layout/fragment_change_history_0".equals(tag)) {
            return new FragmentChangeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKAGELIST: {
          if ("layout/fragment_package_list_0".equals(tag)) {
            return new FragmentPackageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDING: {
          if ("layout/fragment_recording_0".equals(tag)) {
            return new FragmentRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recording is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICECHANGE: {
          if ("layout/fragment_voice_change_0".equals(tag)) {
            return new FragmentVoiceChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICEPACKAGE: {
          if ("layout/fragment_voice_package_0".equals(tag)) {
            return new FragmentVoicePackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_package is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGDIALOG: {
          // Dialog layouts such as this one follow the same rule, with the exact tag string
          // compared against the dialog's root view.
          if ("layout/loading_dialog_0".equals(tag)) {
            return new LoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGOUTDIALOGFRAGMENT: {
          if ("layout/logout_dialog_fragment_0".equals(tag)) {
            return new LogoutDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logout_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERLAYDIALOG: {
          if ("layout/overlay_dialog_0".equals(tag)) {
            return new OverlayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKDETAILLISTITEM: {
          if ("layout/pack_detail_list_item_0".equals(tag)) {
            return new PackDetailListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack_detail_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKLISTITEM: {
          if ("layout/pack_list_item_0".equals(tag)) {
            return new PackListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYSUCCESSDIALOG: {
          if ("layout/pay_success_dialog_0".equals(tag)) {
            return new PaySuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTOCOLDIALOG: {
          if ("layout/protocol_dialog_0".equals(tag)) {
            return new ProtocolDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protocol_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGEPACKITEM: {
          if ("layout/recharge_pack_item_0".equals(tag)) {
            return new RechargePackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_pack_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTDELAYDIALOGFRAGMENT: {
          if ("layout/select_delay_dialog_fragment_0".equals(tag)) {
            return new SelectDelayDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_delay_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPHOTODIALOGFRAGMENT: {
          if ("layout/select_photo_dialog_fragment_0".equals(tag)) {
            return new SelectPhotoDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_photo_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDIALOGFRAGMENT: {
          if ("layout/share_dialog_fragment_0".equals(tag)) {
            return new ShareDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEDIALOG: {
          if ("layout/update_dialog_0".equals(tag)) {
            return new UpdateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPTIPDIALOG: {
          if ("layout/vip_tip_dialog_0".equals(tag)) {
            return new VipTipDialogBindingImpl(component, view);
          }
          // This is the last registered index (31). Adding a layout means adding a new case after
          // this one along with its LAYOUT_ constant.
          throw new IllegalArgumentException("The tag for vip_tip_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning layoutId is not registered in this mapper.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It checks the first view's tag for registered
   * layouts but builds no binding, so every path through it returns null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-index table as the single-view overload, with 0 again meaning
    // unregistered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and the tags of any later views in the array are never read.
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag throws, as in the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both registered and unregistered layouts end here, because there is no switch for multi-view
    // layouts.
    return null;
  }

  /**
   * Resolves a root-view tag string to its layout resource id. It returns 0 for a null tag or an
   * unknown tag, so 0 is the one "not found" result.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, so a null tag gives 0 without a map access.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup.sKeys here is what first initializes that nested class and
    // fills its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing value would throw a NullPointerException, which is why null is mapped to
    // 0 first. For example, "layout/fragment_mine_0" gives R.layout.fragment_mine, and
    // "layout/fragment_mine_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id from InnerBrLookup. Ids 0, 1 and 2 give "_all",
   * "vm" and "voiceChangeVm", and any other id gives null, since SparseArray.get returns null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This first access initializes InnerBrLookup, so its table is built only when a name is first
    // requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding a new instance of the base adapters mapper. Callers get no
   * shared instance or cached list from here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table in a nested class so it is built on first use. By the rules of Java
   * class initialization, that happens the first time sKeys is read, in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keys are small consecutive ints starting at 0. The capacity of 3 matches the three puts
     * below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all", the name paired with index 0 in this table. The other entries are the
      // two variable names, "vm" and "voiceChangeVm".
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "voiceChangeVm");
    }
  }

  /**
   * Holds the tag-to-layout table in a nested class that is first initialized by getLayoutId. Its
   * keys must be the same strings that getDataBinder compares against, or the two directions of
   * the mapping would disagree for a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings, including the "layout/" prefix and the "_0" suffix, and values
     * are R.layout resource ids. It holds one entry per registered layout, 31 in all.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each entry is the reverse of one case in getDataBinder. Here "layout/activity_about_0"
      // maps to R.layout.activity_about, which the forward table turns into index 1.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_favorite_detail_0", R.layout.activity_favorite_detail);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_pack_detail_0", R.layout.activity_pack_detail);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_voice_edit_0", R.layout.activity_voice_edit);
      sKeys.put("layout/change_history_list_item_0", R.layout.change_history_list_item);
      sKeys.put("layout/destroy_account_dialog_0", R.layout.destroy_account_dialog);
      sKeys.put("layout/feedback_photo_grid_item_0", R.layout.feedback_photo_grid_item);
      sKeys.put("layout/fragment_change_history_0", R.layout.fragment_change_history);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_package_list_0", R.layout.fragment_package_list);
      sKeys.put("layout/fragment_recording_0", R.layout.fragment_recording);
      sKeys.put("layout/fragment_voice_change_0", R.layout.fragment_voice_change);
      sKeys.put("layout/fragment_voice_package_0", R.layout.fragment_voice_package);
      sKeys.put("layout/loading_dialog_0", R.layout.loading_dialog);
      sKeys.put("layout/logout_dialog_fragment_0", R.layout.logout_dialog_fragment);
      sKeys.put("layout/overlay_dialog_0", R.layout.overlay_dialog);
      sKeys.put("layout/pack_detail_list_item_0", R.layout.pack_detail_list_item);
      sKeys.put("layout/pack_list_item_0", R.layout.pack_list_item);
      sKeys.put("layout/pay_success_dialog_0", R.layout.pay_success_dialog);
      sKeys.put("layout/protocol_dialog_0", R.layout.protocol_dialog);
      sKeys.put("layout/recharge_pack_item_0", R.layout.recharge_pack_item);
      sKeys.put("layout/select_delay_dialog_fragment_0", R.layout.select_delay_dialog_fragment);
      sKeys.put("layout/select_photo_dialog_fragment_0", R.layout.select_photo_dialog_fragment);
      sKeys.put("layout/share_dialog_fragment_0", R.layout.share_dialog_fragment);
      sKeys.put("layout/update_dialog_0", R.layout.update_dialog);
      // The last entry matches the LAYOUT_VIPTIPDIALOG case. A new layout needs its tag added here
      // as well as its case in the switch.
      sKeys.put("layout/vip_tip_dialog_0", R.layout.vip_tip_dialog);
    }
  }
}
