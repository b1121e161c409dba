/*
 * Gives typed access to the dialog_account_merge layout: a RelativeLayout root with nine required
 * children, a LinearLayout, a BLCheckBox and seven TextViews. The inflate overloads build the tree
 * and pass its root to bind, which finds each child by id in field order and constructs the
 * binding only after all nine succeed. The first id missing from the layout ends the search and is
 * reported by resource name in a NullPointerException.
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

import com.iflytek.scmpframebase.background.view.BLCheckBox;
import com.briravel.zgt.R;

public final class DialogAccountMergeBinding implements ViewBinding {
  /**
   * Root RelativeLayout, exposed through getRoot; the nine public fields all come from beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout checkBg;

  @NonNull
  public final BLCheckBox checkBoxView;

  @NonNull
  public final TextView checkBoxViewTxt;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView xieyi;

  private DialogAccountMergeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout checkBg, @NonNull BLCheckBox checkBoxView,
      @NonNull TextView checkBoxViewTxt, @NonNull TextView content1, @NonNull TextView content2,
      @NonNull TextView sure, @NonNull TextView title, @NonNull TextView xieyi) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.checkBg = checkBg;
    this.checkBoxView = checkBoxView;
    this.checkBoxViewTxt = checkBoxViewTxt;
    this.content1 = content1;
    this.content2 = content2;
    this.sure = sure;
    this.title = title;
    this.xieyi = xieyi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params; the caller supplies them when
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind sees the layout root, not parent; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_account_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountMergeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it naming the absent view; if
      // cancel is missing, checkBg and every later id go unchecked.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkBg;
      LinearLayout checkBg = ViewBindings.findChildViewById(rootView, id);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.checkBoxView;
      // The assignment casts the found view to BLCheckBox, so a view of another class under this
      // id throws ClassCastException rather than reaching the missing-view path.
      BLCheckBox checkBoxView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxView == null) {
        break missingId;
      }

      id = R.id.checkBoxViewTxt;
      TextView checkBoxViewTxt = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxViewTxt == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      // Needs the layout root to be a RelativeLayout or the cast throws.
      return new DialogAccountMergeBinding((RelativeLayout) rootView, cancel, checkBg,
          checkBoxView, checkBoxViewTxt, content1, content2, sure, title, xieyi);
    }
    // For a missing xieyi the message would end with a name like com.briravel.zgt:id/xieyi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
