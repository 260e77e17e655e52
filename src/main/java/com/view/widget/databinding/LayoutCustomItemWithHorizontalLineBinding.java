/*
 * Gives typed access to the layout_custom_item_with_horizontal_line layout, whose root is a
 * LinearLayout. inflate creates the tree and calls bind. bind requires two CustomDashLine
 * children, lineAfter then lineBefore, followed by the title text. It returns them with the root,
 * or throws for the first id not found.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomDashLine;
import com.view.widget.R;

public final class LayoutCustomItemWithHorizontalLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomDashLine lineAfter;

  @NonNull
  public final CustomDashLine lineBefore;

  @NonNull
  public final TextView title;

  private LayoutCustomItemWithHorizontalLineBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDashLine lineAfter, @NonNull CustomDashLine lineBefore,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.lineAfter = lineAfter;
    this.lineBefore = lineBefore;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemWithHorizontalLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemWithHorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout parameters;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_item_with_horizontal_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemWithHorizontalLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_after;
      // lineAfter is looked up before lineBefore, so when both are absent the message names
      // line_after.
      CustomDashLine lineAfter = rootView.findViewById(id);
      if (lineAfter == null) {
        break missingId;
      }

      id = R.id.line_before;
      // The generic result is cast on assignment; a view with this id but not a CustomDashLine
      // throws ClassCastException.
      CustomDashLine lineBefore = rootView.findViewById(id);
      if (lineBefore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new LayoutCustomItemWithHorizontalLineBinding((LinearLayout) rootView, lineAfter,
          lineBefore, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: both lines found but title absent leaves id at R.id.title, and the message ends
    // with package:id/title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
