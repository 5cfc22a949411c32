/*
 * Lets the user pick a hometown as a province followed by one of its cities. Tapping a province
 * loads its cities into a card that slides in from the right, and tapping a city reports the
 * province name joined to the city name before dismissing. Lists are filled through LiveData from
 * a view model scoped to this dialog, which also keeps the selected province. Only one city stream
 * is observed at a time, held in cityLiveData. Scrolling the province list slides the city card
 * back out.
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
import com.drasavan.guide.business.city.viewmodel.ChooseHometownViewModel;
import com.drasavan.guide.business.city.widget.HometownCityItemView;
import com.drasavan.guide.business.city.widget.ProvinceItemView;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.City;
import com.drasavan.guide.data.bean.Province;
import com.drasavan.guide.databinding.ChooseHometownFragmentBinding;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;


import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseHometownDialog extends BaseDialogFragment {

    public OnSelectListener onSelectListener;
    private ChooseHometownFragmentBinding binding;
    public ChooseHometownViewModel chooseHomeViewModel;
    public CCSingleAdpater<City> cityAdapter;
    public CCSingleAdpater<Province> provinceCCSingleAdpater;
    public boolean isAnimatorRun=false;
    /**
     * The city stream of the province tapped last, kept so that the next province tap can stop
     * observing it.
     */
    private LiveData<List<City>> cityLiveData;

    public interface OnSelectListener {
        void onSelect(String hometown);
    }

    private void initProvinceList() {
        //设置recyclerview的adapter
        provinceCCSingleAdpater = new CCSingleAdpater<>(getActivity(), ProvinceItemView.class);
        binding.provinceListview.setAdapter(provinceCCSingleAdpater);
        // The view model is assigned further down this method, before any tap can reach this
        // listener.
        provinceCCSingleAdpater.setOnItemClickListener((view, position, data) -> {
            Province province= (Province) data;
            getCityList(province.getProvinceId());
            setCityViewVisibility(true);
            // Stores the tapped position as the selection that the city click reads back through
            // getSelectedItem; redrawing all rows updates the selection shown.
            chooseHomeViewModel.setSelectedItem(position);
            provinceCCSingleAdpater.notifyDataSetChanged();
        });

        chooseHomeViewModel = new ViewModelProvider(this).get(ChooseHometownViewModel.class);
        // Each emission makes the province list visible and passes the provinces to the adapter.
        chooseHomeViewModel.getProviceList(this).observe(this, provinces -> {
            binding.provinceListview.setVisibility(View.VISIBLE);
            provinceCCSingleAdpater.addData(provinces);
        });

        //当省份recyclerview滚动时，收起城市列表
        binding.provinceListview.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so a drag or fling of the province list
                // hides the city card.
                if (newState != 0){
                    setCityViewVisibility(false);
                }
            }

        });
    }
    /**
     * This uses cityAdapter from initCityList, which onViewCreated runs right after
     * initProvinceList. Each load drops the previous province's observer and cities.
     */
    private void getCityList(int proviceId){
        if (cityLiveData != null){
            cityLiveData.removeObservers(this);
        }
        cityAdapter.clearData();
        cityLiveData = chooseHomeViewModel.getProviceCity(proviceId,this);
        cityLiveData.observe(this, cityBeans -> {
            cityAdapter.addData(cityBeans);
        });
    }
    private void initCityList(){
        ViewGroup.LayoutParams layoutParams = binding.cityCardview.getLayoutParams();
        // The cast truncates to whole pixels, so a 1080 px wide screen gives 648. This width is
        // also the slide distance in setCityViewVisibility.
        layoutParams.width = (int) (UIUtils.getScreenWidth()*0.6);

        //设置recyclerview的adapter
        cityAdapter = new CCSingleAdpater<>(getActivity(), HometownCityItemView.class);
        binding.cityListview.setAdapter(cityAdapter);

        cityAdapter.setOnItemClickListener((view, position, data) -> {
            if (onSelectListener!=null){
                if (chooseHomeViewModel.getSelectedItem()!=null){
                    // The two names are joined with no separator, so province "P" and city "C"
                    // give "PC". If no province is selected nothing is reported, yet the dialog
                    // still closes.
                    onSelectListener.onSelect(chooseHomeViewModel.getSelectedItem().getProvinceName()+ ((City) data).getCityName());

                }
            }
            dismiss();
        });
    }

    public static ChooseHometownDialog newInstance() {
        return new ChooseHometownDialog();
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
        binding = ChooseHometownFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.chooseHometownToolbar.setNavigationOnClickListener(v -> dismiss());
        initProvinceList();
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
        // hide request stops if the card is already hidden.
        if (isAnimatorRun||isShow){
            if (binding.cityCardview.isShown()){
                return;
            }
        }else {
            if (!binding.cityCardview.isShown()){
                return;
            }
        }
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
                // Only a hide sets the card to GONE at the end, while the flag is cleared for both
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
