/*
 * Full-height dialog for picking a car brand and then one of its models. The brand list is indexed
 * by a letter sidebar. Tapping a brand fetches its models from BaseCarViewModel into a side card
 * that slides in, and scrolling the brand list slides the card out again. Tapping a model reports
 * the stored brand and the model to OnSelectListener and closes the dialog. onViewCreated builds
 * the view model before both init methods, which call it. isAnimatorRun is shared between the
 * visibility guard and the slide animation.
 */
package com.drasavan.guide.business.registe.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.widget.list.adapter.CCSingleAdpater;
import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.viewmodel.BaseCarViewModel;
import com.drasavan.guide.business.registe.widget.CarBrandItemView;
import com.drasavan.guide.business.registe.widget.CarModelItemView;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.car.CarBrandBean;
import com.drasavan.guide.data.bean.car.CarModelBean;
import com.drasavan.guide.databinding.ChooseCarFragmentBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 选择车辆
 */
public class ChooseCarDialog extends BaseDialogFragment {

    /**
     * Set in getRootView, which runs before onViewCreated uses it.
     */
    private ChooseCarFragmentBinding binding;

    public CCSingleAdpater<CarBrandBean> carBrandAdapter;

    public CCSingleAdpater<CarModelBean> carModelAdapter;

    /**
     * The brand last tapped, paired with the model in the select callback. Until a brand is tapped
     * it is null, and model taps then skip the callback.
     */
    public CarBrandBean selectedCarBrand;

    public OnSelectListener onSelectListener;

    public BaseCarViewModel viewModel;

    /**
     * True from the start of a slide until its end callback. setCarModelViewVisibility reads it to
     * decide whether a hide request may go through.
     */
    public boolean isAnimatorRun = false;

    /**
     * Each call observes a new LiveData tied to this dialog's lifecycle. The list is cleared
     * before the models are added, so models of the previously tapped brand do not remain.
     */
    private void getCarModelList(int carBrandId) {
        viewModel.getCarModelByBrandId(carBrandId, this)
                .observe(this, carModels -> {
                    // Data can be null before anything has been added.
                    if (carModelAdapter.getDatas() != null) {
                        carModelAdapter.getDatas().clear();
                    }
                    carModelAdapter.addData(carModels);
                    carModelAdapter.notifyDataSetChanged();
                });
    }

