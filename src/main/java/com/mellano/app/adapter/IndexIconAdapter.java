/*
 * Binds home-screen icon entries to rows and turns a tap into a callback that carries the icon's
 * code and title. A tap first has to pass the click filter. It then needs both location and
 * storage permission to be granted. If a permission is missing, it is requested with a request
 * code from IndexIconController and the tap is used up, so the user taps again once it is granted.
 * Data arrives only through updateList, which swaps the whole list and redraws every row.
 */
package com.mellano.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.app.controller.IndexIconController;
import com.mellano.app.entity.IndexIcon;
import com.mellano.insurance.R;
import com.peldavio.app.basics.utils.permission.PermissionUtil;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页图标列表适配器
 */
public class IndexIconAdapter extends RecyclerView.Adapter<IndexIconAdapter.ViewHolder> {
	/**
	 * Built once from the activity and reused to inflate every row.
	 */
	private final LayoutInflater mInflater;
	// 数据
	private List<IndexIcon> mList;
	// activity
	private final Activity activity;
	// 接口回调
	private final IIndexIconCallback callback;

	public IndexIconAdapter(Activity activity, IIndexIconCallback callback) {
		this.activity = activity;
		this.callback = callback;
		mInflater = LayoutInflater.from(activity);
		this.mList = new ArrayList<>();
	}
	
	//创建一个ViewHolder返回，RecyclerView会为我们进行缓存
	@NonNull
    @Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to its parent itself.
		View view = mInflater.inflate(R.layout.item_index_icon, parent, false); // 导入布局
		ViewHolder holder = new ViewHolder(view); // 实例化viewholder
		return holder;// 返回viewholder
	}
	
	//为每个条目上的控件赋值
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		final IndexIcon detail = mList.get(position);
		if (detail == null) {
			return;
		}
		holder.textView.setText(StringUtils.replaceNullBlank(detail.getIconTitle()));
		holder.imageView.setImageResource(detail.getIconResId());
		//添加点击事件
		holder.itemView.setOnClickListener(v -> {
			// Clicks the utility rejects are dropped before any permission is checked or
			// requested.
			if (AntiShakeUtils.isInvalidClick(v)) {
				return;
			}
			//定位权限
			if (!PermissionUtil.hasLocationPermission(activity)) {
				//请求定位权限
				PermissionUtil.requestLocationPermissions(activity, IndexIconController.REQUEST_LOCATION_CODE);
				// Returning here means a tap with location missing never reaches the storage
				// check, so storage is only asked for on a later tap.
				return;
			}
			//存储权限
			if (!PermissionUtil.hasStoragePermission(activity)) {
				//请求存储权限
				PermissionUtil.requestStoragePermissions(activity, IndexIconController.REQUEST_STORAGE_CODE);
				return;
			}
			// With no callback the tap ends silently once both permissions are present.
			if (callback != null) {
				callback.onIconClick(detail.getIconCode(), detail.getIconTitle());
			}
		});
	}
	
	@Override
	public int getItemCount() { // 条目数量
		return mList.size();
	}

	/**
	 * 更新列表
	 *
	 * @param list 新的列表
	 */
	public void updateList(List<IndexIcon> list) {
		// The caller's list object is kept, not copied. It must not be null, since getItemCount
		// calls size on it, and later edits to it show only after the next notify.
		this.mList = list;
		notifyDataSetChanged();
	}

	// 自定义的ViewHolder，持有每个Item的的所有界面元素
	static class ViewHolder extends RecyclerView.ViewHolder {
		private final ImageView imageView;
		private final TextView textView;

		public ViewHolder(View view) {
			super(view);
			imageView = view.findViewById(R.id.iv_icon);  // 图标
			textView = view.findViewById(R.id.tv_name); // 名称
		}
	}

	/**
	 * 图标点击回调接口
	 * <p>
	 */
	public interface IIndexIconCallback {

		/**
		 * 点击事件
		 *
		 * @param iconCode  图标Code
		 * @param iconTitle 名称
		 */
		void onIconClick(String iconCode, String iconTitle);
		
	}
}
