/*
 * Gives the login screen, whose root is a ConstraintLayout, typed references to eleven child
 * views: RelativeLayouts, LinearLayouts, TextViews, an ImageView and a Guideline. inflate builds
 * the tree from the layout and forwards its root to bind. bind looks up the children in field
 * order and builds the binding only when each one is found; otherwise it throws, naming the first
 * missing id. getRoot returns the ConstraintLayout so the caller can set it as content or add it
 * to a hierarchy.
 */
package com.zaltavia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavia.activity.R;

public final class ActivityLoginMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View customIdTitleStatusBar;

  /**
   * The Guideline is a layout helper, but it is still held and checked like any other child, so a
   * layout without it cannot be bound.
   */
  @NonNull
  public final Guideline guidelineTop30;

  @NonNull
  public final ImageView icon1;

  /**
   * ivBack is typed as a RelativeLayout, not an ImageView, so callers must treat it as a
   * container. The lookup in bind uses the same type.
   */
  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final RelativeLayout llFs;

  @NonNull
  public final RelativeLayout llGoogle;

  @NonNull
  public final LinearLayout llYh;

  @NonNull
  public final LinearLayout llYh2;

  @NonNull
  public final TextView tvYh;

  @NonNull
  public final TextView tvYh2;

  @NonNull
  public final TextView tvagreement;

  private ActivityLoginMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View customIdTitleStatusBar, @NonNull Guideline guidelineTop30,
      @NonNull ImageView icon1, @NonNull RelativeLayout ivBack, @NonNull RelativeLayout llFs,
      @NonNull RelativeLayout llGoogle, @NonNull LinearLayout llYh, @NonNull LinearLayout llYh2,
      @NonNull TextView tvYh, @NonNull TextView tvYh2, @NonNull TextView tvagreement) {
    this.rootView = rootView;
    this.customIdTitleStatusBar = customIdTitleStatusBar;
    this.guidelineTop30 = guidelineTop30;
    this.icon1 = icon1;
    this.ivBack = ivBack;
    this.llFs = llFs;
    this.llGoogle = llGoogle;
    this.llYh = llYh;
    this.llYh2 = llYh2;
    this.tvYh = tvYh;
    this.tvYh2 = tvYh2;
    this.tvagreement = tvagreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching; the returned root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params for the
    // root from that parent without adding the root to it. The root is added only on the next
    // line, and only when the caller asked for it.
    View root = inflater.inflate(R.layout.activity_login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because each step sets id before its lookup, a break leaves id on the failing view. For
    // example, if ll_google is missing, the block exits right after that check, and ll_yh, tv_yh
    // and the later ids are never looked up.
    missingId: {
      id = R.id.custom_id_title_status_bar;
      View customIdTitleStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (customIdTitleStatusBar == null) {
        break missingId;
      }

      id = R.id.guideline_top_30;
      Guideline guidelineTop30 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop30 == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_fs;
      RelativeLayout llFs = ViewBindings.findChildViewById(rootView, id);
      if (llFs == null) {
        break missingId;
      }

      id = R.id.ll_google;
      RelativeLayout llGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llGoogle == null) {
        break missingId;
      }

      id = R.id.ll_yh;
      LinearLayout llYh = ViewBindings.findChildViewById(rootView, id);
      if (llYh == null) {
        break missingId;
      }

      id = R.id.ll_yh2;
      LinearLayout llYh2 = ViewBindings.findChildViewById(rootView, id);
      if (llYh2 == null) {
        break missingId;
      }

      id = R.id.tv_yh;
      TextView tvYh = ViewBindings.findChildViewById(rootView, id);
      if (tvYh == null) {
        break missingId;
      }

      id = R.id.tv_yh2;
      TextView tvYh2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYh2 == null) {
        break missingId;
      }

      id = R.id.tvagreement;
      TextView tvagreement = ViewBindings.findChildViewById(rootView, id);
      if (tvagreement == null) {
        break missingId;
      }

      // The cast depends on the layout's root element being a ConstraintLayout; the same object is
      // handed back through getRoot.
      return new ActivityLoginMainBinding((ConstraintLayout) rootView, customIdTitleStatusBar,
          guidelineTop30, icon1, ivBack, llFs, llGoogle, llYh, llYh2, tvYh, tvYh2, tvagreement);
    }
    // Reached only by a break; the message is the fixed prefix followed by the resource name of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
