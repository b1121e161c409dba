/*
 * Gives typed access to the item_developer_domain layout: a LinearLayout root holding a TextView
 * and an EditText. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * child by id and stops with a named error if one is absent. bind can also wrap a view that was
 * inflated elsewhere, and the fields never change after construction.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemDeveloperDomainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView developerDomainDelete;

  @NonNull
  public final EditText developerDomainInput;

  private ItemDeveloperDomainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView developerDomainDelete, @NonNull EditText developerDomainInput) {
    this.rootView = rootView;
    this.developerDomainDelete = developerDomainDelete;
    this.developerDomainInput = developerDomainInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeveloperDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeveloperDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with that parent's layout params, while false
    // keeps the root detached. Attachment then happens only through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_developer_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeveloperDomainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id of the view that
      // was not found.
      id = R.id.developer_domain_delete;
      TextView developerDomainDelete = ViewBindings.findChildViewById(rootView, id);
      if (developerDomainDelete == null) {
        break missingId;
      }

      id = R.id.developer_domain_input;
      EditText developerDomainInput = ViewBindings.findChildViewById(rootView, id);
      if (developerDomainInput == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemDeveloperDomainBinding((LinearLayout) rootView, developerDomainDelete,
          developerDomainInput);
    }
    // A missing delete view, for example, yields a resource name such as
    // com.briravel.zgt:id/developer_domain_delete in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
