/*
 * Lets the user pick a country and then one of its cities. A country list with a letter sidebar
 * fills the dialog, and tapping a country loads its cities into a card that slides in from the
 * right over 60% of the screen width. Both lists are filled through LiveData from view models
 * scoped to this dialog. Tapping a city passes the selected country and that city to the
 * registered listener, then dismisses the dialog. Scrolling the country list slides the city card
 * back out, and onViewCreated sets up the country list before the city list.
 */
package com.drasavan.guide.business.city;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.widget.list.adapter.CCSingleAdpater;
import com.drasavan.guide.R;
import com.drasavan.guide.business.city.viewmodel.ChooseCityViewModel;
import com.drasavan.guide.business.city.widget.CityItemView;
import com.drasavan.guide.business.country.ChooseCountryViewModel;
import com.drasavan.guide.business.country.CountryItemView;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.data.db.entity.CityBean;
import com.drasavan.guide.databinding.ChooseCityFragmentBinding;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseCityDialog extends BaseDialogFragment {

    /**
     * Inflated in getRootView, and every later step reaches the views through it, so all view work
     * assumes it is already set.
     */
    private ChooseCityFragmentBinding binding;
    public ChooseCountryViewModel countryViewModel;
    public CCSingleAdpater<CityBean> cityAdapter;
    public CCSingleAdpater<AreaCodeBean> countryAdapter;
    public ChooseCityViewModel cityViewModel;
    public OnSelectListener onSelectListener;
    /**
     * True from the start of a slide until its end callback. While it is set, a hide request on a
     * shown card is ignored, just as a show request is whenever the card is already shown.
     */
    public boolean isAnimatorRun=false;

    public interface OnSelectListener {
        void onSelect(AreaCodeBean areaCodeBean, CityBean city);
    }

    private void initCountryList() {
        //设置侧边栏
        binding.countrySidebar.setTextView(binding.countrySidebarFirstletter);
        binding.countrySidebar.setHeightWrapContent(true);
        binding.countrySidebar.setVisibility(View.VISIBLE);
        // The country view model is only created further down this method, so the null check
        // covers a letter touch that comes before it exists. A lookup result of -1 means no
        // country starts with that letter, and the list stays where it is.
        binding.countrySidebar.setOnTouchingLetterChangedListener(letter ->{
            if (countryViewModel==null){
                return;
            }
            int position = countryViewModel.getPositionForSection(letter);
            if (position != -1) {
                binding.countryListview.scrollToPosition(position);
            }
        });
        //设置recyclerview的adapter
        countryAdapter = new CCSingleAdpater<>(getActivity(), CountryItemView.class);
        binding.countryListview.setAdapter(countryAdapter);
        // cityViewModel and cityAdapter come from initCityList, which onViewCreated runs right
        // after this method and before any tap can arrive.
        countryAdapter.setOnItemClickListener((view, position, data) -> {
            AreaCodeBean areaOfKeyword= (AreaCodeBean) data;
            getCityList(areaOfKeyword.countryId);
            //显示城市界面
            setCityViewVisibility(true);

            // Stores the tapped position as the selection that the city click later reads through
            // getSelectedItem; redrawing the whole list lets the rows show the new selection.
            countryViewModel.setSelectedItem(position);
            countryAdapter.notifyDataSetChanged();
        });

        //加载国家列表
        countryViewModel = new ViewModelProvider(this).get(ChooseCountryViewModel.class);
        countryViewModel.getAreaOfKeyword().observe(this, areaCodeBeans -> {
            binding.countryListview.setVisibility(View.VISIBLE);
            binding.countrySidebar.setVisibility(View.VISIBLE);
            countryAdapter.addData(areaCodeBeans);
        });

        //当国家recyclerview滚动时，收起城市列表
        binding.countryListview.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so any drag or fling of the country list
                // hides the city card.
                if (newState != 0){
                    setCityViewVisibility(false);
                }
            }

        });
    }
    /**
     * Subscribes to one country's cities. Each emission refreshes the city sidebar letters, which
     * is skipped when the view model returns null for them, and then passes the cities to the
     * adapter.
     */
    private void getCityList(int countryId){
        cityViewModel.getCityListLiveData(countryId).observe(this, cityBeans -> {
            String[] letterList = cityViewModel.getLetterList(cityBeans);
            if (letterList!=null){
                //设置侧边栏索引
                binding.citySidebar.setLetter(letterList);
            }
            cityAdapter.addData(cityBeans, false);
        });
    }
    private void initCityList(){
        ViewGroup.LayoutParams layoutParams = binding.cityCardview.getLayoutParams();
        // The cast truncates to whole pixels, so a 1080 px wide screen gives 648. This width is
        // also the distance the card slides in setCityViewVisibility.
        layoutParams.width = (int) (UIUtils.getScreenWidth()*0.6);

        //设置侧边栏
        binding.citySidebar.setTextView(binding.citySidebarFirstletter);
        binding.citySidebar.setHeightWrapContent(true);
        binding.citySidebar.setVisibility(View.VISIBLE);
        // Positions are looked up in the adapter's current data, so the letter index follows
        // whatever city list is loaded at the time.
        binding.citySidebar.setOnTouchingLetterChangedListener(letter ->{
            if (cityViewModel==null){
                return;
            }
            int position = cityViewModel.getPositionForSection(cityAdapter.getDatas(),letter);
            if (position != -1) {
                binding.cityListview.scrollToPosition(position);
            }
        });
        //设置recyclerview的adapter
        cityAdapter = new CCSingleAdpater<>(getActivity(), CityItemView.class);
        binding.cityListview.setAdapter(cityAdapter);

        // Reports the country the view model holds as selected together with the tapped city. With
        // no listener registered, the tap only closes the dialog.
        cityAdapter.setOnItemClickListener((view, position, data) -> {
            if (onSelectListener!=null){
                onSelectListener.onSelect(countryViewModel.getSelectedItem(), (CityBean) data);
            }
            dismiss();
        });
        cityViewModel = new ViewModelProvider(this).get(ChooseCityViewModel.class);
    }

    public static ChooseCityDialog newInstance() {
        return new ChooseCityDialog();
    }

    @Override
    public int getDialogHeight(){
        return -1;
    }
    @Override
    public int getTheme() {
        return R.style.DialogActivity;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ChooseCityFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.chooseCityToolbar.setNavigationOnClickListener(v -> dismiss());
        initCountryList();
        initCityList();

    }
    public void show(@NonNull FragmentManager manager, OnSelectListener onSelectListener){
        super.show(manager);
        this.onSelectListener = onSelectListener;
    }

    /**
     * 城市列表界面显示或隐藏
     * @param isShow true 显示，false 隐藏
     */
    private void setCityViewVisibility(boolean isShow){
        // A show request, or any request while a slide runs, stops if the card is already shown; a
        // hide request stops if the card is already hidden. isShown also needs every ancestor
        // visible and the view attached to a window.
        if (isAnimatorRun||isShow){
            if (binding.cityCardview.isShown()){
                return;
            }
        }else {
            if (!binding.cityCardview.isShown()){
                return;
            }
        }
        // The card has to be VISIBLE before it slides in, because a GONE view takes no layout
        // space and is not drawn.
        if (isShow){
            binding.cityCardview.setVisibility(View.VISIBLE);
        }

        isAnimatorRun = true;
        int width = binding.cityCardview.getLayoutParams().width;
        // Showing slides translationX from the card width to 0, so with a width of 648 the card
        // moves in from 648 px to the right; hiding runs from 0 to 648.
        int start = isShow?width:0;
        int end = isShow?0:width;
        ObjectAnimator cityAnimator=ObjectAnimator.ofFloat(binding.cityCardview,
                "translationX",start, end);
        cityAnimator.setInterpolator(new AccelerateInterpolator());
        cityAnimator.setDuration(200);
        cityAnimator.start();
        cityAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a hide sets the card to GONE, once it has slid fully out, so the hidden
                // card takes no space and gets no touches; the flag is cleared for both
                // directions.
                if (!isShow){
                    if (binding.cityCardview!=null){
                        binding.cityCardview.setVisibility(View.GONE);
                    }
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
}
