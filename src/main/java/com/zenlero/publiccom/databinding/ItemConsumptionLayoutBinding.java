/*
 * Typed holder for the item_consumption_layout view tree. bind resolves six children (an
 * ImageView, a LinearLayout, a plain View and three TextViews) under a RelativeLayout root, and
 * inflate builds the tree and passes it to bind. A missing child makes bind throw
 * NullPointerException naming that child.
 */
package com.zenlero.publiccom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlero.publiccom.R;

public final class ItemConsumptionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgYh;

  @NonNull
  public final LinearLayout llYh;

  /**
   * Typed only as View, so only View methods such as setVisibility or setBackground are available
   * without a cast.
   */
  @NonNull
  public final View selectBg;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvYh;

  private ItemConsumptionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgYh,
      @NonNull LinearLayout llYh, @NonNull View selectBg, @NonNull TextView tvCoin,
      @NonNull TextView tvText, @NonNull TextView tvYh) {
    this.rootView = rootView;
    this.imgYh = imgYh;
    this.llYh = llYh;
    this.selectBg = selectBg;
    this.tvCoin = tvCoin;
    this.tvText = tvText;
    this.tvYh = tvYh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout parameters from that parent
   * without adding it. Passing true adds it, and then parent must be non-null.
   */
  @NonNull
  public static ItemConsumptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_consumption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumptionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Searches img_yh, ll_yh, select_bg, tv_coin, tv_text and tv_yh in that order, with id always
    // holding the current one. For example, a layout lacking select_bg reports select_bg even if
    // later ids are also absent.
    missingId: {
      id = R.id.img_yh;
      ImageView imgYh = ViewBindings.findChildViewById(rootView, id);
      if (imgYh == null) {
        break missingId;
      }

      id = R.id.ll_yh;
      LinearLayout llYh = ViewBindings.findChildViewById(rootView, id);
      if (llYh == null) {
        break missingId;
      }

      id = R.id.select_bg;
      View selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_yh;
      TextView tvYh = ViewBindings.findChildViewById(rootView, id);
      if (tvYh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new ItemConsumptionLayoutBinding((RelativeLayout) rootView, imgYh, llYh, selectBg,
          tvCoin, tvText, tvYh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