    private void initCarBrandList() {
        // The sidebar writes the letter under the finger into this view.
        binding.carSidebar.setTextView(binding.carSidebarFirstletter);
        binding.carSidebar.setHeightWrapContent(true);
        binding.carSidebar.setVisibility(View.VISIBLE);
        //设置右侧触摸监听
        binding.carSidebar.setOnTouchingLetterChangedListener(s -> {
            // Touches can arrive before onViewCreated or before brand data has loaded, so both
            // guards just ignore them.
            if (viewModel == null) {
                //如果viewModel还未加载，先返回空
                return;
            }
            if (carBrandAdapter == null || carBrandAdapter.getDatas() == null) {
                //如果adapter或datas为空，先返回空
                return;
            }
            //该字母首次出现的位置
            int position = viewModel.getPositionForSection(carBrandAdapter.getDatas(), s);
            // -1 means no brand starts with that letter; the list then stays where it is.
            if (position != -1) {
                binding.carBrandListview.scrollToPosition(position);
            }
        });

        carBrandAdapter = new CCSingleAdpater<>(getActivity(), CarBrandItemView.class);
        binding.carBrandListview.setAdapter(carBrandAdapter);
        //选择车型品牌监听
        carBrandAdapter.setOnItemClickListener((view, position, model) -> {
            // Models are requested and the card is shown first. The brand is then stored and the
            // list refreshed, so item views can draw the new selection.
            CarBrandBean brand = (CarBrandBean) model;
            getCarModelList(brand.brandId);
            setCarModelViewVisibility(true);
            selectedCarBrand = brand;
            //刷新品牌列表，选择状态可刷新
            carBrandAdapter.notifyDataSetChanged();
        });
        // The brand list and sidebar become visible once data arrives. Brands are appended, not
        // replaced.
        viewModel.getCarBrandList(this)
                .observe(this, carBrands -> {
                    binding.carBrandListview.setVisibility(View.VISIBLE);
                    binding.carSidebar.setVisibility(View.VISIBLE);
                    carBrandAdapter.addData(carBrands);
                });

        // Any state but idle (dragging or settling) hides the model card.
        binding.carBrandListview.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动品牌时，需要隐藏掉车型列表
                    setCarModelViewVisibility(false);
                }
            }
        });
    }

    private void initCarModelList() {
        //设置车型列表卡片宽度为屏幕宽度的60%
        ViewGroup.LayoutParams layoutParams = binding.carModelCardview.getLayoutParams();
        // For example, a 1080 px screen gives 648. The same width is also the slide distance in
        // setCarModelViewVisibility.
        layoutParams.width = (int) (UIUtils.getScreenWidth() * 0.6);

        carModelAdapter = new CCSingleAdpater<>(getActivity(), CarModelItemView.class);
        binding.carModelListview.setAdapter(carModelAdapter);
        // The dialog closes on any model tap, even when no callback can be made.
        carModelAdapter.setOnItemClickListener((view, position, model) -> {
            if (onSelectListener != null && selectedCarBrand != null) {
                onSelectListener.onSelect(selectedCarBrand, (CarModelBean) model);
            }
            dismiss();
        });
    }


    public static ChooseCarDialog newInstance() {
        return new ChooseCarDialog();
    }

    /**
     * With no animation running, a hide request on a card already hidden returns. In every other
     * case (any show request, or any request during a slide) the call returns if the card is
     * shown. So tapping another brand while the card is visible only reloads models.
     */
    private void setCarModelViewVisibility(boolean visibility) {
        if (!isAnimatorRun && !visibility) {
            //当前为隐藏状态，还需要隐藏，直接返回
            if (!binding.carModelCardview.isShown()) {
                return;
            }
        } else if (binding.carModelCardview.isShown()) {
            //当前为显示状态，直接返回
            return;
        }
        if (visibility) {
            // Made visible before the slide so a show animation can be seen.
            binding.carModelCardview.setVisibility(View.VISIBLE);
        }
        isAnimatorRun = true;
        int width = binding.carModelCardview.getLayoutParams().width;
        // translationX runs from width to 0 to show and from 0 to width to hide. With width 648,
        // showing animates 648 to 0.
        int start = visibility ? width : 0;
        int end = visibility ? 0 : width;
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.carModelCardview, "translationX", start, end);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.setDuration(200);
        animator.start();
        // Only the end callback does work, so attaching the listener after start is enough.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The card is hidden only after the hide slide ends, so the motion stays visible.
                if (!visibility && binding.carModelCardview != null) {
                    binding.carModelCardview.setVisibility(View.GONE);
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

    @Override
    public int getTheme() {
        return R.style.DialogActivity;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the returned root is handed to the base class.
        binding = ChooseCarFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public int getDialogHeight() {
        // The dialog fills the full height.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.chooseCarToolbar.setNavigationOnClickListener(v -> dismiss());
        // Scoped to this dialog. It must exist before initCarBrandList and initCarModelList, which
        // both call it.
        viewModel = new ViewModelProvider(this).get(BaseCarViewModel.class);
        //初始化品牌列表
        initCarBrandList();
        //初始化车型列表
        initCarModelList();
    }


    public void show(@NonNull FragmentManager manager, OnSelectListener onSelectListener) {
        super.show(manager);
        // Read only when a model is tapped, so storing it after show is enough.
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * 回调选择的品牌与车型信息
         *
         * @param brand 品牌
         * @param model 车型
         */
        void onSelect(CarBrandBean brand, CarModelBean model);
    }
}
