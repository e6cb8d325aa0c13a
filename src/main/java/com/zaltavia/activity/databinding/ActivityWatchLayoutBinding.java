/*
 * Looks up the four child views of activity_watch_layout by id and holds them as typed fields
 * beside the LinearLayout root. inflate inflates without attaching, adds the root to parent only
 * when asked, then calls bind. bind checks each id in turn and throws a NullPointerException
 * naming the first one not found, so a binding that is returned has every field non-null.
 */
package com.zaltavia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavia.activity.R;

/**
 * Typed handles for activity_watch_layout, whose root is a LinearLayout.
 */
public final class ActivityWatchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View customIdTitleStatusBar;

  @NonNull
  public final ImageView imgR11;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlWatch;

  private ActivityWatchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View customIdTitleStatusBar, @NonNull ImageView imgR11,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlWatch) {
    this.rootView = rootView;
    this.customIdTitleStatusBar = customIdTitleStatusBar;
    this.imgR11 = imgR11;
    this.rlBack = rlBack;
    this.rlWatch = rlWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind always receives its root; attachToParent adds
    // it to parent afterwards.
    View root = inflater.inflate(R.layout.activity_watch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block with id still holding its resource id, which the
    // code after the block turns into a name for the error.
    missingId: {
      id = R.id.custom_id_title_status_bar;
      View customIdTitleStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (customIdTitleStatusBar == null) {
        break missingId;
      }

      id = R.id.img_r11;
      ImageView imgR11 = ViewBindings.findChildViewById(rootView, id);
      if (imgR11 == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_watch;
      RelativeLayout rlWatch = ViewBindings.findChildViewById(rootView, id);
      if (rlWatch == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root fails with
      // ClassCastException.
      return new ActivityWatchLayoutBinding((LinearLayout) rootView, customIdTitleStatusBar, imgR11,
          rlBack, rlWatch);
    }
    // getResourceName gives the full package:type/name form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
