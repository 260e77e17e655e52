/*
 * Builds the home screen. On view creation it binds the layout, registers a location listener and
 * a scroll listener, and creates the banner, icon, item, cache and update controllers, which share
 * this binding or context. On first resume it starts location, loads the icon list and hands it to
 * the item controller, stores the configured phone number globally, loads cached data, checks for
 * updates and shows the user's area name. The banner controller calls back into this fragment for
 * page changes and detail taps, and detail taps are forwarded to the host's callback. Permission
 * results and settings-page results restart location when location access is available.
 */
package com.mellano.app.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.mellano.app.controller.IndexBannerController;
import com.mellano.app.controller.IndexCacheController;
import com.mellano.app.controller.IndexIconController;
import com.mellano.app.controller.IndexItemController;
import com.mellano.app.controller.IndexUpdateController;
import com.mellano.insurance.R;
import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.ICommonCallback;
import com.mellano.module_common.entity.IndexConfigIcon;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.BusinessFragment;
import com.mellano.module_map.LocationEntity;
import com.mellano.safeproduction.databinding.FragIndexBinding;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.os.JumpSystemPageUtils;
import com.peldavio.app.basics.utils.permission.PermissionUtil;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;
import com.peldavio.app.view.widget.view_group.scrollview.SwitchNestedScrollView;

import java.util.List;

public class IndexFragment extends BusinessFragment implements IndexBannerController.IIndexBannerCallback {

