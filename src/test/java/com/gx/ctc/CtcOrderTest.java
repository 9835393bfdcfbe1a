/*
 * Exercises both sides of one C2C order under Robolectric: payment, cancellation, release and
 * appeal. A buyer places the order through the service, and the order list and remittance slip
 * then drive each outcome. Each test starts a fresh backend and creates the order as the buyer,
 * switching to the seeded merchant when the seller's side is needed. Slips are built directly from
 * the order id, and each outcome is checked by building a new order list and waiting for its
 * single status label.
 */
package com.gx.ctc;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.mmkv.SharedPref;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RetrofitFactory;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.ui.activity.CTcOrderActivity;
import com.gx.ctc.mvp.ui.activity.RemittanceSlipActivity;
import com.gx.ctc.mvp.ui.dialog.CtcOrderAppealDialog;
import com.gx.ctc.mvp.ui.dialog.CtcOrderTypeDialog;
import com.gx.ctc.mvp.ui.dialog.VerifyAssetDialog;
import com.gx.server.Backend;
import com.gx.trade.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;

import static com.gx.ctc.CtcMarketTest.dialog;
import static com.gx.ctc.CtcMarketTest.inRow;
import static com.gx.ctc.CtcMarketTest.row;
import static com.gx.ctc.CtcMarketTest.texts;
import static com.gx.ctc.CtcMarketTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My C2C orders and an order's remittance slip: pay, cancel, appeal, release, with the 30-minute countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CtcOrderTest {
    /**
     * The seeded merchant whose sell ad A1 the buyer orders from.
     */
    private static final String MERCHANT = "merchant-a@c2c.example";
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Buys 100 USDT at 7.20 CNY from merchant A's sell ad ("A1"), as the order dialog sends it; gives the order id. */
    private static String buyFromMerchantA() {
        // The amount is the fiat sum: 720 CNY at 7.20 CNY per USDT is 100 USDT.
        HashMap<String, Object> body = new HashMap<>();
        body.put("adId", "A1");
        body.put("price", "7.20");
        body.put("amount", "720");
        // blockingFirst waits for the first response, so the order exists before any screen opens.
        return RetrofitFactory.getRetrofit(CtcService.class).createOrder(GlobalUtils.generateJson(body), "amount").blockingFirst().getData().getOrderId();
    }

    /** Signs the seeded merchant in, as the login screen leaves a user. */
    private void signInMerchant() throws Exception {
        // Replacing the stored token switches the session from the buyer to the merchant for
        // screens built afterwards.
        SharedPref.putString("token", backend.issueToken(backend.users.get(MERCHANT)));
        LoginManager.getInstance().getUserInfo();
        // Also waits for the email to match, because isLogin alone would already be true while the
        // buyer is signed in.
        assertTrue(Screens.runUntil(() -> LoginManager.getInstance().isLogin()
                && "merchant-a@c2c.example".equals(LoginManager.getInstance().getUserInfoResp().getEmail()), 10000));
    }

    private static RemittanceSlipActivity slip(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemittanceSlipActivity.class)
                .putExtra(RemittanceSlipActivity.KEY_ORDER_RECORDER, orderId);
        RemittanceSlipActivity slip = Robolectric.buildActivity(RemittanceSlipActivity.class, intent).setup().get();
        // The order number appearing shows that the slip has loaded its order.
        assertTrue(Screens.runUntil(() -> orderId.equals(text(slip, R.id.tv_order_no)), 10000));
        return slip;
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the button and answers the confirmation dialog it opens with its ensure or cancel button. */
    private static void confirm(FragmentActivity activity, int button, int answer) throws Exception {
        activity.findViewById(button).performClick();
        CtcOrderTypeDialog dialog = dialog(activity.getSupportFragmentManager(), CtcOrderTypeDialog.class);
        CheckBox check = dialog.getView().findViewById(R.id.checkbox);
        // The checkbox is ticked only when the dialog shows it, so the same helper serves dialogs
        // with and without one.
        if (check.getVisibility() == View.VISIBLE) check.setChecked(true);
        dialog.getView().findViewById(answer).performClick();
    }

    private static void statusShown(String status) throws Exception {
        // Builds a new list on each call, so the status comes from a fresh load.
        CTcOrderActivity list = Robolectric.buildActivity(CTcOrderActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // On timeout, assertEquals repeats the comparison so the failure shows the expected and
        // actual labels instead of a bare false.
        if (!Screens.runUntil(() -> texts(root, R.id.stateTv).equals(Arrays.asList(status)), 10000)) {
            assertEquals(Arrays.asList(status), texts(root, R.id.stateTv));
        }
    }

    @Test
    public void myOrdersOpenTheSlipWherePaymentAndReleaseComplete() throws Exception {
        Backend.User buyer = trader(backend, "buyer@x.com");
        String orderId = buyFromMerchantA();
        CTcOrderActivity list = Robolectric.buildActivity(CTcOrderActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // A new order is awaiting payment, and it is the buyer's only order.
        assertTrue(Screens.runUntil(() -> texts(root, R.id.stateTv).equals(Arrays.asList(string(R.string.please_pay))), 10000));
        assertEquals(Arrays.asList("7.20"), texts(root, R.id.tvPrice));
        row(inRow(root, R.id.tvPrice, "7.20")).performClick();
        // Tapping the row starts the slip with the order id as its extra.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(orderId, next.getStringExtra(RemittanceSlipActivity.KEY_ORDER_RECORDER));

        RemittanceSlipActivity slip = slip(orderId);
        // The buyer's slip shows the seller's receiving account.
        assertEquals("6222020200112233445", text(slip, R.id.tv_account));
        // Shortly after creation, the 30-minute countdown shows 29 minutes and some seconds.
        assertTrue(Screens.runUntil(() -> text(slip, R.id.tv_pay_money_time).startsWith("29:"), 5000));
        // Confirming payment moves the order to pending release.
        confirm(slip, R.id.btn_ensure_order, R.id.btn_ensure);
        assertTrue(Screens.runUntil(slip::isFinishing, 10000));
        statusShown(string(R.string.pending_release));

        signInMerchant();
        RemittanceSlipActivity sellerSlip = slip(orderId);
        // On the seller's slip the same button reads as release.
        assertEquals(string(R.string.ctc_release), text(sellerSlip, R.id.btn_ensure_order));
        confirm(sellerSlip, R.id.btn_ensure_order, R.id.btn_ensure);
        // Release also asks for the asset password, after the confirmation dialog.
        VerifyAssetDialog verify = dialog(sellerSlip.getSupportFragmentManager(), VerifyAssetDialog.class);
        ((EditText) verify.getView().findViewById(R.id.assetPasswordEt)).setText("123456");
        assertTrue(Screens.runUntil(() -> verify.getView().findViewById(R.id.btn_ensure).isEnabled(), 5000));
        verify.getView().findViewById(R.id.btn_ensure).performClick();
        assertTrue(Screens.runUntil(sellerSlip::isFinishing, 10000));
        // The buyer's available legal USDT must equal 2100 once the order is released, compared
        // with compareTo so that scale is ignored.
        assertEquals(0, new BigDecimal("2100").compareTo(backend.accounts.balance(buyer, "legal", "USDT").available));
        statusShown(string(R.string.completed));
    }

    @Test
    public void buyerCancelsAnUnpaidOrder() throws Exception {
        trader(backend, "buyer@x.com");
        String orderId = buyFromMerchantA();
        RemittanceSlipActivity slip = slip(orderId);
        // An unpaid order offers cancel on the buyer's slip.
        assertEquals(string(R.string.otc_order_cancel), text(slip, R.id.btn_cancel_order));
        // Answered with the dialog's btn_cancel, after which the order must show as canceled.
        confirm(slip, R.id.btn_cancel_order, R.id.btn_cancel);
        assertTrue(Screens.runUntil(slip::isFinishing, 10000));
        statusShown(string(R.string.canceled));
    }

    @Test
    public void sellerMayAppealAPaidOrderOnlyAfterTheDeadline() throws Exception {
        trader(backend, "buyer@x.com");
        String orderId = buyFromMerchantA();
        RemittanceSlipActivity buyerSlip = slip(orderId);
        confirm(buyerSlip, R.id.btn_ensure_order, R.id.btn_ensure);
        assertTrue(Screens.runUntil(buyerSlip::isFinishing, 10000));

        signInMerchant();
        RemittanceSlipActivity slip = slip(orderId);
        // On a paid order, the seller's second button reads as appeal and is disabled before the
        // deadline.
        assertEquals(string(R.string.ctc_appeal), text(slip, R.id.btn_cancel_order));
        assertFalse(slip.findViewById(R.id.btn_cancel_order).isEnabled());

        // Ages the order by 31 × 60000 = 1860000 ms, one minute past the 30-minute window, so a
        // freshly built slip enables appeal.
        backend.ctc.age(orderId, 31 * 60_000L);
        RemittanceSlipActivity late = slip(orderId);
        assertTrue(late.findViewById(R.id.btn_cancel_order).isEnabled());
        late.findViewById(R.id.btn_cancel_order).performClick();
        CtcOrderAppealDialog appeal = dialog(late.getSupportFragmentManager(), CtcOrderAppealDialog.class);
        ((EditText) appeal.getView().findViewById(R.id.et_direct_count)).setText("No payment received");
        appeal.getView().findViewById(R.id.btn_ensure).performClick();
        assertTrue(Screens.runUntil(late::isFinishing, 10000));
        // An appealed order shows the appeal status in the list.
        statusShown(string(R.string.appeal));
    }
}
