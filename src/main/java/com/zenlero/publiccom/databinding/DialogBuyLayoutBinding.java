/*
 * Typed holder for the dialog_buy_layout view tree. bind resolves seven children (rb, rb1, rb2,
 * tvBuyAll, tvBuyOne, tvCoin and tvSubmit) under a LinearLayout root, and inflate builds the tree
 * and hands it to bind. Every field is final and non-null once construction succeeds, because bind
 * throws before reaching the constructor when any lookup fails.
 */
package com.zenlero.publiccom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlero.publiccom.R;

public final class DialogBuyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rb;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final TextView tvBuyAll;

  @NonNull
  public final TextView tvBuyOne;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so an instance can only be obtained through bind or the inflate methods.
   */
  private DialogBuyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rb,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull TextView tvBuyAll,
      @NonNull TextView tvBuyOne, @NonNull TextView tvCoin, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.rb = rb;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.tvBuyAll = tvBuyAll;
    this.tvBuyOne = tvBuyOne;
    this.tvCoin = tvCoin;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_layout, parent, false);
    // Only reached with attachToParent true; a null parent here throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order from rb to tv_submit, each overwriting id first. The first null
    // exits the block and the message names that id: for example, if everything is found except
    // tv_coin, the message names tv_coin even if tv_submit is also missing.
    missingId: {
      id = R.id.rb;
      LinearLayout rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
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

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all seven
      // lookups have succeeded.
      return new DialogBuyLayoutBinding((LinearLayout) rootView, rb, rb1, rb2, tvBuyAll, tvBuyOne,
          tvCoin, tvSubmit);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
