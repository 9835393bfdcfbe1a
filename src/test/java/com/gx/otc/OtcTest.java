/*
 * Covers the OTC desk through the screens that "module_otc" serves, with one Backend per test and
 * a user who is signed in and marked as KYC-passed before each test. Helpers host the OTC tab and
 * wait for its three child pages (buy, sell, my orders) and its price. Others fill in and submit
 * an order, find a shown dialog by type, read the next started intent, and bind a bank card
 * directly through OtcService. Tests follow orders to the remittance slip and the orders page, add
 * and switch receiving accounts, upload a QR image, and check refused orders and forms.
 * Robolectric never launches started activities by itself, so each test builds them from the
 * captured intent.
 */
package com.gx.otc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.gx.core.utils.RetrofitFactory;
import com.gx.otc.app.api.OtcService;
import com.gx.otc.app.utils.PaymentManager;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.gx.otc.mvp.ui.activity.AlipayWecatAddActivity;
import com.gx.otc.mvp.ui.activity.BankCardAddActivity;
import com.gx.otc.mvp.ui.activity.OtcContainerActivity;
import com.gx.otc.mvp.ui.activity.ReceiveMoneyAccountActivity;
import com.gx.otc.mvp.ui.activity.RemittanceSlipActivity;
import com.gx.otc.mvp.ui.dialog.CommonHintDialog;
import com.gx.otc.mvp.ui.dialog.PayMethodDialog;
import com.gx.otc.mvp.ui.dialog.QrCodeDialog;
import com.gx.otc.mvp.ui.fragment.OtcFragment;
import com.gx.otc.mvp.ui.widget.ReceiveMoneyView;
import com.gx.server.Backend;
import com.gx.trade.Screens;
import com.gx.trade.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The OTC desk ("module_otc"): USDT buy and sell, my OTC orders, the remittance slip, receiving accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OtcTest {
    private Backend backend;
    /**
     * The backend's record of the signed-in user; tests change it directly and read balances
     * against it.
     */
    private Backend.User user;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        user = Session.signIn(backend, "otc@x.com");
        // Set on the backend's user record directly, not through a screen, so the OTC screens see
        // a verified user.
        user.kycPassed = true;
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews with the id count, so hidden rows or buttons add nothing; children
        // are walked depth-first in layout order.
        if (view.getId() == id && view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    private static <T extends DialogFragment> T dialog(FragmentManager manager, Class<T> type) throws Exception {
        // A one-slot array lets the polling lambda hand out its result, since captured locals must
        // be effectively final.
        Object[] found = new Object[1];
        Screens.runUntil(() -> {
            // A fragment counts only once its view exists; if several match, the last one in the
            // manager's list wins.
            for (Fragment f : manager.getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        }, 5000);
        // runUntil's own result is ignored here; a dialog still missing after 5 seconds fails with
        // its class name.
        if (found[0] == null) throw new AssertionError("no " + type.getSimpleName());
        return type.cast(found[0]);
    }

    private static Intent started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Each poll consumes the next started intent, so the returned one is no longer seen by a
        // later getNextStartedActivity.
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    /** A bank card bound as the user's receiving account, as the bank card form saves it. */
    private static void bindBankCard() {
        // Reads and writes through the app's own Retrofit service with blockingFirst, so the card
        // is saved on the backend before the test goes on.
        PaymentBean payments = RetrofitFactory.getRetrofit(OtcService.class).getMyPayments().blockingFirst().getData();
        payments.setBankaccount(new PaymentBean.BankaccountBean("otc@x.com", "6222000055556666", "BOC", "Xicheng", true));
        // The whole fetched bean, with only its bank account replaced, is saved back, and the
        // backend must answer with result code ok.
        assertEquals("ok", RetrofitFactory.getRetrofit(OtcService.class).savePaymentsBank(payments).blockingFirst().getResultCode());
    }

    /** The OTC tab as "module_otc" hands it out, hosted and told to load (what 11111) as its parent does. */
    private static OtcFragment otcTab(FragmentActivity host) throws Exception {
        Fragment fragment = (Fragment) CC.obtainBuilder("module_otc").setActionName("ACTION_OTC_FRAGMENT").build().call().getDataItem("ACTION_OTC_FRAGMENT");
        assertTrue(fragment instanceof OtcFragment);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The message with what 11111 starts the tab's load; the orders test sends it again to
        // reload.
        Message load = Message.obtain();
        load.what = 11111;
        ((OtcFragment) fragment).setData(load);
        // The three child pages exist only after that load has run.
        assertTrue(Screens.runUntil(() -> fragment.getChildFragmentManager().getFragments().size() == 3, 5000));
        loaded(fragment);
        return (OtcFragment) fragment;
    }

    /** Waits until the buy page shows the price and the tab's own loads have all landed. */
    private static void loaded(Fragment otc) throws Exception {
        // The buy page's price field showing 7.15 is the sign the tab has loaded.
        assertTrue(Screens.runUntil(() -> "7.15".equals(((TextView) page(otc, 0).findViewById(R.id.et_direct_money)).getText().toString()), 10000));
        Screens.settle();
    }

    /** Page 0 buy, 1 sell, 2 my orders. */
    private static View page(Fragment otc, int index) {
        // Relies on the child manager holding the pages in the order buy, sell, orders.
        return otc.getChildFragmentManager().getFragments().get(index).getView();
    }

    private static void order(Fragment otc, int side, String quantity) throws Exception {
        View page = page(otc, side);
        ((EditText) page.findViewById(R.id.et_direct_count)).setText(quantity);
        // Waits up to 5 seconds until submit is enabled for the typed quantity and PaymentManager
        // holds a payment, then clicks.
        assertTrue(Screens.runUntil(() -> page.findViewById(R.id.submitButton).isEnabled() && PaymentManager.getInstance().getPayment() != null, 5000));
        page.findViewById(R.id.submitButton).performClick();
    }

    @Test
    public void openMainBuysUsdtAndMarksTheRemittanceSlipPaid() throws Exception {
        bindBankCard();
        // ACTION_OPEN_MAIN succeeds by starting OtcContainerActivity from the application context,
        // and that intent is built into the host.
        assertTrue(CC.obtainBuilder("module_otc").setActionName("ACTION_OPEN_MAIN").build().call().isSuccess());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtcContainerActivity.class.getName(), main.getComponent().getClassName());
        OtcContainerActivity host = Robolectric.buildActivity(OtcContainerActivity.class, main).setup().get();
        // The container's first fragment is the OTC tab, and its three pages appear without the
        // 11111 message that otcTab sends.
        assertTrue(Screens.runUntil(() -> !host.getSupportFragmentManager().getFragments().isEmpty()
                && host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size() == 3, 5000));
        Fragment otc = host.getSupportFragmentManager().getFragments().get(0);
        loaded(otc);
        order(otc, 0, "100");
        Intent next = started(host);
        assertEquals(RemittanceSlipActivity.class.getName(), next.getComponent().getClassName());
        RemittanceSlipActivity slip = Robolectric.buildActivity(RemittanceSlipActivity.class, next).setup().get();
        // The amount is quantity times price: 100 × 7.15 = 715.00, shown with two decimals.
        assertTrue(Screens.runUntil(() -> "715.00".equals(((TextView) slip.findViewById(R.id.tv_pay_money)).getText().toString()), 10000));
        // The payment hint is polled separately until it starts with the prefix given here.
        assertTrue(Screens.runUntil(() -> ((TextView) slip.findViewById(R.id.tv_pay_money_text_hint)).getText().toString().startsWith("请在 29:"), 5000));
        // paid by Alipay: the payee's QR code shows in its dialog, as the backend serves it (a 120 x 60 PNG)
        slip.findViewById(R.id.item_pay_method).performClick();
        // Choosing Alipay as the pay method brings up a CommonHintDialog, which is dismissed
        // before the QR code item is opened.
        dialog(slip.getSupportFragmentManager(), PayMethodDialog.class).getView().findViewById(R.id.layout_alipay).performClick();
        dialog(slip.getSupportFragmentManager(), CommonHintDialog.class).dismiss();
        slip.findViewById(R.id.item_pay_qrcode).performClick();
        ImageView qr = dialog(slip.getSupportFragmentManager(), QrCodeDialog.class).getView().findViewById(R.id.iv_qrcode);
        assertTrue(Screens.runUntil(() -> qr.getDrawable() != null && qr.getDrawable().getIntrinsicWidth() == 2 * qr.getDrawable().getIntrinsicHeight(), 5000));
        // Confirming payment opens a hint dialog whose ensure button finishes the slip.
        slip.findViewById(R.id.btn_ensure_order).performClick();
        CommonHintDialog done = dialog(slip.getSupportFragmentManager(), CommonHintDialog.class);
        done.getView().findViewById(R.id.btn_ensure).performClick();
        assertTrue(slip.isFinishing());
        View orders = page(otc, 2);
        // The orders page of the tab, still hosted in the container, must then list exactly one
        // order with the status text given here.
        assertTrue(Screens.runUntil(() -> texts(orders, R.id.tv_status).equals(Arrays.asList("• 已支付待确认")), 10000));
    }

    @Test
    public void myOrdersCancelAnUnpaidBuyButNotASell() throws Exception {
        bindBankCard();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OtcFragment otc = otcTab(host);
        order(otc, 1, "50");
        // The sell page shows its confirmation dialog through its own child fragment manager, so
        // the lookup goes one level deeper.
        CommonHintDialog placed = dialog(otc.getChildFragmentManager().getFragments().get(1).getChildFragmentManager(), CommonHintDialog.class);
        placed.getView().findViewById(R.id.btn_ensure).performClick();
        // The sold 50 USDT is frozen in the user's legal balance; compareTo matches the value
        // whatever its scale, such as 50.00.
        assertEquals(0, new BigDecimal("50").compareTo(backend.accounts.balance(user, "legal", "USDT").frozen));
        // The buy of 20 starts a remittance slip whose intent is consumed but never built, so that
        // buy stays unpaid.
        order(otc, 0, "20");
        started(host);
        View orders = page(otc, 2);
        Message reload = Message.obtain();
        reload.what = 11111;
        // Sends the same 11111 message again so the orders page fetches both orders.
        otc.setData(reload);
        assertTrue(Screens.runUntil(() -> texts(orders, R.id.tv_status).equals(Arrays.asList("• 待用户支付", "• 待商家支付")), 10000));
        // Only one row shows a cancel button: the unpaid buy can be cancelled, the sell cannot.
        assertEquals(1, texts(orders, R.id.btn_cancel_order).size());
        // findViewById returns the first match in the tree, and the next assertion checks that it
        // is the shown one.
        View cancel = orders.findViewById(R.id.btn_cancel_order);
        assertTrue(cancel.isShown());
        cancel.performClick();
        // Only the first status changes, to the cancelled text; the second order keeps its status.
        assertTrue(Screens.runUntil(() -> texts(orders, R.id.tv_status).equals(Arrays.asList("已取消", "• 待商家支付")), 10000));
    }

    @Test
    public void receivingAccountsAddABankCardThenEnableAlipay() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OtcFragment otc = otcTab(host);
        // The tab's right header text opens the receiving accounts screen.
        otc.getView().findViewById(R.id.head_right_text).performClick();
        Intent next = started(host);
        assertEquals(ReceiveMoneyAccountActivity.class.getName(), next.getComponent().getClassName());
        ReceiveMoneyAccountActivity accounts = Robolectric.buildActivity(ReceiveMoneyAccountActivity.class, next).setup().get();
        ReceiveMoneyView bank = accounts.findViewById(R.id.unionpay);
        // Without a card the bank switch is not clickable; the wait also covers the screen's first
        // payments load.
        assertTrue(Screens.runUntil(() -> !bank.getSwitchButton().isClickable(), 10000));
        accounts.findViewById(R.id.alipay).performClick();
        // With no card bound, touching the Alipay entry first asks for a bank card; confirming
        // starts BankCardAddActivity for a result.
        CommonHintDialog bankFirst = dialog(accounts.getSupportFragmentManager(), CommonHintDialog.class);
        bankFirst.getView().findViewById(R.id.btn_ensure).performClick();
        Intent add = shadowOf(accounts).getNextStartedActivityForResult().intent;
        assertEquals(BankCardAddActivity.class.getName(), add.getComponent().getClassName());
        BankCardAddActivity form = Robolectric.buildActivity(BankCardAddActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_bank)).setText("BOC");
        ((EditText) form.findViewById(R.id.et_bank_branch)).setText("Xicheng");
        ((EditText) form.findViewById(R.id.et_bank_account)).setText("6222000055556666");
        form.findViewById(R.id.submitButton).performClick();
        assertTrue(Screens.runUntil(form::isFinishing, 10000));
        // Robolectric does not pass results between activities, so the OK result is delivered to
        // the accounts screen by hand with the same intent.
        shadowOf(accounts).receiveResult(add, Activity.RESULT_OK, null);
        // After the result, the bank entry shows its status and its switch is on.
        assertTrue(Screens.runUntil(() -> bank.getStatus().getVisibility() == View.VISIBLE && bank.getSwitchButton().isChecked(), 10000));

        PaymentBean payments = RetrofitFactory.getRetrofit(OtcService.class).getMyPayments().blockingFirst().getData();
        // The account is saved through the API and the screen is rebuilt from the same intent, so
        // it loads the new payments.
        payments.setAlipay(new PaymentBean.AlipayBean("otc@x.com", "otc@pay.example", "qr-otc-alipay", false, "alipay"));
        RetrofitFactory.getRetrofit(OtcService.class).savePaymentsAlipayWechat(payments).blockingFirst();
        ReceiveMoneyAccountActivity again = Robolectric.buildActivity(ReceiveMoneyAccountActivity.class, next).setup().get();
        CompoundButton alipay = ((ReceiveMoneyView) again.findViewById(R.id.alipay)).getSwitchButton();
        CompoundButton wechat = ((ReceiveMoneyView) again.findViewById(R.id.wechatpay)).getSwitchButton();
        // With no WeChat account its switch stays unclickable, while the saved Alipay account is
        // clickable but unchecked.
        assertTrue(Screens.runUntil(() -> !wechat.isClickable() && alipay.isClickable() && !alipay.isChecked(), 10000));
        alipay.performClick();
        // The click must enable the account on the backend, which is polled through getMyPayments.
        assertTrue(Screens.runUntil(() -> RetrofitFactory.getRetrofit(OtcService.class).getMyPayments().blockingFirst().getData().getAlipay().isEnabled(), 10000));
    }

    @Test
    public void alipayAccountIsAddedWithItsQrCodeUploaded() throws Exception {
        bindBankCard();
        ReceiveMoneyAccountActivity accounts = Robolectric.buildActivity(ReceiveMoneyAccountActivity.class).setup().get();
        ReceiveMoneyView bank = accounts.findViewById(R.id.unionpay);
        // The card is bound here, so unlike the previous test, touching Alipay goes straight to
        // the add form without a hint dialog.
        assertTrue(Screens.runUntil(() -> !bank.getSwitchButton().isClickable(), 10000));
        accounts.findViewById(R.id.alipay).performClick();
        Intent add = shadowOf(accounts).getNextStartedActivityForResult().intent;
        AlipayWecatAddActivity form = Robolectric.buildActivity(AlipayWecatAddActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_account)).setText("otc@pay.example");
        // Tapping the image starts a picker for a result; the test waits for that request and then
        // answers it itself.
        form.findViewById(R.id.iv_remittance_slip).performClick();
        assertTrue(Screens.runUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null, 3000));
        // A 40 by 40 PNG written to the form's cache directory is returned as the picked image's
        // file Uri.
        File qr = new File(form.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(qr)));
        // Submit is polled for up to 10 seconds until it is enabled once the picked image has been
        // handled.
        assertTrue(Screens.runUntil(() -> form.findViewById(R.id.submitButton).isEnabled(), 10000));
        form.findViewById(R.id.submitButton).performClick();
        assertTrue(Screens.runUntil(form::isFinishing, 10000));
        PaymentBean.AlipayBean alipay = RetrofitFactory.getRetrofit(OtcService.class).getMyPayments().blockingFirst().getData().getAlipay();
        assertEquals("otc@pay.example", alipay.getAccountNo());
        // The saved account's qrcodeImage is the key under which the backend stored the uploaded
        // file, and the stored bytes must not be empty.
        assertTrue(backend.files.get(alipay.getQrcodeImage()).length > 0);
    }

    @Test
    public void ordersOutsideTheDeskLimitsAndAlipayWithoutQrCodeAreRefused() throws Exception {
        bindBankCard();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OtcFragment otc = otcTab(host);
        // A quantity of 5 is below the lower limit of 10 named in the toast, so the order is
        // refused and no slip is started.
        order(otc, 0, "5");
        assertTrue(Screens.runUntil(() -> "The quantity must be between 10 and 50000".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        PaymentBean payments = RetrofitFactory.getRetrofit(OtcService.class).getMyPayments().blockingFirst().getData();
        // The form is opened directly with the payments bean and source type extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlipayWecatAddActivity.class)
                .putExtra("KEY_PAYMENT_BEAN", payments).putExtra("KEY_SOURCE_TYPE", "alipay");
        AlipayWecatAddActivity form = Robolectric.buildActivity(AlipayWecatAddActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_account)).setText("otc@pay.example");
        form.findViewById(R.id.submitButton).performClick();
        // With an account but no QR code, submitting only shows a toast and the form stays open.
        assertTrue(Screens.runUntil(() -> "请上传收款二维码".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(!form.isFinishing());
    }
}
