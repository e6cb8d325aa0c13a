/*
 * Typed holder for the dialog_consumption_layout view tree, whose root is a NestedScrollView. bind
 * resolves fifteen children: three layouts, a MyImageViewTo, two RecyclerViews and nine TextViews.
 * inflate builds the tree and passes it to bind, which either returns an instance with every field
 * non-null or throws naming the first missing id.
 */
package com.zenlero.publiccom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlero.publiccom.R;
import com.zenlero.publiccom.tool.MyImageViewTo;

public final class DialogConsumptionLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llTitle1;

  @NonNull
  public final RelativeLayout llTitle2;

  @NonNull
  public final MyImageViewTo myimgHome;

  @NonNull
  public final RelativeLayout rlLoad;

  /**
   * rvTopUp and rvVip are both RecyclerViews; this class only hands them out and sets no adapter
   * or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvTopUp;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuyAll;

  @NonNull
  public final TextView tvBuyOne;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvVip;

  /**
   * Private constructor taking the root and the fifteen children in lookup order; it is reached
   * only through bind.
   */
  private DialogConsumptionLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llTitle1, @NonNull RelativeLayout llTitle2,
      @NonNull MyImageViewTo myimgHome, @NonNull RelativeLayout rlLoad,
      @NonNull RecyclerView rvTopUp, @NonNull RecyclerView rvVip, @NonNull TextView text,
      @NonNull TextView tvAction, @NonNull TextView tvBalance, @NonNull TextView tvBuyAll,
      @NonNull TextView tvBuyOne, @NonNull TextView tvCoin, @NonNull TextView tvTips,
      @NonNull TextView tvTips2, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.llTitle1 = llTitle1;
    this.llTitle2 = llTitle2;
    this.myimgHome = myimgHome;
    this.rlLoad = rlLoad;
    this.rvTopUp = rvTopUp;
    this.rvVip = rvVip;
    this.text = text;
    this.tvAction = tvAction;
    this.tvBalance = tvBalance;
    this.tvBuyAll = tvBuyAll;
    this.tvBuyOne = tvBuyOne;
    this.tvCoin = tvCoin;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConsumptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsumptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent only if attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_consumption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsumptionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when the block is left early id still names the
    // view that was not found.
    missingId: {
      id = R.id.ll_title1;
      LinearLayout llTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle1 == null) {
        break missingId;
      }

      id = R.id.ll_title2;
      // findChildViewById takes its return type from this declaration. If the view with ll_title2
      // is not a RelativeLayout, the implicit cast throws ClassCastException instead of the
      // NullPointerException below.
      RelativeLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = R.id.myimg_home;
      MyImageViewTo myimgHome = ViewBindings.findChildViewById(rootView, id);
      if (myimgHome == null) {
        break missingId;
      }

      id = R.id.rl_load;
      RelativeLayout rlLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlLoad == null) {
        break missingId;
      }

      id = R.id.rv_top_up;
      RecyclerView rvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (rvTopUp == null) {
        break missingId;
      }

      id = R.id.rv_vip;
      RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_buy_all;
      TextView tvBuyAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAll == null) {
        break missingId;
      }

      id = R.id.tv_buy_one;
      TextView tvBuyOne = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOne == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // tv_tips and tv_tips2 are separate ids, and both must be present in the layout.
      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView; any other type makes this cast throw
      // ClassCastException even though all fifteen children were found.
      return new DialogConsumptionLayoutBinding((NestedScrollView) rootView, llTitle1, llTitle2,
          myimgHome, rlLoad, rvTopUp, rvVip, text, tvAction, tvBalance, tvBuyAll, tvBuyOne, tvCoin,
          tvTips, tvTips2, tvVip);
    }
    // Resolves the numeric id to its full resource name for the message, so a missing tv_vip is
    // reported by name with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
