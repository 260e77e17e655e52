/*
 * Builds the home-page banner: a ViewPager2 with three fragment pages (weather warning, major risk
 * warning, statistics) and an indicator row that stretches the selected page's marker. A Handler
 * loop advances one page every five seconds and wraps back to the first. All setup runs inside the
 * constructor, so a caller only creates the controller and later calls onDestroy to clear pending
 * ticks and unregister the page listener. Page selections, whether from a swipe or from the loop,
 * go to IIndexBannerCallback, and so do statistics detail clicks. The handler reaches the
 * controller only through a weak reference.
 */
package com.mellano.app.controller;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.app.ui.fragment.banner.BannerRiskWarningFragment;
import com.mellano.app.ui.fragment.banner.BannerStatisticsFragment;
import com.mellano.app.ui.fragment.banner.BannerWeatherFragment;
import com.mellano.insurance.R;
import com.mellano.safeproduction.databinding.FragIndexBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.os.DisplayUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @Description: 首页Banner控制类
 */
public class IndexBannerController {
    /**
     * banner轮播时间为5s
     **/
    private final static int TIME = 5000;
    /**
     * Only messages with this what value advance the banner and post the next tick.
     */
    private static final int MSG_WHAT = 1;
    private final FragmentActivity activity;
    private final FragIndexBinding binding;
    /**
     * banner页面列表
     **/
    private ArrayList<Fragment> fragmentArrayList;
    private BannerHandler handler;
    private CustomOnPageChangeCallback pageChangeCallback;

    /**
     * May be null; every use checks it first.
     */
    private final IIndexBannerCallback callback;

    public IndexBannerController(FragmentActivity activity, FragIndexBinding binding, IIndexBannerCallback callback) {
        this.activity = activity;
        this.binding = binding;
        this.callback = callback;
        // 初始化控件
        initView(activity, binding);
    }

