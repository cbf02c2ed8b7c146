package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

/**
 * Base binding for activity_login: phone and code fields, the login and third-party buttons, and
 * the agreement check box with its description. The subclass hands the views over already found.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etYzm;

  @NonNull
  public final TextView getYzm;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final ImageView icPhone;

  @NonNull
  public final ImageView icPwd;

  @NonNull
  public final ImageView loginQq;

  @NonNull
  public final ImageView loginWechat;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout textOtherLogin;

  @NonNull
  public final CardView toolbar;

  /**
   * _localFieldCount is the number of observed fields, 0 for this layout. The views are assigned
   * once, in the order the subclass passes them.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomDescription, TextView btnLogin, CheckBox cbAgree, EditText etPhone,
      EditText etYzm, TextView getYzm, ImageView goBack, ImageView icPhone, ImageView icPwd,
      ImageView loginQq, ImageView loginWechat, RelativeLayout rlPhone, RelativeLayout rlPwd,
      RelativeLayout textOtherLogin, CardView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDescription = bottomDescription;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.etPhone = etPhone;
    this.etYzm = etYzm;
    this.getYzm = getYzm;
    this.goBack = goBack;
    this.icPhone = icPhone;
    this.icPwd = icPwd;
    this.loginQq = loginQq;
    this.loginWechat = loginWechat;
    this.rlPhone = rlPhone;
    this.rlPwd = rlPwd;
    this.textOtherLogin = textOtherLogin;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed to this binding, so the layout inflated must be activity_login.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
