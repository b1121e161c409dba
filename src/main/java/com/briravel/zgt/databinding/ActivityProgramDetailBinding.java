/*
 * Holds typed references to the views of the activity_program_detail layout so callers can reach
 * them without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or they call bind directly on a view tree that is
 * already inflated. bind resolves all twenty-four child views by id. Only when every one is found
 * does it call the private constructor, which just stores them, and getRoot then returns the
 * LinearLayout the layout was built on.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLRadioButton;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityProgramDetailBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the view it
   * receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * RadioGroup found under the id acceptMeetingBg; rbCancel, rbSure and rbWait are looked up by
   * their own ids against the root, so this binding itself does not tie them to this group.
   */
  @NonNull
  public final RadioGroup acceptMeetingBg;

  @NonNull
  public final CardView alarm;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final TextView createUserName;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CardView descView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout fileCreate;

  @NonNull
  public final BLLinearLayout filesView;

  @NonNull
  public final CardView invite;

  @NonNull
  public final TextView inviteNum;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final TextView position;

  @NonNull
  public final CardView positionView;

  @NonNull
  public final BLRadioButton rbCancel;

  @NonNull
  public final BLRadioButton rbSure;

  @NonNull
  public final BLRadioButton rbWait;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final BLTextView status;

  @NonNull
  public final TextView theme;

  @NonNull
  public final TextView timeTxt;

  /**
   * Private, so every instance comes through bind, which reaches this call only after every
   * argument was found and is non-null.
   */
  private ActivityProgramDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup acceptMeetingBg, @NonNull CardView alarm,
      @NonNull RelativeLayout appBack, @NonNull TextView appTitleName,
      @NonNull TextView createUserName, @NonNull TextView desc, @NonNull CardView descView,
      @NonNull TextView endTime, @NonNull LinearLayout fileCreate,
      @NonNull BLLinearLayout filesView, @NonNull CardView invite, @NonNull TextView inviteNum,
      @NonNull RelativeLayout more, @NonNull TextView position, @NonNull CardView positionView,
      @NonNull BLRadioButton rbCancel, @NonNull BLRadioButton rbSure,
      @NonNull BLRadioButton rbWait, @NonNull RecyclerView recyclerView, @NonNull TextView source,
      @NonNull TextView startTime, @NonNull BLTextView status, @NonNull TextView theme,
      @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.acceptMeetingBg = acceptMeetingBg;
    this.alarm = alarm;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.createUserName = createUserName;
    this.desc = desc;
    this.descView = descView;
    this.endTime = endTime;
    this.fileCreate = fileCreate;
    this.filesView = filesView;
    this.invite = invite;
    this.inviteNum = inviteNum;
    this.more = more;
    this.position = position;
    this.positionView = positionView;
    this.rbCancel = rbCancel;
    this.rbSure = rbSure;
    this.rbWait = rbWait;
    this.recyclerView = recyclerView;
    this.source = source;
    this.startTime = startTime;
    this.status = status;
    this.theme = theme;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached anywhere and gets no layout
    // params from a container; the caller must place getRoot into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested, and adds the
    // root by hand below; passing parent still lets the inflater build layout params for the root.
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding exactly the
    // view that was missing. For example, if every view through desc is found but descView is
    // absent, id equals R.id.descView when control reaches the throw. Lookups run in a fixed order
    // and stop at the first gap, so only one missing view is reported even when several are
    // absent.
    missingId: {
      id = R.id.acceptMeetingBg;
      // The generic result is cast to the declared type on assignment, so a view that has this id
      // but a different class fails with ClassCastException rather than the missing-view error.
      RadioGroup acceptMeetingBg = ViewBindings.findChildViewById(rootView, id);
      if (acceptMeetingBg == null) {
        break missingId;
      }

      id = R.id.alarm;
      CardView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.createUserName;
      TextView createUserName = ViewBindings.findChildViewById(rootView, id);
      if (createUserName == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descView;
      CardView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.fileCreate;
      LinearLayout fileCreate = ViewBindings.findChildViewById(rootView, id);
      if (fileCreate == null) {
        break missingId;
      }

      id = R.id.filesView;
      BLLinearLayout filesView = ViewBindings.findChildViewById(rootView, id);
      if (filesView == null) {
        break missingId;
      }

      id = R.id.invite;
      CardView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.inviteNum;
      TextView inviteNum = ViewBindings.findChildViewById(rootView, id);
      if (inviteNum == null) {
        break missingId;
      }

      id = R.id.more;
      RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.positionView;
      CardView positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.rbCancel;
      BLRadioButton rbCancel = ViewBindings.findChildViewById(rootView, id);
      if (rbCancel == null) {
        break missingId;
      }

      id = R.id.rbSure;
      BLRadioButton rbSure = ViewBindings.findChildViewById(rootView, id);
      if (rbSure == null) {
        break missingId;
      }

      id = R.id.rbWait;
      BLRadioButton rbWait = ViewBindings.findChildViewById(rootView, id);
      if (rbWait == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status;
      BLTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast requires the root passed to bind to be a
      // LinearLayout, and any other type throws ClassCastException here instead of the
      // missing-view message.
      return new ActivityProgramDetailBinding((LinearLayout) rootView, acceptMeetingBg, alarm,
          appBack, appTitleName, createUserName, desc, descView, endTime, fileCreate, filesView,
          invite, inviteNum, more, position, positionView, rbCancel, rbSure, rbWait, recyclerView,
          source, startTime, status, theme, timeTxt);
    }
    // Turns the id left in id into its full resource name, so the exception names the exact view
    // the layout lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
