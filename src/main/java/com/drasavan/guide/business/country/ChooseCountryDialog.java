/*
 * Shows a full-screen dialog for picking a country code, either from an alphabetical list with a
 * letter sidebar or from a search result list. Text typed in the search box goes to the view
 * model, which posts filtered rows to one LiveData and the whole list to another. The observers
 * set up in onActivityCreated switch which list is visible and refill the matching adapter. Those
 * adapters are created in onViewCreated, which runs first. A tapped row with a non-empty iso
 * closes the dialog and is handed to the listener given to show.
 */
package com.drasavan.guide.business.country;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garravex.mobile.widget.list.adapter.CCBaseAdpater;
import com.garravex.mobile.widget.list.adapter.CCSingleAdpater;
import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.SideBar;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.KeyboardTools;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.databinding.ChooseCountryFragmentBinding;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseCountryDialog extends BaseDialogFragment implements SideBar.OnTouchingLetterChangedListener, CCBaseAdpater.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher, View.OnFocusChangeListener {
    /**
     * Set in getRootView; every view lookup below goes through it.
     */
    private ChooseCountryFragmentBinding binding;
    private ChooseCountryViewModel mViewModel;
    /**
     * Holds the grouped full list, while mSearchAdapter holds search results; both send clicks to
     * onItemClick.
     */
    private CCSingleAdpater<AreaCodeBean> mAdapter;
    private CCSingleAdpater<AreaCodeBean> mSearchAdapter;
    /**
     * Stays null unless the two-argument show was used, so onItemClick checks it.
     */
    private OnSelectListener onSelectListener;

    public static ChooseCountryDialog newInstance() {
        return new ChooseCountryDialog();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes a whitespace-only query count as empty.
        String query = binding.countrySearch.getText().toString().trim();

        if (!TextUtils.isEmpty(query)) {
            // Results come back through the getSeachData observer, which shows the search list and
            // hides the others.
            mViewModel.searchStr(query);
        } else {
            // On an empty query the full list and sidebar come back, its letter flags set again
            // over the search's. The search list keeps its old rows but is hidden.
            mViewModel.getAreaOfKeyword();
            binding.chooseCountryListview.setVisibility(View.VISIBLE);
            binding.chooseCountrySidebar.setVisibility(View.VISIBLE);
            binding.chooseCountrySearch.setVisibility(View.GONE);
        }
    }

    @Override
    public int getTheme() {
        return R.style.DialogActivity;
    }

    @Override
    public int getDialogHeight() {
        // MATCH_PARENT makes the dialog fill the screen height.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here; it is returned so the caller can place it.
        binding = ChooseCountryFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to this dialog keeps the loaded list across configuration changes.
        mViewModel = new ViewModelProvider(this).get(ChooseCountryViewModel.class);

        // The call both returns the LiveData and starts a load, or reposts the cached list. Each
        // value replaces the full adapter's rows rather than appending.
        mViewModel.getAreaOfKeyword().observe(this, respS -> {
            binding.chooseCountryListview.setVisibility(View.VISIBLE);
            binding.chooseCountrySidebar.setVisibility(View.VISIBLE);
            binding.chooseCountrySearch.setVisibility(View.GONE);

            mAdapter.clearData();
            mAdapter.addData(respS);
        });

        // Calling getSeachData here creates the LiveData that searchStr posts to, so this must run
        // before any typing.
        mViewModel.getSeachData().observe(this, respS -> {
            binding.chooseCountrySearch.setVisibility(View.VISIBLE);
            binding.chooseCountrySidebar.setVisibility(View.GONE);
            binding.chooseCountryListview.setVisibility(View.GONE);
            mSearchAdapter.clearData();
            mSearchAdapter.addData(respS);
        });
    }

    @Override
    public void onItemClick(View view, int position, Object itemData) {
        // Both adapters hold AreaCodeBean rows, so the cast holds whichever list was tapped.
        AreaCodeBean selected = (AreaCodeBean) itemData;

        // A row with no iso is refused with a toast and the dialog stays open.
        if(TextUtils.isEmpty(selected.iso)) {
            ToastUtils.showToast("该国家的国家码为空!");
            return;
        }
        // The keyboard is hidden while the search field is still attached, before dismiss.
        KeyboardTools.hideKeyboard(binding.countrySearch);
        dismiss();

        if (onSelectListener != null) {
            onSelectListener.onSelect(selected);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = mViewModel.getPositionForSection(s);

        if (position != -1) {
            binding.chooseCountryListview.scrollToPosition(position);
        }
        // The keyboard is hidden even when no row matches the letter.
        KeyboardTools.hideKeyboard(binding.countrySearch);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //返回按钮
        binding.chooseCountryToolbar.setNavigationOnClickListener(v -> dismiss());
        binding.chooseCountrySidebar.setTextView(binding.chooseCountrySidebarFirstletter);
        binding.chooseCountrySidebar.setOnTouchingLetterChangedListener(this);
        binding.chooseCountrySidebar.setHeightWrapContent(true);
        binding.chooseCountrySidebar.setVisibility(View.VISIBLE);

        //初始化
        mAdapter = new CCSingleAdpater<>(getActivity(), CountryItemView.class);
        binding.chooseCountryListview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mSearchAdapter = new CCSingleAdpater<>(getActivity(), CountrySearchItemView.class);
        binding.chooseCountrySearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(this);

        //设置键盘ok搜索事件
        binding.countrySearch.setOnEditorActionListener(this);
        // Only afterTextChanged acts; the other TextWatcher and focus callbacks are empty.
        binding.countrySearch.addTextChangedListener(this);
        binding.countrySearch.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * The listener is called at most once per dialog, from onItemClick, with the chosen row.
     */
    public void show(@NonNull FragmentManager manager, OnSelectListener onSelectListener) {
        super.show(manager);
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(AreaCodeBean selectedItem);
    }
}
