/*
 * Wraps an inflated fragment_home_page tree in an object whose final fields point at its four
 * required child views. Both inflate overloads end in bind, which looks each id up once, in a
 * fixed order, and either builds the binding or throws with the name of the first id it could not
 * find. The object holds no state beyond these references, which stay tied to the tree they were
 * read from.
 */
package com.zaltavia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zaltavia.activity.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed handles for fragment_home_page: the status bar spacer, the category strip with the
 * search button, and the category pager.
 */
public final class FragmentHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View customIdTitleStatusBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RelativeLayout rlSs;

  @NonNull
  public final ViewPager vp;

  private FragmentHomePageBinding(@NonNull LinearLayout rootView,
      @NonNull View customIdTitleStatusBar, @NonNull MagicIndicator indicator,
      @NonNull RelativeLayout rlSs, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.customIdTitleStatusBar = customIdTitleStatusBar;
    this.indicator = indicator;
    this.rlSs = rlSs;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to take layout params from and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still build layout params
    // from it; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that was
    // missing; the block ends normally only through the return.
    missingId: {
      id = R.id.custom_id_title_status_bar;
      View customIdTitleStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (customIdTitleStatusBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rl_ss;
      RelativeLayout rlSs = ViewBindings.findChildViewById(rootView, id);
      if (rlSs == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new FragmentHomePageBinding((LinearLayout) rootView, customIdTitleStatusBar, indicator,
          rlSs, vp);
    }
    // For example, a layout without rl_ss leaves the block with id equal to R.id.rl_ss, and
    // getResourceName renders it in package:type/entry form, ending in id/rl_ss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