    private final String TAG = IndexFragment.class.getSimpleName();
    private FragIndexBinding binding;
    /**
     * Host-supplied listener set through setCallback. It stays null until then, and banner detail
     * taps are dropped while it is.
     */
    private IIndexFragmentCallback callback;
    private IndexBannerController bannerController;
    private IndexIconController indexIconController;
    private IndexItemController itemController;
    private IndexUpdateController updateController;
    private IndexCacheController cacheController;
    /**
     * Last banner page whose colours were applied. It starts at 0 to match the colour set in
     * initFragmentView, so a first change to page 0 is skipped.
     */
    private int curPosition = 0;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frag_index;
    }

    @Override
    protected int setNavigationBarBackImage() {
        return -1;
    }

    @Override
    protected void initFragmentView(View rootView, Bundle savedInstanceState) {
        binding = FragIndexBinding.bind(rootView);
        // Both the location header and the collapsed top bar show the township name. A null
        // entity, or a callback arriving after the binding is gone, is ignored.
        initLocationManager(true, new ICommonCallback() {
            @Override
            public void onLocation(LocationEntity entity) {
                if (binding == null || entity == null) {
                    return;
                }
                binding.location.locationTextView.setText(entity.townShipName);
                binding.top.tvTitle.setText(entity.townShipName);
            }
        });

        binding.switchNestedScrollView.setScrollChanged(new SwitchNestedScrollView.OnNestedScrollViewScrollChanged() {
            @Override
            public void onScrollChanged(SwitchNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (binding == null) {
                    return;
                }
                // The top bar appears only once scroll y passes 834, and the test is strictly
                // greater: at y=900 the bar is visible, at y=834 it is still gone.
                int scrollYReference = 834;
                boolean showBar = y > scrollYReference;
                binding.top.layout.setVisibility(showBar ? View.VISIBLE : View.GONE);
                LoggerUtils.logD(TAG, "滑动 y:" + y + " showBar:" + showBar);
            }
        });

        // Matches the colour for banner page 0, the page curPosition starts on.
        binding.top.layout.setBackgroundColor(Color.parseColor("#6FB1FF"));
        // Passes this fragment as the banner callback, so page changes and detail taps come back
        // to onViewPagerChange and onInfoBannerDetails.
        bannerController = new IndexBannerController(mContext, binding, this);
        indexIconController = new IndexIconController(mContext, binding);
        itemController = new IndexItemController(mContext, binding);
        cacheController = new IndexCacheController(mContext);
        updateController = new IndexUpdateController(mContext);
    }

    @Override
    protected void onFirstResume() {
        // Location starts here, and again after a location grant or after returning from system
        // settings with access granted.
        startLocationManager();
        if (indexIconController != null) {
            // The icon list fetched here is handed straight to the item controller, so items load
            // only after the icons arrive.
            indexIconController.getData(new IndexIconController.IIndexIconCallback() {
                @Override
                public void onIconList(List<IndexConfigIcon> data) {
                    if (itemController != null) {
                        itemController.getData(data);
                    }
                }
            });

            // Fetches the system config value under the key phone and keeps it in GlobalSingleton.
            indexIconController.getSystemConfig("phone", new IndexIconController.IIndexIconCallback() {
                @Override
                public void onSystemConfig(String data) {
                    GlobalSingleton.getInstance().setSysConfigPhone(data);
                }
            });
        }

        if (cacheController != null) {
            cacheController.getCacheData();
        }

        if (binding != null && updateController != null) {
            updateController.checkUpdate(false);
        }

        // The area name goes to the same two places as the township name, the header and the top
        // bar. An empty value leaves the layout text unchanged.
        String areaName = UserManager.getAreaName();
        if (!StringUtils.isEmpty(areaName)) {
            binding.location.orgTextView.setText(areaName);
            binding.top.tvOrg.setText(areaName);
        }
    }

    // 区域banner颜色
    @Override
    public void onViewPagerChange(int position) {
        // Each banner page from 0 to 2 gets a matching top-bar colour and banner background, and
        // repeating the current page returns early. Any other position is recorded in curPosition
        // but changes no colours, so moving from page 1 to 3 keeps page 1's colours.
        if (binding == null || curPosition == position) {
            return;
        }
        curPosition = position;
        if (position == 0) {
            binding.top.layout.setBackgroundColor(Color.parseColor("#6FB1FF"));
            binding.indexBanner.setBackgroundResource(R.drawable.shape_index_weather);
        } else if (position == 1) {
            binding.top.layout.setBackgroundColor(Color.parseColor("#FFD6CE"));
            binding.indexBanner.setBackgroundResource(R.drawable.shape_index_risk);
        } else if (position == 2) {
            binding.top.layout.setBackgroundColor(Color.parseColor("#AEE7D3"));
            binding.indexBanner.setBackgroundResource(R.drawable.shape_index_statistics);
        }
    }

    @Override
    public void onInfoBannerDetails() {
        // Forwards the banner's detail request to the host. With no callback set, the request is
        // ignored.
        if (this.callback != null) {
            this.callback.onInfoBannerDetails();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is cancelled, is ignored. For both location and
        // storage, only the first grant result is checked.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        if (requestCode == IndexIconController.REQUEST_LOCATION_CODE) {
            // A location denial opens the settings prompt. A storage denial prompts too, while a
            // storage grant needs no action here.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationManager();
            } else {
                showSettingDialog();
            }
        } else if (requestCode == IndexIconController.REQUEST_STORAGE_CODE) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 提示
                showSettingDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the settings page that showSettingDialog opens with this code.
        // Location starts again only if access is now granted; otherwise nothing happens.
        if (requestCode == IndexIconController.GO_SYSTEM_SET_REQUEST_CODE) {
            if (PermissionUtil.hasLocationPermission(mContext)) {
                startLocationManager();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the banner controller is released when the view goes.
        if (bannerController != null) {
            bannerController.onDestroy();
        }
    }

    /**
     * Confirming the prompt opens the system settings page with GO_SYSTEM_SET_REQUEST_CODE, which
     * onActivityResult watches for.
     */
    private void showSettingDialog() {
        ToastDialog dialog = new ToastDialog(mContext);
        dialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object o) {
                JumpSystemPageUtils.gotoSettingSetting(mContext, IndexIconController.GO_SYSTEM_SET_REQUEST_CODE);
            }
        });

        dialog.showDialog(new DialogConfig.Builder()
                .setContent("您拒绝了相关权限，为了方便使用该功能，您可在系统相关页面打开相关权限")
                .setSure("去设置").build());
    }

    /**
     * Called by the host to receive banner detail taps; a later call replaces the earlier
     * listener.
     */
    public void setCallback(IIndexFragmentCallback callback) {
        this.callback = callback;
    }

    public interface IIndexFragmentCallback {
        void onInfoBannerDetails();
    }
}
