/*
 * Binds the meeting detail layout, activity_meeting_detail, to thirty-four typed fields. inflate
 * builds the tree and calls bind. bind checks each required child id in turn and stops at the
 * first one that is absent. Otherwise it hands every view, plus the root cast to LinearLayout, to
 * the private constructor. Radio buttons, cards, a RecyclerView and BL-prefixed widgets are
 * exposed with their concrete types, so callers can set listeners, adapters or text on them
 * directly.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.iflytek.scmpframebase.background.view.BLButton;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLRadioButton;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityMeetingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RadioGroup holding the selection. rbCancel, rbSure and rbWait are bound as their own
   * fields.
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
  public final ImageView closeRoom;

  @NonNull
  public final TextView createUserName;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CardView descView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final BLLinearLayout filesView;

  /**
   * A view, not a numeric id. Inside bind the name id is taken by the int local, so this view is
   * held there as idView.
   */
  @NonNull
  public final BLLinearLayout id;

  @NonNull
  public final CardView invite;

  @NonNull
  public final TextView inviteNum;

  @NonNull
  public final BLButton joinMeeting;

  @NonNull
  public final TextView meetingId;

  @NonNull
  public final TextView meetingPwd;

  @NonNull
  public final BLLinearLayout meetingRecord;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final TextView position;

  @NonNull
  public final CardView positionView;

  @NonNull
  public final BLLinearLayout pwd;

  /**
   * Each radio button is looked up from the root rather than through acceptMeetingBg, so binding
   * it does not depend on which group it sits in.
   */
  @NonNull
  public final BLRadioButton rbCancel;

  @NonNull
  public final BLRadioButton rbSure;

  @NonNull
  public final BLRadioButton rbWait;

  /**
   * Only the reference is bound. The binding sets no adapter or layout manager, so the caller must
   * supply them before items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView room;

  @NonNull
  public final BLLinearLayout selectRoom;

  @NonNull
  public final TextView source;

  @NonNull
  public final BLButton startMeeting;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final BLTextView status;

  @NonNull
  public final TextView theme;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final TextView tip;

  /**
   * Parameters must arrive in exactly this order. Many share the type TextView, so swapping two of
   * them in bind would still compile but would wire the wrong views to the fields.
   */
  private ActivityMeetingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup acceptMeetingBg, @NonNull CardView alarm,
      @NonNull RelativeLayout appBack, @NonNull TextView appTitleName,
      @NonNull ImageView closeRoom, @NonNull TextView createUserName, @NonNull TextView desc,
      @NonNull CardView descView, @NonNull TextView endTime, @NonNull BLLinearLayout filesView,
      @NonNull BLLinearLayout id, @NonNull CardView invite, @NonNull TextView inviteNum,
      @NonNull BLButton joinMeeting, @NonNull TextView meetingId, @NonNull TextView meetingPwd,
      @NonNull BLLinearLayout meetingRecord, @NonNull RelativeLayout more,
      @NonNull TextView position, @NonNull CardView positionView, @NonNull BLLinearLayout pwd,
      @NonNull BLRadioButton rbCancel, @NonNull BLRadioButton rbSure,
      @NonNull BLRadioButton rbWait, @NonNull RecyclerView recyclerView, @NonNull TextView room,
      @NonNull BLLinearLayout selectRoom, @NonNull TextView source,
      @NonNull BLButton startMeeting, @NonNull TextView startTime, @NonNull BLTextView status,
      @NonNull TextView theme, @NonNull TextView timeTxt, @NonNull TextView tip) {
    // Each assignment is done once. The fields are final, so the binding cannot be pointed at
    // other views later.
    this.rootView = rootView;
    this.acceptMeetingBg = acceptMeetingBg;
    this.alarm = alarm;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.closeRoom = closeRoom;
    this.createUserName = createUserName;
    this.desc = desc;
    this.descView = descView;
    this.endTime = endTime;
    this.filesView = filesView;
    // this.id is needed because the parameter id hides the field of the same name.
    this.id = id;
    this.invite = invite;
    this.inviteNum = inviteNum;
    this.joinMeeting = joinMeeting;
    this.meetingId = meetingId;
    this.meetingPwd = meetingPwd;
    this.meetingRecord = meetingRecord;
    this.more = more;
    this.position = position;
    this.positionView = positionView;
    this.pwd = pwd;
    this.rbCancel = rbCancel;
    this.rbSure = rbSure;
    this.rbWait = rbWait;
    this.recyclerView = recyclerView;
    this.room = room;
    this.selectRoom = selectRoom;
    this.source = source;
    this.startMeeting = startMeeting;
    this.startTime = startTime;
    this.status = status;
    this.theme = theme;
    this.timeTxt = timeTxt;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and passed in, so it is the inflated layout's
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is built without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root while a given parent still shapes its layout
    // params. Attaching is done by addView, which needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_meeting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingDetailBinding bind(@NonNull View rootView) {
    // The int local is named id, so the view for R.id.id below has to use another local name to
    // avoid a clash.
    int id;
    // A break from any lookup leaves this block with id still set to the id that failed.
    missingId: {
      // Lookups run in the order of the constructor parameters, which is also the order in which
      // failures are reported.
      id = R.id.acceptMeetingBg;
      RadioGroup acceptMeetingBg = ViewBindings.findChildViewById(rootView, id);
      if (acceptMeetingBg == null) {
        break missingId;
      }

      id = R.id.alarm;
      CardView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      // app_back and app_title_name are snake_case among camelCase ids. Each R.id name must match
      // the XML exactly, or this line will not compile.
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

      id = R.id.closeRoom;
      ImageView closeRoom = ViewBindings.findChildViewById(rootView, id);
      if (closeRoom == null) {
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

      id = R.id.filesView;
      BLLinearLayout filesView = ViewBindings.findChildViewById(rootView, id);
      if (filesView == null) {
        break missingId;
      }

      // The resource is literally named id. Its view goes into idView, which later fills the
      // constructor's id parameter.
      id = R.id.id;
      BLLinearLayout idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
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

      id = R.id.joinMeeting;
      BLButton joinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (joinMeeting == null) {
        break missingId;
      }

      id = R.id.meetingId;
      TextView meetingId = ViewBindings.findChildViewById(rootView, id);
      if (meetingId == null) {
        break missingId;
      }

      id = R.id.meetingPwd;
      TextView meetingPwd = ViewBindings.findChildViewById(rootView, id);
      if (meetingPwd == null) {
        break missingId;
      }

      id = R.id.meetingRecord;
      BLLinearLayout meetingRecord = ViewBindings.findChildViewById(rootView, id);
      if (meetingRecord == null) {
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

      id = R.id.pwd;
      BLLinearLayout pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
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

      // Like every other lookup, this searches the root's child subtrees, so the RecyclerView can
      // sit at any depth below the root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.room;
      TextView room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      id = R.id.selectRoom;
      BLLinearLayout selectRoom = ViewBindings.findChildViewById(rootView, id);
      if (selectRoom == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.startMeeting;
      BLButton startMeeting = ViewBindings.findChildViewById(rootView, id);
      if (startMeeting == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Declared as BLTextView. A plain TextView in the XML would compile but fail with
      // ClassCastException on this line.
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

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with idView in the slot of the field id. The cast
      // needs the layout root to be a LinearLayout.
      return new ActivityMeetingDetailBinding((LinearLayout) rootView, acceptMeetingBg, alarm,
          appBack, appTitleName, closeRoom, createUserName, desc, descView, endTime, filesView,
          idView, invite, inviteNum, joinMeeting, meetingId, meetingPwd, meetingRecord, more,
          position, positionView, pwd, rbCancel, rbSure, rbWait, recyclerView, room, selectRoom,
          source, startMeeting, startTime, status, theme, timeTxt, tip);
    }
    // Example: if only tip is missing, the thirty-three earlier lookups succeed, id is left at
    // R.id.tip, and getResourceName yields a name ending in id/tip.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
