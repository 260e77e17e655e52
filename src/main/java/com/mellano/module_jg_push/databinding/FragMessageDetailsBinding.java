/*
 * Binds the views of the frag_message_details layout: a RelativeLayout root and two TextViews,
 * content and time. The inflate methods build the view tree and hand it to bind, which looks up
 * each child by id. The first id it cannot find causes an exception that names that id.
 */
package com.mellano.module_jg_push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mellano.module_jg_push.R;

public final class FragMessageDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView content;

  public final TextView time;

  private FragMessageDetailsBinding(RelativeLayout rootView, TextView content, TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.time = time;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMessageDetailsBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so any layout
    // params set on the root in the layout file are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, because it is then passed to addView.
   */
  public static FragMessageDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root without
    // attaching it. Attaching happens separately, just below.
    View root = inflater.inflate(R.layout.frag_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMessageDetailsBinding bind(View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was missing. For
    // example, a missing time view makes the error name R.id.time.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragMessageDetailsBinding((RelativeLayout) rootView, content, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
