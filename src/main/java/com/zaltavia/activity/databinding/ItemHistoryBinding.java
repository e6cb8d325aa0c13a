/*
 * Binds one inflated item_history view to its ImageView and TextView, for a layout whose root is a
 * LinearLayout. inflate creates the view and calls bind. bind resolves the two ids in order and
 * either returns the binding or throws, naming the first id not found.
 */
package com.zaltavia.activity.databinding;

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

import com.zaltavia.activity.R;

/**
 * Typed handles for item_history: a cover above its name.
 */
public final class ItemHistoryBinding implements ViewBinding {
  /**
   * Same object bind received. It is returned by getRoot for the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvText;

  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the addView below is the only place the view is added to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes id first, so the break carries the missing view's id out of the block.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Built only when both views are found. The root must be a LinearLayout or the cast fails.
      return new ItemHistoryBinding((LinearLayout) rootView, imageView, tvText);
    }
    // For example, without tv_text the message ends in id/tv_text, the package:type/entry name of
    // R.id.tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
