/*
 * Feeds a horizontal list of numbered steps, where each string becomes one item showing its
 * 1-based position and its text. Dashed connector lines sit on both sides of an item, except
 * before the first and after the last. Each item is the screen width divided by the count given at
 * construction, so that many items fill one screen width. updateData swaps in the caller's list
 * and rebinds everything.
 */
package com.peldavio.app.view.widget.view_group.expand;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavio.app.view.widget.view.CustomDashLine;
import com.view.widget.R;

import java.util.ArrayList;
import java.util.List;

public class RoundToastAdapter extends RecyclerView.Adapter<RoundToastAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater mInflater;
    private List<String> mList;
    /**
     * Items per screen width. It must be non-zero because onCreateViewHolder divides by it.
     */
    private final int num;

    public RoundToastAdapter(Context context, int num) {
        this.context = context;
        this.num = num;
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_round_toast, parent, false);
        // Overrides the inflated width. On a screen 1080 pixels wide with num 4, each item is 270
        // px. If the screen width cannot be read it is 0, and items get zero width.
        view.getLayoutParams().width = getScreenWidth(context) / num;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Hiding the outer connectors means lines only join neighbours. With three items, item 0
        // shows only its after line, item 2 only its before line, and item 1 both.
        holder.beforeLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.afterLine.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.noTv.setText(String.valueOf(position + 1));
        holder.toastTv.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Keeps the caller's list reference rather than copying it, so later changes to that list
        // show up at the next bind. Because a null or empty list is ignored, this method can never
        // clear the list.
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth(Context context) {
        // Returns the default display's width in pixels. A null context, a missing service or
        // display, or any exception gives 0.
        if (context == null) {
            return 0;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    display.getMetrics(dm);
                    return dm.widthPixels;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final CustomDashLine beforeLine;
        private final CustomDashLine afterLine;
        private final TextView noTv;
        private final TextView toastTv;

        public ViewHolder(View itemView) {
            super(itemView);
            beforeLine = itemView.findViewById(R.id.before_line);
            afterLine = itemView.findViewById(R.id.after_line);
            noTv = itemView.findViewById(R.id.no_tv);
            toastTv = itemView.findViewById(R.id.toast_tv);
        }
    }
}
