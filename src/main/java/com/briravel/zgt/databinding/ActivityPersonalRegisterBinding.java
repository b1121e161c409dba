/*
 * Collects the 27 views of the activity_personal_register layout into final fields on one object
 * rooted at a FrameLayout. inflate creates the view tree without attaching it through the
 * inflater, optionally adds it to a parent, and then calls bind. bind looks up each required child
 * id in a fixed sequence that matches the field order. It builds the binding through the private
 * constructor only after all 27 lookups succeed. The first absent id ends the sequence and is
 * reported by name in a NullPointerException. None of the methods keep state between calls; each
 * call returns a new binding for the root it was given.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLCheckBox;
import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityPersonalRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alipayRegister;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final BLTextView btnSend;

  @NonNull
  public final BLCheckBox checked;

  @NonNull
  public final RelativeLayout checkedBg;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final LinearLayout llLegal;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final EditText nmCode;

  @NonNull
  public final EditText nmPhone;

  @NonNull
  public final BLTextView nmSend;

  @NonNull
  public final TextView registBtn;

  @NonNull
  public final EditText registCard;

  @NonNull
  public final EditText registCode;

  @NonNull
  public final EditText registName;

  @NonNull
  public final TextView registNation;

  @NonNull
  public final EditText registNum;

  @NonNull
  public final EditText registPhone;

  @NonNull
  public final RelativeLayout rlLegal;

  @NonNull
  public final RelativeLayout rlPerson;

  @NonNull
  public final RelativeLayout rlRegistCard;

  @NonNull
  public final BLRelativeLayout rlRegistNation;

  @NonNull
  public final TextView txtAgree;

  /**
   * Takes its arguments in the same order as the fields and the lookups in bind. When adding or
   * removing a view, the field, this parameter list, the assignments, the lookup and the final
   * constructor call must all change together.
   */
  private ActivityPersonalRegisterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout alipayRegister, @NonNull RelativeLayout appBack,
      @NonNull RelativeLayout appRight, @NonNull RelativeLayout appTitle,
      @NonNull TextView appTitleName, @NonNull BLTextView btnSend, @NonNull BLCheckBox checked,
      @NonNull RelativeLayout checkedBg, @NonNull TextView clearBtn, @NonNull LinearLayout llLegal,
      @NonNull LinearLayout llPerson, @NonNull LinearLayout llTab, @NonNull EditText nmCode,
      @NonNull EditText nmPhone, @NonNull BLTextView nmSend, @NonNull TextView registBtn,
      @NonNull EditText registCard, @NonNull EditText registCode, @NonNull EditText registName,
      @NonNull TextView registNation, @NonNull EditText registNum, @NonNull EditText registPhone,
      @NonNull RelativeLayout rlLegal, @NonNull RelativeLayout rlPerson,
      @NonNull RelativeLayout rlRegistCard, @NonNull BLRelativeLayout rlRegistNation,
      @NonNull TextView txtAgree) {
    this.rootView = rootView;
    this.alipayRegister = alipayRegister;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.btnSend = btnSend;
    this.checked = checked;
    this.checkedBg = checkedBg;
    this.clearBtn = clearBtn;
    this.llLegal = llLegal;
    this.llPerson = llPerson;
    this.llTab = llTab;
    this.nmCode = nmCode;
    this.nmPhone = nmPhone;
    this.nmSend = nmSend;
    this.registBtn = registBtn;
    this.registCard = registCard;
    this.registCode = registCode;
    this.registName = registName;
    this.registNation = registNation;
    this.registNum = registNum;
    this.registPhone = registPhone;
    this.rlLegal = rlLegal;
    this.rlPerson = rlPerson;
    this.rlRegistCard = rlRegistCard;
    this.rlRegistNation = rlRegistNation;
    this.txtAgree = txtAgree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching, so the returned root carries no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the value returned is
    // always the layout root that bind expects. Letting the inflater attach would instead return
    // the parent.
    View root = inflater.inflate(R.layout.activity_personal_register, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; it requires a non-null parent, otherwise this
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalRegisterBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported after the block.
    int id;
    // Each of the 27 steps writes id before its lookup, and the only way out other than the return
    // is a break. That guarantees id names the failed view at the throw. For example, with a
    // layout lacking both checked and txt_agree, the loop of steps stops at checked, the 7th, so
    // txt_agree is never looked up or reported.
    missingId: {
      // findChildViewById searches the descendants of rootView for this id, so the view may sit at
      // any depth inside the layout, not only as a direct child.
      id = R.id.alipayRegister;
      LinearLayout alipayRegister = ViewBindings.findChildViewById(rootView, id);
      if (alipayRegister == null) {
        break missingId;
      }

      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_right;
      RelativeLayout appRight = ViewBindings.findChildViewById(rootView, id);
      if (appRight == null) {
        break missingId;
      }

      id = R.id.app_title;
      RelativeLayout appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // The generic lookup is cast to the local's declared type, here BLTextView. A view under
      // btn_send that is not a BLTextView throws ClassCastException instead of taking the null
      // path.
      BLTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.checked;
      // Same typed lookup as the others, but against BLCheckBox; the id and the class in the
      // layout must both match for bind to succeed.
      BLCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.checkedBg;
      RelativeLayout checkedBg = ViewBindings.findChildViewById(rootView, id);
      if (checkedBg == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.ll_legal;
      LinearLayout llLegal = ViewBindings.findChildViewById(rootView, id);
      if (llLegal == null) {
        break missingId;
      }

      id = R.id.ll_person;
      LinearLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      // The id names here mix camelCase and snake_case, for example nmCode beside regist_btn. Each
      // R.id constant must match the layout's android:id exactly, or this lookup does not compile.
      id = R.id.nmCode;
      EditText nmCode = ViewBindings.findChildViewById(rootView, id);
      if (nmCode == null) {
        break missingId;
      }

      id = R.id.nmPhone;
      EditText nmPhone = ViewBindings.findChildViewById(rootView, id);
      if (nmPhone == null) {
        break missingId;
      }

      id = R.id.nmSend;
      BLTextView nmSend = ViewBindings.findChildViewById(rootView, id);
      if (nmSend == null) {
        break missingId;
      }

      id = R.id.regist_btn;
      TextView registBtn = ViewBindings.findChildViewById(rootView, id);
      if (registBtn == null) {
        break missingId;
      }

      id = R.id.regist_card;
      EditText registCard = ViewBindings.findChildViewById(rootView, id);
      if (registCard == null) {
        break missingId;
      }

      id = R.id.regist_code;
      EditText registCode = ViewBindings.findChildViewById(rootView, id);
      if (registCode == null) {
        break missingId;
      }

      id = R.id.regist_name;
      EditText registName = ViewBindings.findChildViewById(rootView, id);
      if (registName == null) {
        break missingId;
      }

      id = R.id.regist_nation;
      TextView registNation = ViewBindings.findChildViewById(rootView, id);
      if (registNation == null) {
        break missingId;
      }

      id = R.id.regist_num;
      EditText registNum = ViewBindings.findChildViewById(rootView, id);
      if (registNum == null) {
        break missingId;
      }

      id = R.id.regist_phone;
      EditText registPhone = ViewBindings.findChildViewById(rootView, id);
      if (registPhone == null) {
        break missingId;
      }

      id = R.id.rl_legal;
      RelativeLayout rlLegal = ViewBindings.findChildViewById(rootView, id);
      if (rlLegal == null) {
        break missingId;
      }

      id = R.id.rl_person;
      RelativeLayout rlPerson = ViewBindings.findChildViewById(rootView, id);
      if (rlPerson == null) {
        break missingId;
      }

      id = R.id.rlRegistCard;
      RelativeLayout rlRegistCard = ViewBindings.findChildViewById(rootView, id);
      if (rlRegistCard == null) {
        break missingId;
      }

      id = R.id.rlRegistNation;
      // Looked up as BLRelativeLayout, while its neighbour rlRegistCard is a plain RelativeLayout;
      // the layout must declare each with the class used here.
      BLRelativeLayout rlRegistNation = ViewBindings.findChildViewById(rootView, id);
      if (rlRegistNation == null) {
        break missingId;
      }

      id = R.id.txt_agree;
      TextView txtAgree = ViewBindings.findChildViewById(rootView, id);
      if (txtAgree == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; a root of any other type
      // throws ClassCastException.
      return new ActivityPersonalRegisterBinding((FrameLayout) rootView, alipayRegister, appBack,
          appRight, appTitle, appTitleName, btnSend, checked, checkedBg, clearBtn, llLegal,
          llPerson, llTab, nmCode, nmPhone, nmSend, registBtn, registCard, registCode, registName,
          registNation, registNum, registPhone, rlLegal, rlPerson, rlRegistCard, rlRegistNation,
          txtAgree);
    }
    // Turns the failing numeric id into its full resource name so the exception text identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