    /**
     * 初始化控件
     */
    private void initView(FragmentActivity activity, FragIndexBinding binding) {
        // With a null activity or binding nothing is set up: no pages, no handler and no listener.
        // That leaves onDestroy with nothing to clear.
        if (activity == null || binding == null) {
            return;
        }

        // viewpager
        fragmentArrayList = new ArrayList<>();
        // 天气预警
        BannerWeatherFragment frag1 = new BannerWeatherFragment();
        // 重大风险预警
        BannerRiskWarningFragment frag2 = new BannerRiskWarningFragment();
        // 信息统计
        BannerStatisticsFragment frag3 = new BannerStatisticsFragment();
        // Only the statistics page reports detail clicks; it forwards them to the controller's
        // callback. After the activity is recreated the page shown is the one its fragment
        // manager restored, so that one gets the callback too.
        BannerStatisticsFragment.IBannerInfoCallback details = () -> {
            if (callback != null) {
                callback.onInfoBannerDetails();
            }
        };
        frag3.setCallback(details);
        for (Fragment restored : activity.getSupportFragmentManager().getFragments()) {
            if (restored instanceof BannerStatisticsFragment) {
                ((BannerStatisticsFragment) restored).setCallback(details);
            }
        }
        // Insertion order fixes the page positions 0, 1 and 2, which changeIndicator maps to the
        // weather, risk and statistics markers.
        fragmentArrayList.add(frag1);
        fragmentArrayList.add(frag2);
        fragmentArrayList.add(frag3);

        // 监听ViewPager2页面变化
        pageChangeCallback = new CustomOnPageChangeCallback();

        // 设置适配器
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instances built above instead of new ones, so the callback already
                // set on frag3 stays on the page that is shown.
                return fragmentArrayList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentArrayList.size();
            }
        };
        binding.indexBanner.setAdapter(pagerAdapter);

        // 允许滑动
        binding.indexBanner.setUserInputEnabled(true);
        // 保持后面页面不销毁
        binding.indexBanner.setOffscreenPageLimit(fragmentArrayList.size());
        // 注册页面变化监听
        binding.indexBanner.registerOnPageChangeCallback(pageChangeCallback);

        // 创建handler，并发送延时消息
        if (handler == null) {
            handler = new BannerHandler(IndexBannerController.this);
        }
        // The first advance comes 5000 ms after construction; each tick then schedules the next.
        handler.sendEmptyMessageDelayed(MSG_WHAT, TIME);
    }

    // 自定义 OnPageChangeCallback 对象
    private class CustomOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {

        /**
         * Runs for swipes and for the automatic advance alike, so the indicator and the callback
         * follow both.
         */
        @Override
        public void onPageSelected(int position) {
            // 切换指示器
            changeIndicator(position);
            // 通知回调
            if (callback != null) {
                callback.onViewPagerChange(position);
            }
        }
    }

    /**
     * 切换指示器
     */
    private void changeIndicator(int index) {
        if (binding == null) {
            return;
        }
        // Index 0 highlights weather, 1 highlights risk, and any other value highlights the
        // statistics marker. The selected marker becomes a 20 dp rectangle and the other two
        // become 8 dp round markers.
        if (index == 0) {
            binding.indexBannerIndicator.weatherView.setBackgroundResource(R.drawable.shape_index_indicator_rectangle);
            binding.indexBannerIndicator.riskView.setBackgroundResource(R.drawable.shape_index_indicator_round);
            binding.indexBannerIndicator.staView.setBackgroundResource(R.drawable.shape_index_indicator_round);

            ViewUtils.setWidth(binding.indexBannerIndicator.weatherView, DisplayUtils.dip2px(activity, 20));
            ViewUtils.setWidth(binding.indexBannerIndicator.staView, DisplayUtils.dip2px(activity, 8));
            ViewUtils.setWidth(binding.indexBannerIndicator.riskView, DisplayUtils.dip2px(activity, 8));
        } else if (index == 1) {
            binding.indexBannerIndicator.riskView.setBackgroundResource(R.drawable.shape_index_indicator_rectangle);
            binding.indexBannerIndicator.weatherView.setBackgroundResource(R.drawable.shape_index_indicator_round);
            binding.indexBannerIndicator.staView.setBackgroundResource(R.drawable.shape_index_indicator_round);

            ViewUtils.setWidth(binding.indexBannerIndicator.riskView, DisplayUtils.dip2px(activity, 20));
            ViewUtils.setWidth(binding.indexBannerIndicator.weatherView, DisplayUtils.dip2px(activity, 8));
            ViewUtils.setWidth(binding.indexBannerIndicator.staView, DisplayUtils.dip2px(activity, 8));
        } else {
            binding.indexBannerIndicator.staView.setBackgroundResource(R.drawable.shape_index_indicator_rectangle);
            binding.indexBannerIndicator.weatherView.setBackgroundResource(R.drawable.shape_index_indicator_round);
            binding.indexBannerIndicator.riskView.setBackgroundResource(R.drawable.shape_index_indicator_round);

            ViewUtils.setWidth(binding.indexBannerIndicator.staView, DisplayUtils.dip2px(activity, 20));
            ViewUtils.setWidth(binding.indexBannerIndicator.weatherView, DisplayUtils.dip2px(activity, 8));
            ViewUtils.setWidth(binding.indexBannerIndicator.riskView, DisplayUtils.dip2px(activity, 8));
        }

    }

    /**
     * 自定义的Handler内部类
     */
    private static class BannerHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the controller and its binding alive.
         */
        private final WeakReference<IndexBannerController> controllerWeakReference;

        public BannerHandler(IndexBannerController controller) {
            this.controllerWeakReference = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (controllerWeakReference == null) {
                return;
            }
            IndexBannerController controller = controllerWeakReference.get();
            // Once the controller has been collected, the message is dropped without posting the
            // next one, which ends the loop.
            if (controller == null) {
                return;
            }
            ArrayList<Fragment> list = controller.fragmentArrayList;
            // An empty page list or an unknown what also stops the loop, because the next tick is
            // posted only inside this branch.
            if (CollectionUtils.listHasValue(list) && msg.what == MSG_WHAT) { // 检查消息
                int size = list.size();
                ViewPager2 bannerViewPager = controller.binding.indexBanner;
                // Example with three pages: from position 2 the next item is 3, which reaches
                // size, so the pager goes back to 0.
                int item = bannerViewPager.getCurrentItem() + 1;
                if (item >= size) {
                    bannerViewPager.setCurrentItem(0);
                } else {
                    bannerViewPager.setCurrentItem(item); // 滚动到指定的位置
                }
                // The wait counts from the previous tick, so a manual swipe does not restart the
                // five-second delay.
                sendEmptyMessageDelayed(MSG_WHAT, TIME); // 循环调用
            }
        }
    }

    /**
     * After this call the banner stops rotating and page changes no longer reach the callback.
     */
    public void onDestroy() {
        // 移除handler
        if (handler != null) {
            // A null token removes every pending message and runnable for this handler, including
            // the next scheduled tick.
            handler.removeCallbacksAndMessages(null);
            // With the field cleared, a second onDestroy call skips this block.
            handler = null;
        }

        // 防止空指针异常
        if (pageChangeCallback != null && binding != null) {
            // 取消监听ViewPager2页面变化
            binding.indexBanner.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }


    // ==================================================== 接口回调 start ===========================================

    /**
     * Banner事件回调接口
     * <p>
     */
    public interface IIndexBannerCallback {

        /**
         * viewPager页面发生变化
         *
         * @param position 页面索引
         */
        default void onViewPagerChange(int position) {

        }

        /**
         * 查看统计信息详情
         */
        default void onInfoBannerDetails() {

        }

    }

    // ===================================================== 接口回调 end=============================================
}
