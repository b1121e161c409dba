/*
 * Gives typed access to the ca_dialog_service_certify layout: a RelativeLayout root and seventeen
 * required children. Among the children are two BLEditText fields and one BLRelativeLayout
 * alongside plain TextViews and LinearLayouts. Both inflate overloads create the tree and pass its
 * root to bind, which resolves the children by id in field order. Construction happens only after
 * all seventeen are found; the first absent id stops the lookups and is named in a
 * NullPointerException.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLEditText;
import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;

public final class CaDialogServiceCertifyBinding implements ViewBinding {
  /**
   * The root RelativeLayout; close is a different RelativeLayout child found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBg;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final BLEditText cardNum;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView ga;

  @NonNull
  public final TextView hz;

  @NonNull
  public final BLEditText name;

  @NonNull
  public final TextView nation;

  @NonNull
  public final LinearLayout nationBg;

  @NonNull
  public final BLRelativeLayout selectBg;

  @NonNull
  public final TextView sfz;

  @NonNull
  public final LinearLayout tip1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tw;

  @NonNull
  public final TextView verify;

  private CaDialogServiceCertifyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnBg, @NonNull TextView cancel, @NonNull BLEditText cardNum,
      @NonNull TextView cardType, @NonNull RelativeLayout close, @NonNull TextView done,
      @NonNull TextView ga, @NonNull TextView hz, @NonNull BLEditText name,
      @NonNull TextView nation, @NonNull LinearLayout nationBg,
      @NonNull BLRelativeLayout selectBg, @NonNull TextView sfz, @NonNull LinearLayout tip1,
      @NonNull TextView title, @NonNull TextView tw, @NonNull TextView verify) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.cancel = cancel;
    this.cardNum = cardNum;
    this.cardType = cardType;
    this.close = close;
    this.done = done;
    this.ga = ga;
    this.hz = hz;
    this.name = name;
    this.nation = nation;
    this.nationBg = nationBg;
    this.selectBg = selectBg;
    this.sfz = sfz;
    this.tip1 = tip1;
    this.title = title;
    this.tw = tw;
    this.verify = verify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaDialogServiceCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaDialogServiceCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root that bind and the final cast
    // expect; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ca_dialog_service_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaDialogServiceCertifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it names exactly the one view that
      // was absent; with seventeen checks in sequence, a missing btn_bg hides any later missing
      // ids.
      id = R.id.btn_bg;
      LinearLayout btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardNum;
      // The found view is cast to BLEditText on assignment, so the layout element with this id
      // must be that class or a subclass, or a ClassCastException is thrown instead of the
      // missing-view error.
      BLEditText cardNum = ViewBindings.findChildViewById(rootView, id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.ga;
      TextView ga = ViewBindings.findChildViewById(rootView, id);
      if (ga == null) {
        break missingId;
      }

      id = R.id.hz;
      TextView hz = ViewBindings.findChildViewById(rootView, id);
      if (hz == null) {
        break missingId;
      }

      id = R.id.name;
      BLEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nation;
      TextView nation = ViewBindings.findChildViewById(rootView, id);
      if (nation == null) {
        break missingId;
      }

      id = R.id.nationBg;
      LinearLayout nationBg = ViewBindings.findChildViewById(rootView, id);
      if (nationBg == null) {
        break missingId;
      }

      id = R.id.selectBg;
      // selectBg is typed as BLRelativeLayout, so the view with id selectBg must be that class or
      // a ClassCastException replaces the missing-view error.
      BLRelativeLayout selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      id = R.id.sfz;
      TextView sfz = ViewBindings.findChildViewById(rootView, id);
      if (sfz == null) {
        break missingId;
      }

      id = R.id.tip1;
      LinearLayout tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tw;
      TextView tw = ViewBindings.findChildViewById(rootView, id);
      if (tw == null) {
        break missingId;
      }

      // verify is the last lookup, so getting past this check means every earlier lookup passed.
      id = R.id.verify;
      TextView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // All seventeen children are non-null here; the cast needs the root to be a RelativeLayout.
      return new CaDialogServiceCertifyBinding((RelativeLayout) rootView, btnBg, cancel, cardNum,
          cardType, close, done, ga, hz, name, nation, nationBg, selectBg, sfz, tip1, title, tw,
          verify);
    }
    // id still holds the failed lookup, so the message ends with a name like
    // com.briravel.zgt:id/cardNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
