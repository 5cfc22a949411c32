/*
 * Shows a full-height dialog where the user picks cities country by country and gets the picks
 * back through a callback. The country list loads from ChooseCountryViewModel. Tapping a country
 * highlights it in that model, loads its cities from ChooseCityViewModel and slides the city card
 * in from the right. Scrolling the country list slides the card back out. The selectedCity list is
 * the shared state: city taps add or remove entries, SelectedCityAdapter renders it as a chip
 * strip, and the save button passes it to OnSelectListener. Callers seed the list and the
 * single-choice flag through show(manager, cities, flag, listener).
 */
package com.drasavan.guide.business.city;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.widget.list.adapter.CCSingleAdpater;
import com.drasavan.guide.R;
import com.drasavan.guide.business.city.viewmodel.ChooseCityViewModel;
import com.drasavan.guide.business.city.widget.MulitSelectedCityItemView;
import com.drasavan.guide.business.country.ChooseCountryViewModel;
import com.drasavan.guide.business.country.CountryItemView;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.data.db.entity.CityBean;
import com.drasavan.guide.databinding.ChooseMulitCityFragmentBinding;
import com.drasavan.guide.databinding.SelectedCityLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseMulitCityDialog extends BaseDialogFragment {
    private ChooseMulitCityFragmentBinding binding;
    /**
     * Set while the city card's slide animation runs and cleared in onAnimationEnd.
     * setCityViewVisibility reads it to decide whether a new toggle is ignored.
     */
    public boolean isAnimatorRun = false;
    public SelectedCityAdapter selectedCityAdapter;
    public ChooseCountryViewModel countryViewModel;
    public ChooseCityViewModel cityViewModel;
    public CCSingleAdpater<AreaCodeBean> countryAdapter;
    public CCSingleAdpater<CityBean> cityAdapter;
    public OnSelectListener onSelectListener;
    /**
     * A value of 1 limits the selection to one city; any other value allows many. Only show() sets
     * it.
     */
    private int isSingleChoose = 0;
    /**
     * Backs both the chip strip and the save result, and the same list object is passed to the
     * listener. Entries are matched to city rows by cityId, not by object identity.
     */
    private final List<CityBean> selectedCity = new ArrayList<>();

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, @Nullable Bundle savedInstanceState) {
        binding = ChooseMulitCityFragmentBinding.inflate(inflater, root, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The navigation icon closes the dialog without calling the listener.
        binding.chooseCityToolbar.setNavigationOnClickListener(v -> dismiss());
        initCountryList();
        initCityList();
        initSelectedCityList();
        binding.saveSelectedCity.setOnClickListener(v -> {
            // With no city picked, a toast appears and the dialog stays open. Otherwise the
            // listener, if set, gets the list before the dialog is dismissed.
            if (DataUtils.isEmptyList(selectedCity)) {
                ToastUtils.showToast("请选择服务城市");
                return;
            }
            if (onSelectListener != null) {
                onSelectListener.onSelect(selectedCity);
            }
            dismiss();
        });

    }

    private void initCityList() {
        ViewGroup.LayoutParams layoutParams = binding.cityCardview.getLayoutParams();
        // Sets the card to 60% of the screen width, so a 1080 px screen gives 648 px. The slide
        // animation also moves the card by this width.
        layoutParams.width = (int) (UIUtils.getScreenWidth() * 0.6);
        binding.citySidebar.setTextView(binding.citySidebarFirstletter);
        binding.citySidebar.setHeightWrapContent(true);
        binding.citySidebar.setVisibility(View.VISIBLE);
        binding.citySidebar.setOnTouchingLetterChangedListener(s -> {
            // The sidebar can fire before cityViewModel is assigned at the end of this method, so
            // the callback returns early until then.
            if (cityViewModel == null) {
                return;
            }
            // A result of -1 means no city starts with that letter, and the list is left where it
            // is.
            int pos = cityViewModel.getPositionForSection(cityAdapter.getDatas(), s);
            if (pos != -1) {
                binding.cityListview.scrollToPosition(pos);
            }
        });

        cityAdapter = new CCSingleAdpater<>(getActivity(), MulitSelectedCityItemView.class);
        binding.cityListview.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener((view, position, item) -> {
            CityBean cityBean = (CityBean) item;
            // The country currently highlighted in the country view model. Its passCities decide
            // whether the country's check mark stays.
            AreaCodeBean code = countryViewModel.getSelectedItem();
            // Deselect path: clears the row flag and drops the selectedCity entry with the same
            // cityId.
            if (cityBean.selected) {
                cityBean.selected = false;
                removeCitys(cityBean);

                // Scans the country's own passCities rather than the adapter rows to see whether
                // any city is still ticked.
                if (code != null && code.getPassCities() != null) {
                    boolean anySelected = false;
                    for (CityBean c : code.getPassCities()) {
                        if (c.selected) {
                            anySelected = true;
                            break;
                        }
                    }

                    //该国家下已没有选中的城市时取消国家的勾选
                    if (!anySelected) {
                        code.setSelected(false);
                        countryAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // In single-choice mode, a second pick is refused with a toast. The user must
                // first remove the current city, either by tapping its row or by deleting its
                // chip.
                if (isSingleChoose == 1 && selectedCity.size() > 0){
                    ToastUtils.showToast("只能选择一个城市");
                    return;
                }

                selectedCity.add(cityBean);
                // In this branch selected was false, so the toggle sets it to true.
                cityBean.selected = !cityBean.selected;
                // Picking any city also ticks its country.
                if (code != null && !code.isSelected()) {
                    code.setSelected(true);
                }
            }
            // Both branches end here, so the row check marks, the chip strip and the count label
            // all reflect selectedCity's new size.
            binding.selectedCityCount.setText("已选择" + selectedCity.size() + "个");
            cityAdapter.notifyDataSetChanged();
            selectedCityAdapter.notifyDataSetChanged();
        });
        cityViewModel = new ViewModelProvider(this).get(ChooseCityViewModel.class);
    }

    /**
     * Removes only the first entry whose cityId matches. The break stops the for-each right after
     * the removal, before the iterator advances again.
     */
    private void removeCitys(CityBean cityBean) {
        if (selectedCity == null) {
            return;
        }
        for (CityBean city : selectedCity) {
            if (city.getCityId() == cityBean.getCityId()) {
                selectedCity.remove(city);
                break;
            }
        }
    }

    /**
     * Marks freshly loaded city rows as selected when their cityId is already in selectedCity, so
     * seeded or earlier picks show when a country's cities load. It only sets flags to true. It
     * does nothing when no country is highlighted or the list is empty.
     */
    private void updateSelectedCity(List<CityBean> citys) {
        if (countryViewModel.getSelectedItem() == null || DataUtils.isEmptyList(citys)) {
            return;
        }
        for (CityBean cityBean : citys) {
            for (CityBean city : selectedCity) {
                if (city.cityId == cityBean.cityId) {
                    cityBean.selected = true;
                }
            }
        }
    }

    private void initCountryList() {
        binding.countrySidebar.setTextView(binding.countrySidebarFirstletter);
        binding.countrySidebar.setHeightWrapContent(true);
        binding.countrySidebar.setVisibility(View.VISIBLE);
        binding.countrySidebar.setOnTouchingLetterChangedListener(s -> {
            // Same guard as the city sidebar, because countryViewModel is assigned only near the
            // end of this method.
            if (countryViewModel == null) {
                return;
            }
            int pos = countryViewModel.getPositionForSection(s);
            if (pos != -1) {
                binding.countryListview.scrollToPosition(pos);
            }
        });
        countryAdapter = new CCSingleAdpater<>(getActivity(), CountryItemView.class);
        binding.countryListview.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener((view, position, item) -> {
            // The country is highlighted first so that later city taps can read it back through
            // getSelectedItem.
            countryViewModel.setSelectedItem(position);
            getCityList(((AreaCodeBean) item).countryId);
            setCityViewVisibility(true);
            countryAdapter.notifyDataSetChanged();
        });
        countryViewModel = new ViewModelProvider(this).get(ChooseCountryViewModel.class);
        // Each emission appends its countries to the adapter and reveals the list and its sidebar.
        countryViewModel.getAreaOfKeyword().observe(this, areaCodeBeans -> {
            binding.countryListview.setVisibility(View.VISIBLE);
            binding.countrySidebar.setVisibility(View.VISIBLE);
            countryAdapter.addData(areaCodeBeans);
        });
        // Any drag or fling of the country list hides the city card; the idle state is ignored.
        binding.countryListview.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        setCityViewVisibility(false);
                        break;
                }
            }
        });
    }

    private void getCityList(int countryId) {
        // The observer's lifetime is tied to this fragment. Each emission rebuilds the sidebar
        // letters, flags the rows already in selectedCity, and then hands the list to the adapter.
        cityViewModel.getCityListLiveData(countryId).observe(this, cityBeans -> {
            String[] array = cityViewModel.getLetterList(cityBeans);
            if (array != null) {
                binding.citySidebar.setLetter(array);
            }

            // Runs before addData so the first bind of the new rows already shows their check
            // marks.
            updateSelectedCity(cityBeans);
            cityAdapter.addData(cityBeans, false);
        });
    }

    private void setCityViewVisibility(boolean isShow) {
        // Skips toggles that would change nothing or that arrive mid-animation. Show while hidden
        // and idle: true vs false, so it proceeds. Show while visible: true vs true, so it skips.
        // Hide while visible and idle: false vs true, so it proceeds. Hide during any animation:
        // the card is still VISIBLE, giving true vs true, so it skips.
        if ((isAnimatorRun || isShow) == binding.cityCardview.isShown()) {
            return;
        }
        if (isShow) {
            // The card must be visible before sliding in. When hiding, it becomes GONE only after
            // the slide ends.
            binding.cityCardview.setVisibility(View.VISIBLE);
        }
        isAnimatorRun = true;
        int w = binding.cityCardview.getLayoutParams().width;
        // Showing moves translationX from w to 0, sliding in by the card's own width; hiding moves
        // it from 0 to w. For example, w = 648 slides 648 to 0 over 200 ms, accelerating.
        int start = isShow ? w : 0;
        int end = isShow ? 0 : w;
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.cityCardview, "translationX", start, end);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the card only once the slide-out has finished. The flag clears in both
                // directions so the next toggle can pass the guard.
                if (!isShow && binding.cityCardview != null) {
                    binding.cityCardview.setVisibility(View.GONE);
                }
                isAnimatorRun = false;

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void initSelectedCityList() {
        selectedCityAdapter = new SelectedCityAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.selectedCitiesRecyclerview.setLayoutManager(linearLayoutManager);
        binding.selectedCitiesRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 6 dp on each side of every chip, on top of the padding set in
                // onBindViewHolder.
                outRect.set(UIUtils.dip2px(6), 0, UIUtils.dip2px(6), 0);
            }
        });
        binding.selectedCitiesRecyclerview.setAdapter(selectedCityAdapter);
        // Shows the count of whatever selectedCity holds when the view is created.
        binding.selectedCityCount.setText("已选择" + selectedCity.size() + "个");
    }

    public static ChooseMulitCityDialog newInstance() {
        return new ChooseMulitCityDialog();
    }

    @Override
    public int getTheme() {
        return R.style.DialogActivity;
    }

    @Override
    public int getDialogHeight() {
        // Makes the dialog fill the screen height.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Reads selectedCity directly with no copy, so every change to that list must be followed by a
     * notify call.
     */
    public class SelectedCityAdapter extends RecyclerView.Adapter<SelectCityHolder> {

        @Override
        public int getItemCount() {
            return selectedCity.size();
        }

        @Override
        public void onBindViewHolder(SelectCityHolder selectCityHolder, final int position) {
            final CityBean city = selectedCity.get(position);
            selectCityHolder.binding.selectedCityName.setText(city.name);
            selectCityHolder.binding.deleteSelectedCity.setOnClickListener(v -> {
                // Removes the entry at the position captured at bind time, then updates the count
                // and strip. It also clears the matching row's check in the loaded city list
                // through updateCurrentCountryCitys.
                selectedCity.remove(position);
                binding.selectedCityCount.setText("已选择" + selectedCity.size() + "个");

                notifyDataSetChanged();
                updateCurrentCountryCitys(city);
            });

            // The last chip gets 15 dp of right padding as well as left; the others get left
            // padding only. With three chips, positions 0 and 1 have left padding only, and
            // position 2 has both.
            if (position == (selectedCity.size() - 1)) {
                selectCityHolder.itemView.setPadding(UIUtils.dip2px(15), 0, UIUtils.dip2px(15), 0);
            } else {
                selectCityHolder.itemView.setPadding(UIUtils.dip2px(15), 0, 0, 0);
            }
        }

        @Override
        public SelectCityHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            SelectedCityLayoutBinding adapterBing = SelectedCityLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new SelectCityHolder(adapterBing);
        }
    }

    /**
     * 删除已选城市后，取消当前城市列表中该城市的选中状态
     */
    private void updateCurrentCountryCitys(CityBean city) {
        if (cityAdapter == null || cityAdapter.getDatas() == null) {
            return;
        }

        // Only the first matching row among the cities currently loaded in the adapter is cleared.
        for (CityBean cityBean : cityAdapter.getDatas()) {
            if (city.cityId == cityBean.cityId) {
                cityBean.selected = false;
                break;
            }
        }

        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the row binding so onBindViewHolder can set the city name and the delete button.
     */
    public class SelectCityHolder extends RecyclerView.ViewHolder {
        private SelectedCityLayoutBinding binding;

        public SelectCityHolder(SelectedCityLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Shows the dialog, then stores the listener and the mode flag and replaces selectedCity with
     * the given cities. The CityBean objects are the caller's own, but the list is copied by
     * addAll. A null or empty argument leaves the selection empty.
     */
    public void show(@NonNull FragmentManager manager, List<CityBean> cityBean, int isSingleChoose, OnSelectListener onSelectListener) {
        super.show(manager);
        this.onSelectListener = onSelectListener;
        this.isSingleChoose = isSingleChoose;
        selectedCity.clear();
        if (DataUtils.isEmptyList(cityBean)) {
            return;
        }
        selectedCity.addAll(cityBean);
    }

    public interface OnSelectListener {
        /**
         * Receives the dialog's own selectedCity list when the user saves.
         */
        void onSelect(List<CityBean> list);
    }

}
