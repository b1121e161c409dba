/*
 * Gives typed access to the ca_dialog_login_type layout: a RelativeLayout root with eight required
 * children, among them the close container, three LinearLayouts and four TextViews. The inflate
 * overloads create the tree and hand its root to bind, which resolves each child by id in field
 * order and builds the binding only when every lookup succeeds. Lookups stop at the first absent
 * id, and that id is the one named in the thrown NullPointerException, so ids after it are not
 * checked.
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

import com.briravel.zgt.R;

public final class CaDialogLoginTypeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; close is a separate RelativeLayout child found beneath it, not the
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final LinearLayout loginCode;

  @NonNull
  public final LinearLayout loginFace;

  @NonNull
  public final TextView loginFaceText1;

  @NonNull
  public final TextView loginFaceText2;

  @NonNull
  public final LinearLayout loginNumber;

  @NonNull
  public final TextView tvLoginCode;

  @NonNull
  public final TextView tvLoginNumber;

  private CaDialogLoginTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout close, @NonNull LinearLayout loginCode,
      @NonNull LinearLayout loginFace, @NonNull TextView loginFaceText1,
      @NonNull TextView loginFaceText2, @NonNull LinearLayout loginNumber,
      @NonNull TextView tvLoginCode, @NonNull TextView tvLoginNumber) {
    this.rootView = rootView;
    this.close = close;
    this.loginCode = loginCode;
    this.loginFace = loginFace;
    this.loginFaceText1 = loginFaceText1;
    this.loginFaceText2 = loginFaceText2;
    this.loginNumber = loginNumber;
    this.tvLoginCode = tvLoginCode;
    this.tvLoginNumber = tvLoginNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaDialogLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, so the caller supplies
    // them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaDialogLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached so bind gets the layout root; attachment is done
    // afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ca_dialog_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaDialogLoginTypeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it identifies the one that failed;
      // if close were missing, loginCode and later ids would never be looked up.
      id = R.id.loginCode;
      LinearLayout loginCode = ViewBindings.findChildViewById(rootView, id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.loginFace;
      LinearLayout loginFace = ViewBindings.findChildViewById(rootView, id);
      if (loginFace == null) {
        break missingId;
      }

      id = R.id.loginFaceText1;
      TextView loginFaceText1 = ViewBindings.findChildViewById(rootView, id);
      if (loginFaceText1 == null) {
        break missingId;
      }

      id = R.id.loginFaceText2;
      TextView loginFaceText2 = ViewBindings.findChildViewById(rootView, id);
      if (loginFaceText2 == null) {
        break missingId;
      }

      id = R.id.loginNumber;
      LinearLayout loginNumber = ViewBindings.findChildViewById(rootView, id);
      if (loginNumber == null) {
        break missingId;
      }

      id = R.id.tv_login_code;
      TextView tvLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_login_number;
      TextView tvLoginNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNumber == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new CaDialogLoginTypeBinding((RelativeLayout) rootView, close, loginCode, loginFace,
          loginFaceText1, loginFaceText2, loginNumber, tvLoginCode, tvLoginNumber);
    }
    // getResourceName turns the numeric id into a name such as com.briravel.zgt:id/loginFace for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
