/*
 * Gives typed access to the twenty-one required child views of an inflated fragment_my tree, plus
 * its LinearLayout root. As with the other bindings, inflate creates the tree and calls bind. bind
 * resolves the ids one after another and passes them to the single private constructor, or throws
 * for the first id it cannot find. Because every field is final and non-null, a binding that
 * exists always has all twenty-one views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavia.activity.R;

/**
 * Typed handles for fragment_my, whose root is a LinearLayout.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget class under this id without a cast
   * failing in bind.
   */
  @NonNull
  public final View customIdTitleStatusBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout rlHc;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlWatch;

  @NonNull
  public final RelativeLayout rlZx;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBb;

  @NonNull
  public final TextView tvCz;

  @NonNull
  public final TextView tvHc;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvOpenVip2;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvViptis;

  /**
   * The argument order at the call in bind must match this parameter list. Many parameters share a
   * type, so swapping two RelativeLayout or TextView arguments would still compile yet wire the
   * wrong view to a field.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull View customIdTitleStatusBar,
      @NonNull ImageView imageView, @NonNull RelativeLayout rlHc,
      @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rlUpdate, @NonNull RelativeLayout rlUser,
      @NonNull RelativeLayout rlWatch, @NonNull RelativeLayout rlZx, @NonNull TextView tvBalance,
      @NonNull TextView tvBb, @NonNull TextView tvCz, @NonNull TextView tvHc,
      @NonNull TextView tvId, @NonNull TextView tvLanguage, @NonNull TextView tvLogoin,
      @NonNull TextView tvName, @NonNull TextView tvOpenVip, @NonNull TextView tvOpenVip2,
      @NonNull TextView tvOut, @NonNull TextView tvViptis) {
    this.rootView = rootView;
    this.customIdTitleStatusBar = customIdTitleStatusBar;
    this.imageView = imageView;
    this.rlHc = rlHc;
    this.rlLanguage = rlLanguage;
    this.rlPrivacy = rlPrivacy;
    this.rlUpdate = rlUpdate;
    this.rlUser = rlUser;
    this.rlWatch = rlWatch;
    this.rlZx = rlZx;
    this.tvBalance = tvBalance;
    this.tvBb = tvBb;
    this.tvCz = tvCz;
    this.tvHc = tvHc;
    this.tvId = tvId;
    this.tvLanguage = tvLanguage;
    this.tvLogoin = tvLogoin;
    this.tvName = tvName;
    this.tvOpenVip = tvOpenVip;
    this.tvOpenVip2 = tvOpenVip2;
    this.tvOut = tvOut;
    this.tvViptis = tvViptis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params. Attachment is left to the explicit addView
    // below, so one inflate call serves both cases.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // A true flag with a null parent fails on addView, so callers who ask to attach must supply
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block acts as a shared failure exit: any null lookup breaks out with id still
    // set to the view being sought, and only the final return leaves the block any other way.
    missingId: {
      // Lookups run in the same order as the constructor parameters, which keeps the missing-id
      // report deterministic. When several views are absent, the first in this sequence is the one
      // named.
      id = R.id.custom_id_title_status_bar;
      View customIdTitleStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (customIdTitleStatusBar == null) {
        break missingId;
      }

      // The lookup returns the view already typed as the local's class, so a widget of another
      // class under this id would fail with a ClassCastException rather than the missing-view
      // exception.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rl_hc;
      RelativeLayout rlHc = ViewBindings.findChildViewById(rootView, id);
      if (rlHc == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rl_watch;
      RelativeLayout rlWatch = ViewBindings.findChildViewById(rootView, id);
      if (rlWatch == null) {
        break missingId;
      }

      // Each step repeats the same pattern: record the id, look it up, and break on null. Adding a
      // view therefore needs a step here, a field, a constructor parameter and an argument in the
      // return, all kept in the same order.
      id = R.id.rl_zx;
      RelativeLayout rlZx = ViewBindings.findChildViewById(rootView, id);
      if (rlZx == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_bb;
      TextView tvBb = ViewBindings.findChildViewById(rootView, id);
      if (tvBb == null) {
        break missingId;
      }

      id = R.id.tv_cz;
      TextView tvCz = ViewBindings.findChildViewById(rootView, id);
      if (tvCz == null) {
        break missingId;
      }

      id = R.id.tv_hc;
      TextView tvHc = ViewBindings.findChildViewById(rootView, id);
      if (tvHc == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_logoin;
      TextView tvLogoin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_openVip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_openVip2;
      TextView tvOpenVip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip2 == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      // This is the last of the twenty-one lookups. Passing it means every field will be non-null.
      id = R.id.tv_viptis;
      TextView tvViptis = ViewBindings.findChildViewById(rootView, id);
      if (tvViptis == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentMyBinding((LinearLayout) rootView, customIdTitleStatusBar, imageView, rlHc,
          rlLanguage, rlPrivacy, rlUpdate, rlUser, rlWatch, rlZx, tvBalance, tvBb, tvCz, tvHc, tvId,
          tvLanguage, tvLogoin, tvName, tvOpenVip, tvOpenVip2, tvOut, tvViptis);
    }
    // For example, if tv_viptis is absent, id holds R.id.tv_viptis at the break, and the message
    // ends with the package:type/entry name id/tv_viptis.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
