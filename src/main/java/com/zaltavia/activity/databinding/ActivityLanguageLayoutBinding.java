/*
 * Gives the language screen typed access to a status bar view, a back container and four text
 * views. inflate builds the tree from the layout and passes the root to bind. bind checks the six
 * children in a fixed order and either returns a complete binding or throws, naming the first id
 * it could not find.
 */
package com.zaltavia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavia.activity.R;

public final class ActivityLanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View customIdTitleStatusBar;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTw;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityLanguageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View customIdTitleStatusBar, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvCn, @NonNull TextView tvEn, @NonNull TextView tvOk, @NonNull TextView tvTw) {
    this.rootView = rootView;
    this.customIdTitleStatusBar = customIdTitleStatusBar;
    this.rlBack = rlBack;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.tvOk = tvOk;
    this.tvTw = tvTw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching is done by addView
    // below. A null parent with attachToParent true would throw there.
    View root = inflater.inflate(R.layout.activity_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups follow the field order, so when several views are missing the message names the
    // first one checked. For example, tv_cn is reported before tv_ok.
    missingId: {
      id = R.id.custom_id_title_status_bar;
      View customIdTitleStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (customIdTitleStatusBar == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_cn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tv_en;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tw;
      TextView tvTw = ViewBindings.findChildViewById(rootView, id);
      if (tvTw == null) {
        break missingId;
      }

      // Casting the root to LinearLayout depends on the layout's top element being that type.
      return new ActivityLanguageLayoutBinding((LinearLayout) rootView, customIdTitleStatusBar,
          rlBack, tvCn, tvEn, tvOk, tvTw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
