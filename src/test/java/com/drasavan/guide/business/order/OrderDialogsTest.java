/*
 * Exercises order dialogs and links as the seed ADMIN or DRIVER user, through the helpers of
 * OrderScreens. It covers the reverse inquiry dialog on the workbench, the detail screen's
 * contacts, notes and long instructions, the custom order entrance, and the map navigation choice.
 * It also parcels a way dialog's arguments. Dialog fragments are found with WorkbenchTest.dialog,
 * plain dialogs with ShadowDialog, and started intents are read with started().
 */
package com.drasavan.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.dialog.CustomOrderContentDialog;
import com.drasavan.guide.business.order.dialog.OrderContactDialog;
import com.drasavan.guide.business.order.dialog.ReverseInquiryDialog;
import com.drasavan.guide.business.order.dialog.SOPWaySpreadDialog;
import com.drasavan.guide.common.widget.HbcDialog;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.shell.fragment.WorkBenchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2, 5 and 6: what the order dialogs, the detail's links and the map navigation open. */
@RunWith(AndroidJUnit4.class)
public class OrderDialogsTest extends OrderScreens {

    @Test
    public void reverseInquiryPricesRuleAndQuote() {
        signIn(ADMIN);
        WorkBenchFragment f = WorkBenchFragment.newInstance();
        // The fragment needs a host activity before its view and dialogs exist.
        AppCompatActivity a = host(f);
        await(() -> texts(f.getView()).contains("羽田机场"), () -> texts(f.getView()));
        // The accept button in the airport order's row opens the inquiry dialog.
        row(f.getView().findViewById(R.id.received_order_list), "羽田机场").findViewById(R.id.order_list_item_accept_order).performClick();
        View inquiry = WorkbenchTest.dialog(a, ReverseInquiryDialog.class).getView();
        // The dialog shows the suggested price and lists the two quotes offered around it.
        assertEquals("580元", ((TextView) inquiry.findViewById(R.id.reverse_inquiry_price_tip)).getText().toString());
        assertEquals(List.of("550", "600"), texts(inquiry.findViewById(R.id.reverse_inquiry_price_list)));
        inquiry.findViewById(R.id.accept_order_rule_enterace).performClick();
        // The rule entrance opens the fixed rule page in a web screen, passed as the "url" extra.
        assertEquals("https://pages.guideapp.example/p/q/orderpk", started().getStringExtra("url"));
        // a quote of 550: its row offers no 抢单 again
        ((RecyclerView) inquiry.findViewById(R.id.reverse_inquiry_price_list)).getChildAt(0).performClick();
        inquiry.findViewById(R.id.reverse_inquiry_ok).performClick();
        await(() -> row(f.getView().findViewById(R.id.received_order_list), "羽田机场").findViewById(R.id.order_list_item_accept_order).getVisibility() == View.GONE);
    }

    @Test
    public void detailContactsNotesAndInstructions() {
        signIn(ADMIN);
        OrderDetailActivity a = open(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_NO, "S2003"));
        await(() -> texts(a).contains("张女士"), () -> texts(a));
        // two contacts: a picker of both
        a.findViewById(R.id.order_contact_mobile).performClick();
        // Idles so the dialog is showing before it is looked up.
        idle();
        Dialog contacts = ShadowDialog.getLatestDialog();
        // Each contact line joins the name and the number with two spaces.
        assertTrue(texts(contacts.getWindow().getDecorView()).toString(),
                contacts instanceof OrderContactDialog && texts(contacts.getWindow().getDecorView()).contains("张先生  81-9012345678"));
        // Dismissed so the next steps work on the detail screen alone.
        contacts.dismiss();
        // the notes open their web page
        a.findViewById(R.id.order_info_note_title).performClick();
        assertEquals("https://pages.guideapp.example/p/notes", started().getStringExtra("url"));
        // long special instructions are cut; "expand" shows them whole in a dialog
        TextView special = a.findViewById(R.id.order_special_channel_content);
        ((Spanned) special.getText()).getSpans(0, special.length(), ClickableSpan.class)[0].onClick(special);
        // The first ClickableSpan in the cut text is the expand link; it is invoked directly, as a
        // tap on it would, and shows the whole text in a CustomOrderContentDialog fragment.
        CustomOrderContentDialog content = WorkbenchTest.dialog(a, CustomOrderContentDialog.class);
        assertTrue(texts(content.getView()).toString(), texts(content.getView()).contains("客人带两件大行李和一辆婴儿车，请提前十分钟到达出口，举牌写张女士的名字，并准备儿童座椅一个"));
    }

    @Test
    public void customOrderEntranceOpensItsJourney() {
        signIn(ADMIN);
        // F2009 is the seed order that has a custom journey entrance.
        OrderDetailActivity a = open(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_NO, "F2009"));
        await(() -> texts(a).contains("F2009"), () -> texts(a));
        a.findViewById(R.id.order_custom_enterace).performClick();
        CustomOrderDetailActivity journey = open(CustomOrderDetailActivity.class, started());
        assertTrue(texts(journey).toString(), texts(journey).containsAll(List.of("3天 / 东京", "三天东京亲子游：迪士尼、浅草寺、台场")));
    }

    @Test
    public void navigationOffersTheInstalledMapApps() {
        signIn(DRIVER);
        OrderSopActivity a = open(OrderSopActivity.class, intent(OrderSopActivity.class).putExtra(OrderSopActivity.KEY_ORDER_NO, "S2003"));
        // Waits for the steps screen's first action before tapping navigation.
        await(() -> texts(a).contains("准备出发"), () -> texts(a));
        // no map app known to the code: nothing to offer
        a.findViewById(R.id.order_way_spread_daohang).performClick();
        idle();
        // With no known map app, no HbcDialog choice appears; the latest dialog may still be an
        // older one or null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof HbcDialog);
        // with Google Maps installed it is offered and opened with the route
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Registers the maps package with Robolectric's package manager so the screen finds it
        // installed.
        shadowOf(app.getPackageManager()).installPackage(maps);
        a.findViewById(R.id.order_way_spread_daohang).performClick();
        idle();
        Dialog choose = ShadowDialog.getLatestDialog();
        click(choose.getWindow().getDecorView(), "使用Google地图导航");
        // The navigation intent is aimed at that package.
        assertEquals("com.google.android.apps.maps", started().getPackage());
    }

    @Test
    public void wayDialogOfAnOrderWithFeeAndCancelNotesCanBeSaved() {
        // the dialog's arguments are written to a parcel when its screen is put away
        OrderBean order = new OrderBean();
        order.dlgFeeInfo = new OrderBean.FeeDesc();
        order.cancelInfo = new ArrayList<>(List.of(new OrderBean.CancelInfoBean()));
        // newInstance puts the order, with its fee and cancel notes, into the dialog's arguments.
        Bundle args = SOPWaySpreadDialog.newInstance(order).getArguments();
        Parcel parcel = Parcel.obtain();
        try {
            // writeToParcel throws if any value in the bundle cannot be written, so the test
            // passes when it returns.
            args.writeToParcel(parcel, 0);
        } finally {
            // Recycled in finally, so the parcel goes back to the pool even when writing throws.
            parcel.recycle();
        }
    }

    /**
     * Walks the whole view tree and clicks every TextView whose text equals the given text,
     * without stopping at the first match; contentEquals compares styled text by its characters
     * alone.
     */
    private static void click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) click(((ViewGroup) v).getChildAt(i), text);
        }
    }
}
