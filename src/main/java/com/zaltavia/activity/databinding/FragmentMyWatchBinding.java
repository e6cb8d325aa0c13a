/*
 * Binds an inflated fragment_my_watch tree to its status bar view, its MagicIndicator and its
 * ViewPager. inflate produces the tree and hands it to bind. bind checks the three ids in sequence
 * and builds the object, or throws naming the first absent view. The fields are final, so one
 * binding always refers to the same views for its whole life.
 */
package com.zaltavia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zaltavia.activity.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed handles for fragment_my_watch: the status bar spacer, the two-title strip and its pager.
 */
public final class FragmentMyWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View customIdTitleStatusBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager vp;

  private FragmentMyWatchBinding(@NonNull LinearLayout rootView,
      @NonNull View customIdTitleStatusBar, @NonNull MagicIndicator indicator,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.customIdTitleStatusBar = customIdTitleStatusBar;
    this.indicator = indicator;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the view is never added twice. The flag is honoured only by
    // the addView that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is assigned before every lookup, the code after the block knows which view was
    // absent without extra bookkeeping.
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

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed. The root must really be a LinearLayout
      // or the cast throws.
      return new FragmentMyWatchBinding((LinearLayout) rootView, customIdTitleStatusBar, indicator,
          vp);
    }
    // With vp absent, for instance, id equals R.id.vp here, and the exception text ends in id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
