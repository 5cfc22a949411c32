/*
 * Hub page of the order section. Each of four entries opens the shared "/order/list" route with a
 * display title and an integer type code, then records a click event under the same label. The
 * page view itself is logged once in onCreate.
 */
package com.drasavan.guide.business.order;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.databinding.ActivityOrderAllListBinding;

@Route(name = "全部订单", path = "/order/all")
public class OrderAllListActivity extends BaseActivity {
    private ActivityOrderAllListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderAllListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar serves as the action bar, and its navigation icon closes the page.
        setSupportActionBar(binding.allOrderListTitle);
        setTitleCenter(binding.allOrderListTitle);
        binding.allOrderListTitle.setNavigationOnClickListener(view -> finish());

        StatisticUtils.onAppPage("全部订单", "全部订单页", "当地人工作台");

        // Type codes sent from this page: completed 3, cancelled 4, complaint in progress 5,
        // awaiting settlement 2. The list screen receives the code together with the title string
        // as given.
        binding.allOrderListComplete.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/order/list")
                    .withString("title", "已完成订单")
                    .withInt("type", 3)
                    .navigation();
            // The click is recorded after navigation is requested, with the workbench name, this
            // page's name and the entry label.
            StatisticUtils.onAppClick("当地人工作台", "全部订单页", "已完成订单");
        });
        binding.allOrderListCancel.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/order/list")
                    .withString("title", "被取消订单")
                    .withInt("type", 4)
                    .navigation();
            StatisticUtils.onAppClick("当地人工作台", "全部订单页", "被取消订单");
        });
        binding.allOrderListDeal.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/order/list")
                    .withString("title", "客诉处理中订单")
                    .withInt("type", 5)
                    .navigation();
            StatisticUtils.onAppClick("当地人工作台", "全部订单页", "客诉处理中订单");
        });
        binding.allOrderListSettlement.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/order/list")
                    .withString("title", "待结算订单")
                    .withInt("type", 2)
                    .navigation();
            StatisticUtils.onAppClick("当地人工作台", "全部订单页", "待结算订单");
        });
    }
}
