/*
 * Holds typed references to the views of the meeting subscription layout, so an activity can reach
 * each widget without repeated ID lookups. Both inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind finds every required child by ID, in a fixed order,
 * and hands them to the private constructor. If any child is absent, bind stops at the first one
 * and throws a NullPointerException naming that ID, so a returned binding always has all
 * thirty-five child fields set. The fields are final and set once; the object keeps no other
 * state.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLView;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.XCMoveView;

/**
 * Instances come only from bind, because the constructor is private; getRoot is the one method
 * ViewBinding requires.
 */
public final class ActivityMeetingSubscribeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts it to RelativeLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the view IDs, so this field and the other capitalised ones keep the capital
   * letter their IDs use. Every public field is final and is non-null once bind returns.
   */
  @NonNull
  public final BLView NetMeetingLine;

  @NonNull
  public final TextView NetMeetingTxt;

  @NonNull
  public final BLView RoomMeetingLine;

  @NonNull
  public final TextView RoomMeetingTxt;

  @NonNull
  public final ImageView addFile;

  @NonNull
  public final CardView addPeople;

  @NonNull
  public final CardView alarm;

  /**
   * Found under the ID app_back; IDs with underscores become camel-case field names, as
   * moveback_iv becomes movebackIv.
   */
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
  public final ImageView descHide;

  @NonNull
  public final LinearLayout descShow;

  @NonNull
  public final CardView descView;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout fileCreate;

  @NonNull
  public final LinearLayout fileShow;

  @NonNull
  public final BLLinearLayout filesView;

  @NonNull
  public final TextView inviteNum;

  /**
   * Typed as XCMoveView, so the view under moveback_iv must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XCMoveView movebackIv;

  @NonNull
  public final EditText position;

  @NonNull
  public final ImageView positionHide;

  @NonNull
  public final LinearLayout positionShow;

  @NonNull
  public final CardView positionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView room;

  @NonNull
  public final LinearLayout selectBg;

  @NonNull
  public final LinearLayout selectNetMeeting;

  @NonNull
  public final BLLinearLayout selectRoom;

  @NonNull
  public final LinearLayout selectRoomMeeting;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final EditText theme;

  @NonNull
  public final TextView timeTxt;

  /**
   * Stores each argument as given, with no checks, because bind has already rejected every null.
   * The parameter order must match the call at the end of bind.
   */
  private ActivityMeetingSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull BLView NetMeetingLine, @NonNull TextView NetMeetingTxt, @NonNull BLView RoomMeetingLine,
      @NonNull TextView RoomMeetingTxt, @NonNull ImageView addFile, @NonNull CardView addPeople,
      @NonNull CardView alarm, @NonNull RelativeLayout appBack, @NonNull TextView appTitleName,
      @NonNull ImageView closeRoom, @NonNull TextView createUserName, @NonNull TextView desc,
      @NonNull ImageView descHide, @NonNull LinearLayout descShow, @NonNull CardView descView,
      @NonNull TextView done, @NonNull TextView endTime, @NonNull LinearLayout fileCreate,
      @NonNull LinearLayout fileShow, @NonNull BLLinearLayout filesView, @NonNull TextView inviteNum,
      @NonNull XCMoveView movebackIv, @NonNull EditText position, @NonNull ImageView positionHide,
      @NonNull LinearLayout positionShow, @NonNull CardView positionView,
      @NonNull RecyclerView recyclerView, @NonNull TextView room, @NonNull LinearLayout selectBg,
      @NonNull LinearLayout selectNetMeeting, @NonNull BLLinearLayout selectRoom,
      @NonNull LinearLayout selectRoomMeeting, @NonNull TextView startTime, @NonNull EditText theme,
      @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.NetMeetingLine = NetMeetingLine;
    this.NetMeetingTxt = NetMeetingTxt;
    this.RoomMeetingLine = RoomMeetingLine;
    this.RoomMeetingTxt = RoomMeetingTxt;
    this.addFile = addFile;
    this.addPeople = addPeople;
    this.alarm = alarm;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.closeRoom = closeRoom;
    this.createUserName = createUserName;
    this.desc = desc;
    this.descHide = descHide;
    this.descShow = descShow;
    this.descView = descView;
    this.done = done;
    this.endTime = endTime;
    this.fileCreate = fileCreate;
    this.fileShow = fileShow;
    this.filesView = filesView;
    this.inviteNum = inviteNum;
    this.movebackIv = movebackIv;
    this.position = position;
    this.positionHide = positionHide;
    this.positionShow = positionShow;
    this.positionView = positionView;
    this.recyclerView = recyclerView;
    this.room = room;
    this.selectBg = selectBg;
    this.selectNetMeeting = selectNetMeeting;
    this.selectRoom = selectRoom;
    this.selectRoomMeeting = selectRoomMeeting;
    this.startTime = startTime;
    this.theme = theme;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root with the narrower RelativeLayout type, in place of the plain View
    // that ViewBinding.getRoot declares.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater builds no layout
   * params for the root, so the root element's own layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityMeetingSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityMeetingSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params here. The explicit
    // addView does the attaching, which means bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_meeting_subscribe, parent, false);
    if (attachToParent) {
      // With a null parent this throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it comes from this layout, because
   * every lookup searches only the descendants of rootView.
   */
  @NonNull
  public static ActivityMeetingSubscribeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each missing-view case jump to the shared error path below. id is
    // assigned before each lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.NetMeetingLine;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this ID throws ClassCastException instead of reaching the null
      // check.
      BLView NetMeetingLine = ViewBindings.findChildViewById(rootView, id);
      if (NetMeetingLine == null) {
        break missingId;
      }

      id = R.id.NetMeetingTxt;
      TextView NetMeetingTxt = ViewBindings.findChildViewById(rootView, id);
      if (NetMeetingTxt == null) {
        break missingId;
      }

      id = R.id.RoomMeetingLine;
      BLView RoomMeetingLine = ViewBindings.findChildViewById(rootView, id);
      if (RoomMeetingLine == null) {
        break missingId;
      }

      id = R.id.RoomMeetingTxt;
      TextView RoomMeetingTxt = ViewBindings.findChildViewById(rootView, id);
      if (RoomMeetingTxt == null) {
        break missingId;
      }

      id = R.id.addFile;
      ImageView addFile = ViewBindings.findChildViewById(rootView, id);
      if (addFile == null) {
        break missingId;
      }

      id = R.id.addPeople;
      CardView addPeople = ViewBindings.findChildViewById(rootView, id);
      if (addPeople == null) {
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

      // For example, if desc is absent, the eleven lookups before it succeed, id becomes
      // R.id.desc, the break fires, and the exception names desc. The IDs after it are never
      // checked.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descHide;
      ImageView descHide = ViewBindings.findChildViewById(rootView, id);
      if (descHide == null) {
        break missingId;
      }

      id = R.id.descShow;
      LinearLayout descShow = ViewBindings.findChildViewById(rootView, id);
      if (descShow == null) {
        break missingId;
      }

      id = R.id.descView;
      CardView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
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

      id = R.id.fileShow;
      LinearLayout fileShow = ViewBindings.findChildViewById(rootView, id);
      if (fileShow == null) {
        break missingId;
      }

      id = R.id.filesView;
      BLLinearLayout filesView = ViewBindings.findChildViewById(rootView, id);
      if (filesView == null) {
        break missingId;
      }

      id = R.id.inviteNum;
      TextView inviteNum = ViewBindings.findChildViewById(rootView, id);
      if (inviteNum == null) {
        break missingId;
      }

      id = R.id.moveback_iv;
      XCMoveView movebackIv = ViewBindings.findChildViewById(rootView, id);
      if (movebackIv == null) {
        break missingId;
      }

      id = R.id.position;
      EditText position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.positionHide;
      ImageView positionHide = ViewBindings.findChildViewById(rootView, id);
      if (positionHide == null) {
        break missingId;
      }

      id = R.id.positionShow;
      LinearLayout positionShow = ViewBindings.findChildViewById(rootView, id);
      if (positionShow == null) {
        break missingId;
      }

      id = R.id.positionView;
      CardView positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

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

      id = R.id.selectBg;
      LinearLayout selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      id = R.id.selectNetMeeting;
      LinearLayout selectNetMeeting = ViewBindings.findChildViewById(rootView, id);
      if (selectNetMeeting == null) {
        break missingId;
      }

      id = R.id.selectRoom;
      BLLinearLayout selectRoom = ViewBindings.findChildViewById(rootView, id);
      if (selectRoom == null) {
        break missingId;
      }

      id = R.id.selectRoomMeeting;
      LinearLayout selectRoomMeeting = ViewBindings.findChildViewById(rootView, id);
      if (selectRoomMeeting == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.theme;
      EditText theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeed. If the root itself is not a
      // RelativeLayout, this cast throws ClassCastException instead of the missing-view error.
      return new ActivityMeetingSubscribeBinding((RelativeLayout) rootView, NetMeetingLine,
          NetMeetingTxt, RoomMeetingLine, RoomMeetingTxt, addFile, addPeople, alarm, appBack,
          appTitleName, closeRoom, createUserName, desc, descHide, descShow, descView, done, endTime,
          fileCreate, fileShow, filesView, inviteNum, movebackIv, position, positionHide,
          positionShow, positionView, recyclerView, room, selectBg, selectNetMeeting, selectRoom,
          selectRoomMeeting, startTime, theme, timeTxt);
    }
    // getResourceName gives the full package:type/entry name of the ID, so the message shows the
    // layout ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return contract. Because the
    // lookup ends at the first gap, later missing views surface only after this one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
