/*
 * Exercises the wallet screens for the owner of S1001 against the test backend: the wallet grid,
 * the withdraw form, its confirmation, the ledger and the frozen-orders tab. signIn runs before
 * each test. openWithdrawForm reaches the form through the first grid cell and waits until the
 * account section is visible. Each screen is built from the intent its predecessor started, and
 * data loads asynchronously, so checks on text are polled with await. A withdrawal of 100 must
 * show in the detail, in the wallet's cash and as one withdrawal row, while refused amounts open
 * nothing.
 */
package com.drasavan.guide.business.wallet;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.wallet.activity.ActiveMoneyDetailActivity;
import com.drasavan.guide.business.wallet.activity.MyWalletActivity;
import com.drasavan.guide.business.wallet.activity.MyWalletDetailActivity;
import com.drasavan.guide.business.wallet.activity.MyWalletSubmitActivity;
import com.drasavan.guide.business.wallet.activity.MyWalletSubmitDetailActivity;
import com.drasavan.guide.business.wallet.activity.MyWalletWithdrawActivity;
import com.drasavan.guide.business.wallet.adapter.WalletDetailItemView;
import com.drasavan.guide.data.bean.MyWalletTradeDetail;
import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WithBackend {

  /**
   * Runs before every test, so each screen built afterwards finds the owner of S1001 signed in.
   */
  @Before
  public void signIn() {
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setUserId("P1001");
    user.setProviderId("P1001");
    user.setStudioId("S1001");
    UserLocal.setUser(user);
  }

  /**
   * Reads the current text of a TextView by id. The cast fails if the id belongs to another kind
   * of view.
   */
  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** The withdraw form reached from the wallet's grid, its account loaded. */
  private MyWalletSubmitActivity openWithdrawForm() {
    MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
    RecyclerView grid = wallet.findViewById(R.id.rv_my_wallet);
    // Three cells are awaited before layout, so the first child exists after measuring.
    await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
    grid.measure(0, 0);
    // Only 600 pixels of height are given, enough to lay out the grid's first row.
    grid.layout(0, 0, 1080, 600);
    // The first cell leads to the withdraw form.
    grid.getChildAt(0).performClick();
    Intent next = shadowOf(wallet).getNextStartedActivity();
    MyWalletSubmitActivity form = Robolectric.buildActivity(MyWalletSubmitActivity.class, next).setup().get();
    // The form's account section becomes visible only once its data has loaded.
    await(() -> form.findViewById(R.id.ll_my_wallet_submit).getVisibility() == View.VISIBLE);
    return form;
  }

  @Test
  public void withdrawalLowersTheBalanceAndShowsInTheList() {
    MyWalletSubmitActivity form = openWithdrawForm();
    ((EditText) form.findViewById(R.id.et_mywallet_submit)).setText("100");
    form.findViewById(R.id.tv_mywallet_submit_submit).performClick();
    // peekNextStartedActivity leaves the intent queued, so the following getNextStartedActivity
    // can still take it.
    await(() -> shadowOf(form).peekNextStartedActivity() != null);
    MyWalletSubmitDetailActivity detail = Robolectric.buildActivity(MyWalletSubmitDetailActivity.class,
        shadowOf(form).getNextStartedActivity()).setup().get();
    // The amount shows with the currency sign and no decimals.
    await(() -> text(detail, R.id.tv_my_submit_money).equals("¥100"));

    MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
    // Either grouping form of the new balance is accepted, so the check does not depend on the
    // number format in use.
    await(() -> text(wallet, R.id.tv_my_wallet_cash).contains("1,100") || text(wallet, R.id.tv_my_wallet_cash).contains("1100"));

    MyWalletWithdrawActivity list = Robolectric.buildActivity(MyWalletWithdrawActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.page_list_recyclerveiw);
    // Exactly one withdrawal row exists after this test's withdrawal.
    await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
  }

  /** The form's customer-service menu: the online service, then the phone call, which dials. */
  @Test
  public void theServiceMenusSecondItemDials() {
    MyWalletSubmitActivity form = openWithdrawForm();
    form.findViewById(R.id.tv_mywallet_submit_service).performClick();
    // The service button opens an appcompat AlertDialog holding a list, and its items are read
    // through the list's adapter.
    ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    assertEquals("在线客服", menu.getAdapter().getItem(0).toString());
    // Item 1 is picked with position and id both 1, and a null view is passed.
    menu.performItemClick(null, 1, 1);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling lets the dial intent be started after the confirm button.
    shadowOf(Looper.getMainLooper()).idle();
    Intent dial = shadowOf(form).getNextStartedActivity();
    // ACTION_DIAL only fills in the number in the dialer and needs no call permission.
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel", dial.getData().getScheme());
  }

  /** The wallet's detail: the active cash's ledger, then the frozen orders' tab. */
  @Test
  public void activeAndFrozenListsShowTheirRows() {
    MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
    // The detail link does nothing until the wallet has loaded, so the click is repeated inside
    // the poll until a start is recorded.
    await(() -> {
      wallet.findViewById(R.id.tv_my_wallet_detail).performClick(); // opens once the wallet has loaded
      return shadowOf(wallet).peekNextStartedActivity() != null;
    });
    MyWalletDetailActivity detail = Robolectric.buildActivity(MyWalletDetailActivity.class,
        shadowOf(wallet).getNextStartedActivity()).setup().get();
    // texts skips views that are not shown, so only visible text on the first tab is matched here.
    await(() -> texts(detail.getWindow().getDecorView()).contains("订单收入"));
    assertTrue(texts(detail.getWindow().getDecorView()).contains("O3001"));
    ((RecyclerView) detail.findViewById(R.id.page_list_recyclerveiw)).getChildAt(0).performClick(); // the income's detail
    // The income row's own detail screen shows its amount.
    ActiveMoneyDetailActivity income = Robolectric.buildActivity(ActiveMoneyDetailActivity.class,
        shadowOf(detail).getNextStartedActivity()).setup().get();
    await(() -> "¥800".equals(text(income, R.id.my_bill_info_price)));
    ((ViewPager) detail.findViewById(R.id.vp_my_wallet_detail)).setCurrentItem(1);
    // After the pager switches to the second tab, the frozen order's service time appears.
    await(() -> texts(detail.getWindow().getDecorView()).contains("服务时间：2024-06-01 09:00"));
    // The header figure is read after the switch to the frozen tab.
    assertEquals("¥300", text(detail, R.id.tv_my_wallet_detail_no));
  }

  /** A withdrawal row of the ledger labels its time as an income row does, with the colon. */
  @Test
  public void aWithdrawalRowLabelsItsTime() {
    // A bare Activity is enough as a host, because the row view is built and updated directly
    // without its list.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    WalletDetailItemView row = new WalletDetailItemView(host);
    MyWalletTradeDetail log = new MyWalletTradeDetail();
    log.bizTypeName = "提现扣款";
    log.bizCategory = 3;
    log.changeAmount = -10000;
    log.bizTime = "2024-06-02 10:00:00";
    // update takes the record, its position 0 and this listener, whose extra object is set to 1
    // before the call.
    CCExtListener<MyWalletTradeDetail> balance = new CCExtListener<>();
    balance.setExtObject(1);
    row.update(log, 0, balance);
    // The label and colon come before the time, which appears exactly as stored on the record.
    assertEquals("提现时间：2024-06-02 10:00:00", ((TextView) row.findViewById(R.id.trade_time)).getText().toString());
  }

  /**
   * Collects the text of each shown TextView under v, depth first in child order. A view counts
   * only if it and all its ancestors are visible and attached, as isShown requires.
   */
  private static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
    }
    return out;
  }

  @Test
  public void amountsTheFormRefuses() {
    MyWalletSubmitActivity form = openWithdrawForm();
    EditText amount = form.findViewById(R.id.et_mywallet_submit);
    View submit = form.findViewById(R.id.tv_mywallet_submit_submit);
    // 20 falls under the form's minimum, so a toast refuses it.
    amount.setText("20");
    submit.performClick();
    assertEquals("您输入的金额小于最低提现金额", ShadowToast.getTextOfLatestToast());
    // 5000 exceeds what can be withdrawn, so a different toast refuses it.
    amount.setText("5000");
    submit.performClick();
    assertEquals("您输入的金额大于可提现金额", ShadowToast.getTextOfLatestToast());
    // Neither refusal starts a screen, so the queue is empty.
    assertEquals(null, shadowOf(form).getNextStartedActivity());
  }
}
