/*
 * Holds typed references to the views inflated from R.layout.dialog_common_unsatisfied so that
 * dialog code can reach them without its own lookups. The inflate overloads inflate the layout and
 * pass the root to bind. bind finds the sixteen required children, and only then calls the private
 * constructor, which just stores them. Because bind either returns a complete instance or throws,
 * every public field is non-null once an instance exists.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;

public final class DialogCommonUnsatisfiedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btDropdownTwo;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOK;

  /**
   * Declared with a library view class rather than a platform widget, so the layout must place
   * exactly that class, or a subclass, at R.id.dialog_chose for bind to succeed.
   */
  @NonNull
  public final BLRelativeLayout dialogChose;

  @NonNull
  public final View dialogHLine;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final RelativeLayout dialogRl;

  @NonNull
  public final View dialogSpaceView1;

  @NonNull
  public final View dialogSpaceView2;

  /**
   * Bound as an EditText, unlike the same id in the other dialog bindings, so callers get EditText
   * methods such as getText returning an Editable.
   */
  @NonNull
  public final EditText dialogTitle;

  @NonNull
  public final View dialogVLine;

  @NonNull
  public final TextView dialogWorn;

  @NonNull
  public final TextView inputNum;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView tvValueTwo;

  @NonNull
  public final LinearLayout worning;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is ever
   * null.
   */
  private DialogCommonUnsatisfiedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btDropdownTwo, @NonNull TextView dialogBtnCancel,
      @NonNull TextView dialogBtnOK, @NonNull BLRelativeLayout dialogChose,
      @NonNull View dialogHLine, @NonNull RelativeLayout dialogLayout,
      @NonNull RelativeLayout dialogRl, @NonNull View dialogSpaceView1,
      @NonNull View dialogSpaceView2, @NonNull EditText dialogTitle, @NonNull View dialogVLine,
      @NonNull TextView dialogWorn, @NonNull TextView inputNum, @NonNull TextView question,
      @NonNull TextView tvValueTwo, @NonNull LinearLayout worning) {
    this.rootView = rootView;
    this.btDropdownTwo = btDropdownTwo;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogChose = dialogChose;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
    this.dialogRl = dialogRl;
    this.dialogSpaceView1 = dialogSpaceView1;
    this.dialogSpaceView2 = dialogSpaceView2;
    this.dialogTitle = dialogTitle;
    this.dialogVLine = dialogVLine;
    this.dialogWorn = dialogWorn;
    this.inputNum = inputNum;
    this.question = question;
    this.tvValueTwo = tvValueTwo;
    this.worning = worning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes in the XML are not applied until some caller attaches it.
   */
  @NonNull
  public static DialogCommonUnsatisfiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonUnsatisfiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater turn the root's layout attributes into
    // LayoutParams suited to parent without adding it; attaching is done separately below. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_common_unsatisfied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root has already been added to parent in the
    // attach case.
    return bind(root);
  }

  @NonNull
  public static DialogCommonUnsatisfiedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. The return at the end is the only way to skip the throw.
    missingId: {
      id = R.id.bt_dropdown_two;
      // findChildViewById searches below rootView and casts its generic result to the declared
      // type, so a view of another class at this id throws ClassCastException instead of taking
      // the missing path.
      LinearLayout btDropdownTwo = ViewBindings.findChildViewById(rootView, id);
      if (btDropdownTwo == null) {
        break missingId;
      }

      id = R.id.dialog_btnCancel;
      TextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btnOK;
      TextView dialogBtnOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOK == null) {
        break missingId;
      }

      id = R.id.dialog_chose;
      BLRelativeLayout dialogChose = ViewBindings.findChildViewById(rootView, id);
      if (dialogChose == null) {
        break missingId;
      }

      id = R.id.dialog_hLine;
      View dialogHLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogHLine == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_rl;
      RelativeLayout dialogRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogRl == null) {
        break missingId;
      }

      id = R.id.dialog_spaceView1;
      View dialogSpaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceView1 == null) {
        break missingId;
      }

      id = R.id.dialog_spaceView2;
      View dialogSpaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceView2 == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      // Order matters for the message: if both dialog_title and question are absent, the error
      // names dialog_title, because lookups run in this fixed order and stop at the first miss.
      EditText dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_vLine;
      View dialogVLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogVLine == null) {
        break missingId;
      }

      id = R.id.dialog_worn;
      TextView dialogWorn = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorn == null) {
        break missingId;
      }

      id = R.id.inputNum;
      TextView inputNum = ViewBindings.findChildViewById(rootView, id);
      if (inputNum == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.tv_value_two;
      TextView tvValueTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTwo == null) {
        break missingId;
      }

      id = R.id.worning;
      LinearLayout worning = ViewBindings.findChildViewById(rootView, id);
      if (worning == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new DialogCommonUnsatisfiedBinding((RelativeLayout) rootView, btDropdownTwo,
          dialogBtnCancel, dialogBtnOK, dialogChose, dialogHLine, dialogLayout, dialogRl,
          dialogSpaceView1, dialogSpaceView2, dialogTitle, dialogVLine, dialogWorn, inputNum,
          question, tvValueTwo, worning);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/dialog_title, so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
