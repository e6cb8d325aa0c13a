/*
 * Binds the juji_item_layout layout, a LinearLayout with a buy image and a text, to two final
 * fields. inflate builds the tree and passes its root to bind. bind requires both children and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.alivc.auiplayer.videoepisode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alivc.auiplayer.videoepisode.R;

public final class JujiItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBuy;

  @NonNull
  public final TextView tvText;

  private JujiItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBuy,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.imgBuy = imgBuy;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JujiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JujiItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this item's root, which bind needs; parent, if
    // attachToParent is true, must be non-null.
    View root = inflater.inflate(R.layout.juji_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JujiItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked before the text, so if both are missing the error names img_buy.
      id = R.id.img_buy;
      ImageView imgBuy = ViewBindings.findChildViewById(rootView, id);
      if (imgBuy == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass, so a missing child is
      // reported before a wrong root type.
      return new JujiItemLayoutBinding((LinearLayout) rootView, imgBuy, tvText);
    }
    // id holds the failing lookup, turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
