/*
 * Typed view holder for frag_video_collect_list under a LinearLayout root. It holds a container
 * with three route-count text views, a tab layout, a ViewPager2, and a top bar with search
 * included as LayoutPageTopWithSearchBinding. Callers get it through inflate, which inflates and
 * binds, or through bind on an existing view. bind checks all seven ids in a fixed order and
 * throws naming the first one not found, so a holder exists only when every view was found.
 */
package com.mellano.module_video_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.databinding.LayoutPageTopWithSearchBinding;
import com.mellano.module_video_collect.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragVideoCollectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for the three count views below; those views are still looked up from the root, not
   * from this container.
   */
  @NonNull
  public final LinearLayout routeNum;

  @NonNull
  public final CustomTextView routeNumAll;

  @NonNull
  public final CustomTextView routeNumDown;

  @NonNull
  public final CustomTextView routeNumNo;

  @NonNull
  public final CustomTabLayout tab;

  /**
   * Binding for the included top bar with search; its inner views are reached through this object.
   */
  @NonNull
  public final LayoutPageTopWithSearchBinding top;

  @NonNull
  public final ViewPager2 viewPager;

  private FragVideoCollectListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout routeNum, @NonNull CustomTextView routeNumAll,
      @NonNull CustomTextView routeNumDown, @NonNull CustomTextView routeNumNo,
      @NonNull CustomTabLayout tab, @NonNull LayoutPageTopWithSearchBinding top,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.routeNum = routeNum;
    this.routeNumAll = routeNumAll;
    this.routeNumDown = routeNumDown;
    this.routeNumNo = routeNumNo;
    this.tab = tab;
    this.top = top;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches afterwards only on request, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_video_collect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoCollectListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when the block is left early the id reported is
    // that of the view that was not found.
    missingId: {
      id = R.id.route_num;
      LinearLayout routeNum = rootView.findViewById(id);
      if (routeNum == null) {
        break missingId;
      }

      id = R.id.route_num_all;
      CustomTextView routeNumAll = rootView.findViewById(id);
      if (routeNumAll == null) {
        break missingId;
      }

      id = R.id.route_num_down;
      CustomTextView routeNumDown = rootView.findViewById(id);
      if (routeNumDown == null) {
        break missingId;
      }

      id = R.id.route_num_no;
      CustomTextView routeNumNo = rootView.findViewById(id);
      if (routeNumNo == null) {
        break missingId;
      }

      id = R.id.tab;
      CustomTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The top bar is bound through its own class, which can throw for a view missing inside the
      // include before viewPager is checked.
      LayoutPageTopWithSearchBinding bindingTop = LayoutPageTopWithSearchBinding.bind(top);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be of that type.
      return new FragVideoCollectListBinding((LinearLayout) rootView, routeNum, routeNumAll,
          routeNumDown, routeNumNo, tab, bindingTop, viewPager);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
