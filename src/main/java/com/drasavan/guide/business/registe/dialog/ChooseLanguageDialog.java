/*
 * Full-height dialog that lets the user pick service languages from two lists, switched by a
 * two-tab bar: the first tab shows the standard-language list and the second the dialect list.
 * onViewCreated wires the tabs and asks the activity-scoped view model for the language data. When
 * that data arrives, two adapters are built, and any entries passed earlier to show are
 * pre-selected in both. The save button merges both adapters' selections and hands them to the
 * listener before dismissing; if nothing is picked, it shows a toast and the dialog stays open.
 */
package com.drasavan.guide.business.registe.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.adapter.LanguageAdapter;
import com.drasavan.guide.business.registe.viewmodel.ChooseLanguageViewModel;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.BaseTabItem;
import com.drasavan.guide.data.bean.LanguageBean;
import com.drasavan.guide.data.bean.QueryLanguageBean;
import com.drasavan.guide.databinding.ActivityChooseLanguageBinding;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import com.garravex.mobile.uikit.tab.OnTabSelectListener;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseLanguageDialog extends BaseDialogFragment implements OnTabSelectListener {
    private ActivityChooseLanguageBinding binding;
    /**
     * Adapter for the standard-language list in listview1; it is null until the view model's data
     * first arrives and is rebuilt on each later emission.
     */
    public LanguageAdapter adaper1;
    /**
     * Adapter for the dialect list in listview2, built and replaced together with adaper1.
     */
    public LanguageAdapter adaper2;
    public ChooseLanguageViewModel viewModel;
    /**
     * Earlier selection passed to show; it is applied to both adapters each time the data arrives,
     * so an entry is marked in whichever list holds it.
     */
    private ArrayList<String> oldSelected;
    private SelectLanguageListener selectLanguageListener;

    public static class TabItem extends BaseTabItem {

        public TabItem(String title) {
            super(title);
        }

        /**
         * Tab order matters: onTabSelect treats position 0 as the standard list and any other
         * position as the dialect list.
         */
        public static ArrayList<TabItem> getItems() {
            ArrayList<TabItem> tabs = new ArrayList<>();
            tabs.add(new TabItem("语种"));
            tabs.add(new TabItem("方言"));
            return tabs;
        }
    }

    /**
     * Combined selection with the standard entries first, then the dialect entries; both adapters
     * must already exist before this is called.
     */
    private ArrayList<LanguageBean> getSelect() {
        ArrayList<LanguageBean> select = adaper1.getSelectResult();
        select.addAll(adaper2.getSelectResult());
        return select;
    }

    private void initLanguage() {
        // Observed with this fragment as lifecycle owner, so the callback is tied to the dialog's
        // lifecycle.
        viewModel.getLanguageList(this).observe(this, (QueryLanguageBean result) -> {
            adaper1 = new LanguageAdapter(result.getListStandardData(), false);
            if (oldSelected != null && !oldSelected.isEmpty()) {
                adaper1.setSelectResult(oldSelected);
            }
            binding.listview1.setAdapter(adaper1);

            adaper2 = new LanguageAdapter(result.getListDialectsData(), false);
            if (oldSelected != null && !oldSelected.isEmpty()) {
                adaper2.setSelectResult(oldSelected);
            }
            binding.listview2.setAdapter(adaper2);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(v -> dismiss());

        // Scoped to the host activity, so the dialog shares the view model instance with that
        // activity; it must be set before initLanguage uses it.
        viewModel = new ViewModelProvider(requireActivity()).get(ChooseLanguageViewModel.class);
        initTabLayout();
        initLanguage();
    }

    private void initTabLayout() {
        binding.languageTablayout.setTabData(TabItem.getItems());
        // Runs before this dialog is registered as the tab listener, so onTabSelect is not called
        // for this initial tab.
        binding.languageTablayout.setCurrentTab(0);
        binding.languageTablayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            binding.listview1.setVisibility(View.VISIBLE);
            binding.listview2.setVisibility(View.GONE);
        } else {
            binding.listview1.setVisibility(View.GONE);
            binding.listview2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    public static ChooseLanguageDialog onNewInstance() {
        ChooseLanguageDialog dialog = new ChooseLanguageDialog();

        return dialog;
    }

    /**
     * Stores the earlier selection and the callback used by initLanguage and click; a null or
     * empty oldSelected leaves both lists unselected.
     */
    public void show(@NonNull FragmentManager manager, ArrayList<String> oldSelected, SelectLanguageListener listener) {
        super.show(manager);
        this.oldSelected = oldSelected;
        this.selectLanguageListener = listener;
    }

    public void click() {
        // Ignores taps until the language data has arrived and both adapters exist.
        if (adaper1 == null || adaper2 == null) {
            return;
        }

        ArrayList<LanguageBean> select = getSelect();
        if (select == null || select.isEmpty()) {
            ToastUtils.showToast("请选择服务语言");
            return;
        }

        // With a null listener the dialog still closes, but the selection is not delivered.
        if (selectLanguageListener != null) {
            selectLanguageListener.onSelected(select);
        }

        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.DialogActivity;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityChooseLanguageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The save button routes to click, which validates the merged selection before closing.
        binding.saveSelectedLanguage.setOnClickListener(v -> click());
    }

    public interface SelectLanguageListener {
        void onSelected(ArrayList<LanguageBean> selected);
    }
}
