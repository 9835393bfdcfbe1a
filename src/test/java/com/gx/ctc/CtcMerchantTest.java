/*
 * Drives the C2C merchant screens end to end under Robolectric, against a backend started fresh
 * for each test. The tests add a bank-card payment method and switch it off, reject an incomplete
 * payment form, and take a sell ad through publishing, shelving, editing, relisting and deleting.
 * They also route a user who is not a merchant from the ad menu to the application web page. Each
 * screen is opened through a component call or the intent the previous screen started, then built
 * with Robolectric. Every wait goes through Screens.runUntil with a millisecond limit, and the
 * assertion around it fails the test if the condition never holds.
 */
package com.gx.ctc;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.billy.cc.core.component.CC;
import com.bralevo.mmkv.SharedPref;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RetrofitFactory;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.ui.activity.AdApplyActivity;
import com.gx.ctc.mvp.ui.activity.AdManageActivity;
import com.gx.ctc.mvp.ui.activity.AdProcessActivity;
import com.gx.ctc.mvp.ui.activity.CTCPaymentActivity;
import com.gx.ctc.mvp.ui.activity.EditAdActivity;
import com.gx.ctc.mvp.ui.activity.PaymentAddActivity;
import com.gx.ctc.mvp.ui.dialog.AdChooseCoinDialog;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodAddDialog;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodAddedDialog;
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
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.gx.ctc.CtcMarketTest.bindBank;
import static com.gx.ctc.CtcMarketTest.ctcTab;
import static com.gx.ctc.CtcMarketTest.dialog;
import static com.gx.ctc.CtcMarketTest.inRow;
import static com.gx.ctc.CtcMarketTest.loadLegalAccount;
import static com.gx.ctc.CtcMarketTest.row;
import static com.gx.ctc.CtcMarketTest.texts;
import static com.gx.ctc.CtcMarketTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Receiving payment methods, a merchant's ad management, and the merchant application. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CtcMerchantTest {
    /**
     * Set in start and stopped in stop, so each test works on its own backend state.
     */
    private Backend backend;
    /**
     * Parameter maps of every web-page navigation posted during a test; the application test
     * expects exactly one.
     */
    private final List<Map<?, ?>> webPages = new ArrayList<>();

    /**
     * Receives only events posted with this tag, and only while the instance is registered.
     */
    @Subscriber(tag = "GOTO_WEBVIEW")
    void web(Map<?, ?> params) {
        webPages.add(params);
    }

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // The default bus is shared by the whole process, so this registration is paired with
        // unregister in stop; otherwise a finished test's instance would keep collecting pages.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    private static Intent started(Activity from) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable; it keeps the
        // intent that the poll took.
        Intent[] next = new Intent[1];
        // Each call to getNextStartedActivity removes the intent it returns, so the value must be
        // captured inside the condition rather than fetched again afterwards.
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
        return next[0];
    }

    /** Answers the asset password dialog shown over the activity. */
    private static void assetPassword(FragmentActivity activity, String password) throws Exception {
        VerifyAssetDialog verify = dialog(activity.getSupportFragmentManager(), VerifyAssetDialog.class);
        ((EditText) verify.getView().findViewById(R.id.assetPasswordEt)).setText(password);
        // The ensure button is tapped only once it is enabled, which happens some time after the
        // password text is set.
        assertTrue(Screens.runUntil(() -> verify.getView().findViewById(R.id.btn_ensure).isEnabled(), 5000));
        verify.getView().findViewById(R.id.btn_ensure).performClick();
    }

    /** The payment form for a new bank card, as the payment list opens it. */
    private static PaymentAddActivity bankCardForm(CTCPaymentActivity list) throws Exception {
        list.findViewById(R.id.tvAddPayMethod).performClick();
        CTCPayMethodAddDialog methods = dialog(list.getSupportFragmentManager(), CTCPayMethodAddDialog.class);
        // The dialog's list may fill in after it opens, so the row is looked up only once "Bank
        // card" is among its labels.
        assertTrue(Screens.runUntil(() -> texts(methods.getView(), R.id.tvPay).contains("Bank card"), 5000));
        // Clicks the whole row that holds the label, not the label view itself.
        row(inRow(methods.getView(), R.id.tvPay, "Bank card")).performClick();
        Intent next = started(list);
        assertEquals(PaymentAddActivity.class.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its fields exist before
        // the test fills them.
        return Robolectric.buildActivity(PaymentAddActivity.class, next).setup().get();
    }

    private static CTCPaymentActivity paymentList() throws Exception {
        // The intent is read at once without polling, so the component call is expected to have
        // started the payment list by the time it returns.
        assertTrue(CC.obtainBuilder("module_ctc").setActionName("ACTION_CTC_PAY").build().call().isSuccess());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CTCPaymentActivity.class.getName(), next.getComponent().getClassName());
        // Each call builds a new activity, so the list is loaded again instead of reusing an
        // earlier screen.
        return Robolectric.buildActivity(CTCPaymentActivity.class, next).setup().get();
    }

    @Test
    public void paymentMethodsListAddAndSwitchOff() throws Exception {
        trader(backend, "payee@x.com");
        CTCPaymentActivity list = paymentList();
        PaymentAddActivity form = bankCardForm(list);
        ((EditText) form.findViewById(R.id.et_bank)).setText("BOC");
        ((EditText) form.findViewById(R.id.et_bank_branch)).setText("Xicheng");
        ((EditText) form.findViewById(R.id.et_account)).setText("6222000011112222");
        form.findViewById(R.id.submitButton).performClick();
        // Submitting opens the asset password dialog, and answering it sends the new method.
        assetPassword(form, "654321");
        // The form finishing is the only success signal checked here, with up to 10000 ms allowed.
        assertTrue(Screens.runUntil(form::isFinishing, 10000));

        CTCPaymentActivity again = paymentList();
        View root = again.getWindow().getDecorView();
        // A fresh list must show exactly one method, the bank card just added.
        assertTrue(Screens.runUntil(() -> texts(root, R.id.tvPay).equals(Arrays.asList("Bank card")), 10000));
        CompoundButton enabled = (CompoundButton) inRow(root, R.id.switchPhone, "Bank card");
        // A newly added method starts switched on.
        assertTrue(enabled.isChecked());
        enabled.performClick();
        // Reads the bound methods straight from the service, polling until the first one reports
        // disabled, so the toggle is checked at the backend and not only in the widget.
        assertTrue(Screens.runUntil(() -> !RetrofitFactory.getRetrofit(CtcService.class).getBindPayment().blockingFirst().getData().getRows().get(0).isEnabled(), 5000));

        // A third list, built from scratch, must show the switch off, so the state was stored and
        // reloaded rather than kept in the view.
        View after = paymentList().getWindow().getDecorView();
        assertTrue(Screens.runUntil(() -> texts(after, R.id.tvPay).equals(Arrays.asList("Bank card")), 10000));
        assertFalse(((CompoundButton) inRow(after, R.id.switchPhone, "Bank card")).isChecked());
    }

    @Test
    public void paymentFormAsksForAnEmptyRequiredField() throws Exception {
        trader(backend, "payee@x.com");
        PaymentAddActivity form = bankCardForm(paymentList());
        ((EditText) form.findViewById(R.id.et_bank)).setText("BOC");
        ((EditText) form.findViewById(R.id.et_bank_branch)).setText("Xicheng");
        // The account number is left empty while bank and branch are filled.
        form.findViewById(R.id.submitButton).performClick();
        String accountHint = ((EditText) form.findViewById(R.id.et_account)).getHint().toString();
        // The expected toast is the empty field's own hint, so the check follows whatever hint the
        // layout gives that field.
        assertTrue(Screens.runUntil(() -> accountHint.equals(ShadowToast.getTextOfLatestToast()), 3000));
        // No fragment means the asset password dialog never opened, so nothing was submitted.
        assertTrue(form.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** The ad list page of one side ("buy" 0, "sell" 1) in the ad management screen. */
    private static View page(AdManageActivity manage, int side) {
        // Relies on the fragment list order matching the tabs.
        return manage.getSupportFragmentManager().getFragments().get(side).getView();
    }

    /**
     * The confirmation dialog for a row action is hosted by the page fragment's child manager, not
     * by the activity's.
     */
    private static void answer(Fragment page, int button) throws Exception {
        CtcOrderTypeDialog confirm = dialog(page.getChildFragmentManager(), CtcOrderTypeDialog.class);
        confirm.getView().findViewById(button).performClick();
    }

    private static void pick(FragmentActivity activity, String item) throws Exception {
        AdChooseCoinDialog choose = dialog(activity.getSupportFragmentManager(), AdChooseCoinDialog.class);
        // Waits until the item is listed before clicking its row.
        assertTrue(Screens.runUntil(() -> texts(choose.getView(), R.id.tvCoin).contains(item), 5000));
        row(inRow(choose.getView(), R.id.tvCoin, item)).performClick();
        // Waits up to 2000 ms for the dialog to close; the result is not asserted.
        Screens.runUntil(() -> choose.getView() == null, 2000);
    }

    @Test
    public void merchantListsPublishesEditsShelvesAndDeletesAds() throws Exception {
        // Signs in the seeded merchant by storing a backend-issued token and loading the user
        // info, then waits for the login state.
        SharedPref.putString("token", backend.issueToken(backend.users.get("merchant-a@c2c.example")));
        LoginManager.getInstance().getUserInfo();
        assertTrue(Screens.runUntil(() -> LoginManager.getInstance().isLogin(), 10000));
        ctcTab();
        loadLegalAccount();
        assertTrue(CC.obtainBuilder("module_ctc").setActionName("ACTION_CTC_AD").build().call().isSuccess());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AdManageActivity> controller = Robolectric.buildActivity(AdManageActivity.class, next).setup();
        AdManageActivity manage = controller.get();
        // The seeded ads: the buy page shows one at 7.05 CNY and the sell page one at 7.2 CNY.
        assertTrue(Screens.runUntil(() -> texts(page(manage, 0), R.id.tvAmount).equals(Arrays.asList("7.05 CNY"))
                && texts(page(manage, 1), R.id.tvAmount).equals(Arrays.asList("7.2 CNY")), 10000));

        manage.findViewById(R.id.tvAdPublish).performClick();
        // The publish screen is started for a result, so the manage screen reloads only when that
        // result is handed over below.
        Intent publish = shadowOf(manage).getNextStartedActivityForResult().intent;
        EditAdActivity edit = Robolectric.buildActivity(EditAdActivity.class, publish).setup().get();
        edit.findViewById(R.id.layoutCoin).performClick();
        // Coin and fiat are chosen from the same dialog type, each opened from its own layout row.
        pick(edit, "BTC");
        edit.findViewById(R.id.layoutFiat).performClick();
        pick(edit, "Chinese yuan");
        ((RadioButton) edit.findViewById(R.id.rbSell)).setChecked(true);
        ((EditText) edit.findViewById(R.id.etDirectCount)).setText("0.5");
        ((EditText) edit.findViewById(R.id.etPriceCoin)).setText("310000");
        ((EditText) edit.findViewById(R.id.etMinCount)).setText("1000");
        ((EditText) edit.findViewById(R.id.etMaxCount)).setText("50000");
        // The bank-card row is selected and the dialog's tvAddPayMethod button tapped before the
        // ad is submitted.
        edit.findViewById(R.id.layoutPayment).performClick();
        CTCPayMethodAddedDialog pays = dialog(edit.getSupportFragmentManager(), CTCPayMethodAddedDialog.class);
        row(inRow(pays.getView(), R.id.tvPay, "Bank card")).performClick();
        pays.getView().findViewById(R.id.tvAddPayMethod).performClick();
        edit.findViewById(R.id.btnEnsure).performClick();
        assertTrue(Screens.runUntil(edit::isFinishing, 10000));
        Backend.User merchant = backend.users.get("merchant-a@c2c.example");
        // A sell ad of 0.5 BTC freezes exactly 0.5 in the merchant's legal BTC balance; compareTo
        // ignores scale, where BigDecimal equals would not.
        assertEquals(0, new BigDecimal("0.5").compareTo(backend.accounts.balance(merchant, "legal", "BTC").frozen));
        // Robolectric does not deliver the result by itself; handing it over makes the page
        // reload.
        shadowOf(manage).receiveResult(publish, Activity.RESULT_OK, null);
        View sell = page(manage, 1);
        // The new 310000 CNY ad is listed first, ahead of the seeded 7.2 CNY ad.
        assertTrue(Screens.runUntil(() -> texts(sell, R.id.tvAmount).equals(Arrays.asList("310000 CNY", "7.2 CNY")), 10000));

        Fragment sellPage = manage.getSupportFragmentManager().getFragments().get(1);
        // Row actions are found by the new ad's price, so the seeded ad is never touched.
        inRow(sell, R.id.btn_withdraw, "310000").performClick();
        answer(sellPage, R.id.btn_ensure);
        // The state label is compared with the app's own string resource, so the check does not
        // depend on the wording.
        String off = RuntimeEnvironment.getApplication().getString(R.string.ad_off);
        assertTrue(Screens.runUntil(() -> texts(sell, R.id.stateTv).get(0).equals(off), 10000));

        // Editing starts from the shelved ad, and only the price changes, from 310000 to 305000.
        inRow(sell, R.id.btn_edit, "310000").performClick();
        Intent change = shadowOf(manage).getNextStartedActivityForResult().intent;
        EditAdActivity editing = Robolectric.buildActivity(EditAdActivity.class, change).setup().get();
        ((EditText) editing.findViewById(R.id.etPriceCoin)).setText("305000");
        editing.findViewById(R.id.btnEnsure).performClick();
        assertTrue(Screens.runUntil(editing::isFinishing, 10000));
        // Delivered again so the page reloads; later lookups use the new price, 305000.
        shadowOf(manage).receiveResult(change, Activity.RESULT_OK, null);
        assertTrue(Screens.runUntil(() -> texts(sell, R.id.tvAmount).get(0).equals("305000 CNY"), 10000));

        // Relisting opens no confirmation dialog, unlike shelving and deleting.
        inRow(sell, R.id.btn_up, "305000").performClick();
        String on = RuntimeEnvironment.getApplication().getString(R.string.ad_normal);
        assertTrue(Screens.runUntil(() -> texts(sell, R.id.stateTv).get(0).equals(on), 10000));
        inRow(sell, R.id.btn_withdraw, "305000").performClick();
        answer(sellPage, R.id.btn_ensure);
        assertTrue(Screens.runUntil(() -> texts(sell, R.id.stateTv).get(0).equals(off), 10000));
        // Deletes the ad after shelving it a second time.
        inRow(sell, R.id.btn_cancel, "305000").performClick();
        answer(sellPage, R.id.btn_ensure);
        assertTrue(Screens.runUntil(() -> texts(sell, R.id.tvAmount).equals(Arrays.asList("7.2 CNY")), 10000));
        // Once the ad is deleted, the frozen 0.5 BTC is back to zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(backend.accounts.balance(merchant, "legal", "BTC").frozen));
    }

    @Test
    public void adMenuLeadsAUserWhoIsNoMerchantToTheApplication() throws Exception {
        trader(backend, "applicant@x.com");
        bindBank("6222000033334444");
        FragmentActivity host = ctcTab();
        // Waits until the payment methods are loaded before opening the menu.
        assertTrue(Screens.runUntil(() -> C2cManager.getInstance().getPayments() != null, 10000));
        host.findViewById(R.id.imMore).performClick();
        // The menu is the latest popup window the application shadow recorded after the more
        // button was tapped.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tvAd).performClick();
        Intent next = started(host);
        assertEquals(AdProcessActivity.class.getName(), next.getComponent().getClassName());
        AdProcessActivity process = Robolectric.buildActivity(AdProcessActivity.class, next).setup().get();
        // Each next screen is built from the intent the previous activity started, after its class
        // name is checked.
        process.findViewById(R.id.btn_ensure).performClick();
        next = started(process);
        assertEquals(AdApplyActivity.class.getName(), next.getComponent().getClassName());
        AdApplyActivity apply = Robolectric.buildActivity(AdApplyActivity.class, next).setup().get();
        apply.findViewById(R.id.btn_ensure).performClick();
        // The final ensure posts one navigation event, caught by web, instead of starting an
        // activity.
        assertEquals(1, webPages.size());
        assertTrue(String.valueOf(webPages.get(0).get("KEY_URL")).startsWith("http://127.0.0.1:18080/rebate/adApply.html?"));
        // The URL must point at the apply page on the local test server and end with the
        // applicant's account as the name parameter.
        assertTrue(String.valueOf(webPages.get(0).get("KEY_URL")).endsWith("name=applicant@x.com"));
    }
}
