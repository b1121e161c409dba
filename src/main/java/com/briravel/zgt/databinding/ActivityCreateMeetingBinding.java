/*
 * Binds the activity_create_meeting layout, whose LinearLayout root holds both a create-meeting
 * area and a join-meeting area plus an included title bar. inflate builds the tree and hands it to
 * bind. bind resolves nineteen required child views in a fixed order, turns the include into a
 * LayoutTitleBinding, and constructs the binding only when every lookup succeeded. If one fails,
 * it throws an exception that names the first missing id. Once built, all fields are final, so
 * callers read views directly from this object.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLButton;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;

public final class ActivityCreateMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLButton btn;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final LinearLayout createView;

  /**
   * A public field named id; inside bind the int named id is a separate local, and the matching
   * view local is called id_ to keep the two apart.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView idContent;

  @NonNull
  public final BLLinearLayout invite;

  @NonNull
  public final TextView inviteNum;

  @NonNull
  public final TextView joinId;

  /**
   * joinIdContent, joinPwdContent and theme are the three EditText inputs. idContent, pwdContent
   * and timeContent are read-only TextViews that display values set by other code.
   */
  @NonNull
  public final EditText joinIdContent;

  @NonNull
  public final TextView joinPwd;

  @NonNull
  public final EditText joinPwdContent;

  @NonNull
  public final BLRelativeLayout joinView;

  /**
   * This is the binding of the included title layout rather than its raw root view; inner title
   * views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final ImageView paste;

  @NonNull
  public final TextView pwd;

  @NonNull
  public final TextView pwdContent;

  @NonNull
  public final EditText theme;

  @NonNull
  public final BLLinearLayout time;

  @NonNull
  public final TextView timeContent;

  /**
   * Only bind calls this, so every argument has already been checked for null; the order of
   * parameters matches the order of lookups in bind.
   */
  private ActivityCreateMeetingBinding(@NonNull LinearLayout rootView, @NonNull BLButton btn,
      @NonNull LinearLayout copy, @NonNull LinearLayout createView, @NonNull TextView id,
      @NonNull TextView idContent, @NonNull BLLinearLayout invite, @NonNull TextView inviteNum,
      @NonNull TextView joinId, @NonNull EditText joinIdContent, @NonNull TextView joinPwd,
      @NonNull EditText joinPwdContent, @NonNull BLRelativeLayout joinView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull ImageView paste, @NonNull TextView pwd,
      @NonNull TextView pwdContent, @NonNull EditText theme, @NonNull BLLinearLayout time,
      @NonNull TextView timeContent) {
    this.rootView = rootView;
    this.btn = btn;
    this.copy = copy;
    this.createView = createView;
    this.id = id;
    this.idContent = idContent;
    this.invite = invite;
    this.inviteNum = inviteNum;
    this.joinId = joinId;
    this.joinIdContent = joinIdContent;
    this.joinPwd = joinPwd;
    this.joinPwdContent = joinPwdContent;
    this.joinView = joinView;
    this.layoutTitle = layoutTitle;
    this.paste = paste;
    this.pwd = pwd;
    this.pwdContent = pwdContent;
    this.theme = theme;
    this.time = time;
    this.timeContent = timeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach, which leaves the root without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own LinearLayout, which bind
    // expects. Attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_create_meeting, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the nineteen lookups writes its resource id into id before searching, so a break
    // leaves id set to the view that was not found.
    missingId: {
      id = R.id.btn;
      BLButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.createView;
      LinearLayout createView = ViewBindings.findChildViewById(rootView, id);
      if (createView == null) {
        break missingId;
      }

      id = R.id.id;
      // Named id_ because the name id is already taken by the int holding the current resource id
      // in this method.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.idContent;
      TextView idContent = ViewBindings.findChildViewById(rootView, id);
      if (idContent == null) {
        break missingId;
      }

      id = R.id.invite;
      BLLinearLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.inviteNum;
      TextView inviteNum = ViewBindings.findChildViewById(rootView, id);
      if (inviteNum == null) {
        break missingId;
      }

      id = R.id.joinId;
      TextView joinId = ViewBindings.findChildViewById(rootView, id);
      if (joinId == null) {
        break missingId;
      }

      id = R.id.joinIdContent;
      EditText joinIdContent = ViewBindings.findChildViewById(rootView, id);
      if (joinIdContent == null) {
        break missingId;
      }

      id = R.id.joinPwd;
      TextView joinPwd = ViewBindings.findChildViewById(rootView, id);
      if (joinPwd == null) {
        break missingId;
      }

      id = R.id.joinPwdContent;
      EditText joinPwdContent = ViewBindings.findChildViewById(rootView, id);
      if (joinPwdContent == null) {
        break missingId;
      }

      id = R.id.joinView;
      BLRelativeLayout joinView = ViewBindings.findChildViewById(rootView, id);
      if (joinView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The View found above is wrapped here; the constructor receives binding_layoutTitle, not
      // layoutTitle.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.paste;
      ImageView paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      id = R.id.pwd;
      TextView pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwdContent;
      TextView pwdContent = ViewBindings.findChildViewById(rootView, id);
      if (pwdContent == null) {
        break missingId;
      }

      id = R.id.theme;
      EditText theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.time;
      BLLinearLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeContent;
      TextView timeContent = ViewBindings.findChildViewById(rootView, id);
      if (timeContent == null) {
        break missingId;
      }

      // id_ goes into the field named id. The cast requires the layout root to be a LinearLayout,
      // and any other root type throws a ClassCastException.
      return new ActivityCreateMeetingBinding((LinearLayout) rootView, btn, copy, createView, id_,
          idContent, invite, inviteNum, joinId, joinIdContent, joinPwd, joinPwdContent, joinView,
          binding_layoutTitle, paste, pwd, pwdContent, theme, time, timeContent);
    }
    // Turns the failing id into a readable name, for example one ending in id/joinPwdContent when
    // that EditText is absent. Only the first missing view is reported, even if later ones are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
