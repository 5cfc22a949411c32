/*
 * Withdrawal form. It reads a MyWalletHome from the "home" extra, loads the payout accounts
 * through WalletSubmitViewModel, and shows the first account as the selected one. The user can
 * pick another account from an overlay list inflated from a ViewStub. onClick checks a
 * whole-number amount against the account's minimum and maximum and the usable balance, then
 * submits it multiplied by 100. A result opens MyWalletSubmitDetailActivity and closes this
 * screen; an error clears the input and shows a dialog. isSubmit blocks a second submission until
 * the view model answers. onClick relies on mHome and on mFinance, which is set once the account
 * list has loaded.
 */
package com.drasavan.guide.business.wallet.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasavan.guide.R;
import com.drasavan.guide.business.wallet.adapter.MyWalletSubmitListAdapter;
import com.drasavan.guide.business.wallet.viewmodel.WalletSubmitViewModel;
import com.drasavan.guide.common.utils.H5Res;
import com.drasavan.guide.common.utils.InputMethodUtils;
import com.drasavan.guide.common.widget.CCWarningDialog;
import com.drasavan.guide.common.widget.SpannableBuilder;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.CallUs;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.MatcherUtils;
import com.drasavan.guide.data.bean.Finance;
import com.drasavan.guide.data.bean.MyWalletHome;
import com.drasavan.guide.databinding.ActivityMyWalletSubmitBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MyWalletSubmitActivity extends BaseActivity{

	private WalletSubmitViewModel mViewModel;
	private ActivityMyWalletSubmitBinding binding;
	private MyWalletHome mHome;
	/**
	 * Holds the list from the latest account load; setPosInfo uses each entry's flag to mark which
	 * account is selected.
	 */
	private List<Finance> datas;
	/**
	 * This is the selected account's bankNo, sent as the account id when the withdrawal is
	 * submitted.
	 */
	private String financeId;
	private String financeType;
	private MyWalletSubmitListAdapter mListAdapter;
	public interface SubmitCallback {
		void onSubmitCallback();
	}
    /**
     * Becomes true when onClick passes all checks. It goes back to false through the callback
     * given to submit or when a result is delivered.
     */
    private Boolean isSubmit = false;
	private Finance mFinance;
	/**
	 * Kept so showFirstBankInfo can remove the previous watcher; otherwise every account change
	 * would add another watcher to the same field.
	 */
	private TextWatcher mAmountWatcher;
	/**
	 * Stays null until the first showAccountListView call. A ViewStub can be inflated only once,
	 * so later calls reuse this view.
	 */
	public View bankListView;
	/**
	 * Set in onCreate and cleared in onDestroy, so it points to the live instance only between
	 * those two calls.
	 */
	public static MyWalletSubmitActivity mActivity;
	public static MyWalletSubmitActivity getActivity() {
		return mActivity;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityMyWalletSubmitBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setSupportActionBar(binding.toolbarMyWalletSubmit);
		binding.toolbarMyWalletSubmit.setNavigationOnClickListener(v -> {
			finish();
		});
		mActivity = this;
		setTitleCenter(binding.toolbarMyWalletSubmit);
		// 页面调起统计
		StatisticUtils.onAppPage("提现", "提现页", "钱包首页");
		mViewModel = new ViewModelProvider(this).get(WalletSubmitViewModel.class);
		// A submit error clears the typed amount and shows the error message in a dialog with a
		// single close button.
		mViewModel.getSubmitErrorData().observe(this, e -> {
			binding.etMywalletSubmit.setText("");
			CCWarningDialog.Builder builder = new CCWarningDialog.Builder(MyWalletSubmitActivity.this)
					.setTitle("提示")
					.setContent(e.getMessage())
					.setFirstButton("关闭")
					.setFirstButtonListener(null);
			builder.show();
		});
        // initdata returns without loading accounts when the intent carries no "home" extra.
        initdata();

		binding.tvMyWalletAddAccount.setOnClickListener(view -> startAddWithdrawActivity());

		binding.tvMywalletSubmitService.setOnClickListener(V -> CallUs.getInstance().callPhone(this));

		binding.rlMywalletSubmit.setOnClickListener(view -> showAccountListView());

		binding.tvMywalletSubmitAll.setOnClickListener(view -> {
			if (mHome != null) {
				// Fills in the whole-unit part of the balance: a useableAmount of 12345 puts "123"
				// in the field.
				binding.etMywalletSubmit.setText(mHome.useableAmount / 100 + "");
			}
		});
		binding.tvMywalletSubmitSubmit.setOnClickListener(view -> onClick());
	}

    private void initdata() {
    	mHome = getIntent().getParcelableExtra("home");
        if (mHome == null) {
            return;
        }

        getBankList();

        // The label shows the balance in whole units, grouped by the default locale's number
        // format. For example, 1234567 becomes 12345 and is shown as "12,345".
        binding.tvMywalletSubmitAll.setText(SpannableBuilder.create(this)
                .append("可提现金额 ¥", R.dimen.text_size_13, ContextCompat.getColor(this, R.color.hbc_common_dark_gray_color))
                .append(priceFormat((mHome != null ? mHome.useableAmount / 100 : 0) + "") + ",", R.dimen.text_size_13, ContextCompat.getColor(this, R.color.hbc_common_dark_gray_color))
                .append(" 全部提现", R.dimen.text_size_13, ContextCompat.getColor(this, R.color.hbc_common_light_blue_color))
                .build());
    }

    private void getBankList() {
    	// Each call observes a new LiveData, and onResume can call this again. A null or empty
    	// list shows the no-account layout. Otherwise a new adapter is built over the list, and
    	// its first entry becomes the selected account.
    	mViewModel.getBankList(MyWalletSubmitActivity.this).observe(this, datas -> {
			this.datas = datas;
			if (datas == null || datas.size() == 0) {
				binding.rlMyWalletSubmitNoaccount.setVisibility(View.VISIBLE);
				binding.llMyWalletSubmit.setVisibility(View.GONE);
			} else {
				binding.rlMyWalletSubmitNoaccount.setVisibility(View.GONE);
				binding.llMyWalletSubmit.setVisibility(View.VISIBLE);
				// The cast needs the delivered list to be an ArrayList at runtime.
				mListAdapter = new MyWalletSubmitListAdapter(
						MyWalletSubmitActivity.this,
						(ArrayList<Finance>) this.datas);
				List<Finance> financeList = new ArrayList<>();
				for (int i = 0; i < this.datas.size(); i++) {
					financeList.add(this.datas.get(i));
				}
				if (financeList.size() > 0) {
					showFirstBankInfo(financeList.get(0), 0);
				} else {
					binding.rlMyWalletSubmitNoaccount.setVisibility(View.VISIBLE);
					binding.llMyWalletSubmit.setVisibility(View.GONE);
				}
			}
		});
    }

	private void showAccountListView() {
		if (bankListView == null) {
			ViewStub submitStub = binding.myWalletSubmitViewStub;
			bankListView = submitStub.inflate();
			// This listener catches taps on the overlay so they do not reach the form underneath.
			bankListView.setOnClickListener(view -> HLog.i("屏蔽点击效果"));

			View my_wallet_submit_bank_close = bankListView.findViewById(R.id.my_wallet_submit_bank_close);
			my_wallet_submit_bank_close.setOnClickListener(view -> hideOrderTipView());
		}
		// The keyboard is hidden before the account overlay appears.
		InputMethodUtils.hideSoftInputByEditText(binding.etMywalletSubmit);
		RecyclerView bankListRv = (RecyclerView) bankListView.findViewById(R.id.rv_my_wallet_submit_bank);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		bankListRv.setLayoutManager(layoutManager);
		// The adapter is attached again on every open. The item listener replaces the form's
		// account and then fades the overlay out.
		bankListRv.setAdapter(mListAdapter);
		mListAdapter.setOnItemClickListener((view, i, finance) -> {
			showFirstBankInfo(finance, i);
			hideOrderTipView();
		});

		View addLayout = bankListView.findViewById(R.id.ll_add_withdraw_layout);
		addLayout.setOnClickListener(view -> {
			startAddWithdrawActivity();
			// The overlay is hidden at once with no fade, because the add-account page is opening
			// on top.
			bankListView.setVisibility(View.GONE);
		});

		bankListView.setVisibility(View.VISIBLE);
		// Fades the overlay in from fully transparent to opaque over 300 ms.
		ObjectAnimator animator = ObjectAnimator.ofFloat(bankListView, View.ALPHA, 0.0f, 1.0f);
		animator.setDuration(300);
		animator.start();
	}

	private void startAddWithdrawActivity() {
		// 跳转添加收款账户
		ARouter.getInstance().build("/web/activity")
				.withString("url", H5Res.getMyWalletPageUrl() + "account/add")
				.withBoolean("key_top", true)
				.navigation();
	}

	/**
	 * Copies the account's icon, name, bank text, remark and minimum-amount hint into the form,
	 * then re-binds the amount watcher and marks position pos as selected. A cardType not listed
	 * below leaves the previous icon and label.
	 */
	private void showFirstBankInfo(Finance finance, int pos) {
		mFinance = finance;

		//cardType:1-中国大陆银行卡, 2-支付宝, 4-Payoneer, 5-国际电汇, 6-Airwallex
		if ("1".equals(finance.getCardType())) {
			binding.ivMywalletSubmitImg.setImageResource(R.mipmap.icon_domestic);
			binding.tvMywalletSubmitName.setText("提现账户 (中国大陆银行卡)");
		} else if ("2".equals(finance.getCardType())) {
			binding.ivMywalletSubmitImg.setImageResource(R.mipmap.icon_alipay);
			binding.tvMywalletSubmitName.setText("提现账户 (支付宝)");
		} else if ("4".equals(finance.getCardType())) {
			binding.ivMywalletSubmitImg.setImageResource(R.mipmap.icon_payoneer);
			binding.tvMywalletSubmitName.setText("提现账户 (Payoneer)");
		} else if ("5".equals(finance.getCardType())) {
			binding.ivMywalletSubmitImg.setImageResource(R.mipmap.icon_international);
			binding.tvMywalletSubmitName.setText("提现账户 (国际电汇)");
		} else if ("6".equals(finance.getCardType())) {
			binding.ivMywalletSubmitImg.setImageResource(R.mipmap.icon_airwallex);
			binding.tvMywalletSubmitName.setText("提现账户 (Airwallex)");
		}

		binding.tvMywalletSubmitEmail.setText(finance.withdrawFinBank);
		binding.tvMywalletSubmitDetail.setText(finance.withdrawRemark);
		// The hint is in whole units: a minAmount of 5000 shows 50, and a value of zero or less
		// shows 0. The size span is 19 with dip set to true.
		SpannableString ss = new SpannableString(" 最低提现金额" +
				(finance.minAmount > 0 ? (finance.minAmount / 100) : 0) + "元");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(19, true);
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.etMywalletSubmit.setHint(new SpannedString(ss));

		if (mAmountWatcher != null) {
			binding.etMywalletSubmit.removeTextChangedListener(mAmountWatcher);
		}
		mAmountWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any text turns the submit button red, enables it and bolds the input. Empty text
				// greys the button out and disables it.
				if (s.length() > 0) {
					// 输入内容时按钮红色可点击
					binding.tvMywalletSubmitSubmit.setBackgroundResource(R.drawable.order_bottom_menu_red_angel_bg);
					binding.tvMywalletSubmitSubmit.setEnabled(true);
					binding.etMywalletSubmit.getPaint().setFakeBoldText(true);
				} else {
					// 没有输入框中没有内容时按钮灰色不可点击
					binding.tvMywalletSubmitSubmit.setEnabled(false);
					binding.tvMywalletSubmitSubmit.setBackgroundResource(R.drawable.my_wallet_submit_submit_bg);
					binding.etMywalletSubmit.getPaint().setFakeBoldText(false);
				}
				binding.etMywalletSubmit.invalidate();
			}
		};
		binding.etMywalletSubmit.addTextChangedListener(mAmountWatcher);
		financeId = finance.bankNo;
		financeType = finance.getCardType();
		setPosInfo(pos);
	}

	/**
	 * Clears the flag on every entry and sets it only at pos, so pos must be a valid index into
	 * datas.
	 */
	private void setPosInfo(int pos) {
		for (int i = 0; i < datas.size(); i++) {
			datas.get(i).setFlag(false);
		}
		datas.get(pos).setFlag(true);
		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * Parses the string as a double and formats it with the default-locale NumberFormat. Text that
	 * is not a number throws NumberFormatException.
	 */
	public String priceFormat(String priceStr) {
		NumberFormat fnum = DecimalFormat.getInstance();
		double price = Double.parseDouble(priceStr);
		return fnum.format(price);
	}

    /**
     * 提现点击事件
     */
    public void onClick() {
        // The amount is in whole units and each limit is the cent field divided by 100. For
        // example, a minAmount of 5000 gives 50, so "49" is rejected. Text that is not a plain
        // integer makes Integer.parseInt throw.
        String money = binding.etMywalletSubmit.getText().toString();
        if (MatcherUtils.isNull(money)) {
            Toast.makeText(this, "填写提现金额", Toast.LENGTH_SHORT).show();
			return;
        }
        if (Integer.parseInt(money) <= 0) {
            Toast.makeText(this, "提现金额必须大于0", Toast.LENGTH_SHORT).show();
			return;
        }
        // Checks run in this order: empty, not positive, below the account minimum, above the
        // usable balance, above the account maximum. The first one that fails shows its toast and
        // stops.
        if (Integer.parseInt(money) < mFinance.minAmount / 100) {
            Toast.makeText(this, "您输入的金额小于最低提现金额", Toast.LENGTH_SHORT).show();
			return;
        }
        if (Integer.parseInt(money) > mHome.useableAmount / 100) {
            Toast.makeText(this, "您输入的金额大于可提现金额", Toast.LENGTH_SHORT).show();
			return;
        }
        if (Integer.parseInt(money) > (mFinance.maxAmount / 100)) {
            Toast.makeText(this, "您输入的金额大于最高提现金额(" + (mFinance.maxAmount / 100) + "元)", Toast.LENGTH_SHORT).show();
			return;
        }

        if (!isSubmit) {
            isSubmit = true;//防止连续点击
			// Sends the amount in hundredths as a string: "50" becomes "5000".
			checkLimit(financeId, "" + (Integer.parseInt(money) * 100));
        } else {
            Toast.makeText(this, "提现申请中，请稍后", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkLimit(final String financeId, final String money) {
        // Forwards straight to submitFinance with the same arguments.
        submitFinance(financeId, money);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }


	private void submitFinance(final String financeId, String remit) {
		// The lambda given to submit clears isSubmit when the view model calls it. A delivered
		// result also clears isSubmit and the input, then opens the detail screen with the
		// result's drawNo.
		mViewModel.submit(remit, financeId, MyWalletSubmitActivity.this,()->{
			isSubmit = false;
		}).observe(this,myWalletSubmitResult -> {
        	isSubmit = false;
			binding.etMywalletSubmit.setText("");
			startToSubmitDetailActivity(myWalletSubmitResult.drawNo);
		});
	}


	/**
	 * Packs the five strings into one Bundle stored under "key_withdraw" and opens
	 * WithdrawProtocolActivity with it.
	 */
	private void startTipActivity(String guideEmail, String balance, String type, String noticeDate, String secondDate) {
		Bundle bundle = new Bundle();
		bundle.putString("key_guide_account_no", guideEmail);
		bundle.putString("key_withdraw_ammount", balance);
		bundle.putString("key_withdraw_type", type);
		bundle.putString("key_account_data", noticeDate);
		bundle.putString("key_account_url", secondDate);
		Intent intent = new Intent(this, WithdrawProtocolActivity.class);
		intent.putExtra("key_withdraw", bundle);

		startActivity(intent);
	}

	private void hideOrderTipView() {
		// Acts only when the overlay is showing. It fades the overlay out over 300 ms and sets it
		// to GONE when the fade ends, so it stops taking taps.
		if (bankListView != null && bankListView.isShown()) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(bankListView, View.ALPHA, 1.0f, 0.0f);
			animator.setDuration(300);// 动画的持续时间
			animator.start();
			// 动画结束后隐藏账户列表
			animator.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animator) {

				}

				@Override
				public void onAnimationEnd(Animator animator) {
					bankListView.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationCancel(Animator animator) {

				}

				@Override
				public void onAnimationRepeat(Animator animator) {

				}
			});
		}
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
	public void onResume() {
		super.onResume();
		// Runs on every return to this screen, including the first start right after initdata's
		// own load. It reloads the accounts only when withdrawStatus is 1.
		if (mHome != null) {
			if (1 == mHome.withdrawStatus) {
				// 重新加载提现账户信息
				getBankList();
			}
		}
	}

	private void startToSubmitDetailActivity(String drawNo) {
		Intent intent = new Intent(MyWalletSubmitActivity.this, MyWalletSubmitDetailActivity.class);
		intent.putExtra("drawNo", drawNo);
		intent.putExtra("title", true);
		startActivity(intent);
		// This screen is finished so that going back from the detail screen does not return to the
		// form.
		finish();
	}
}
