/*
 * Each test starts a fresh Backend, signs a user in, drives the real deposit, withdraw, address
 * book and history screens under Robolectric, and checks what they show against the backend's own
 * ledger, withdrawal records and sent codes. Screens load asynchronously, so every check that
 * depends on a server answer waits through Screens.runUntil with a time limit and fails through
 * assertTrue once the limit passes. A MainPresenter built over two dynamic proxies opens the
 * withdraw screen: this class registers on the default EventBus and hands each account posted
 * under GOTO_ASSET_WITHDRAW to the presenter, which starts the screen from the host activity. The
 * helpers have an order: bindPhone before a withdraw screen is opened, and loadAccounts before the
 * deposit or withdraw screens are built.
 */
package com.gx.trade.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.asset.mvp.ui.activity.SearchRechargeActivity;
import com.gx.core.model.Api2Account;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RetrofitFactory;
import com.gx.server.Accounts;
import com.gx.server.Backend;
import com.gx.trade.R;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.gx.trade.app.api.AccountService;
import com.gx.trade.app.api.UserService;
import com.gx.trade.mvp.contract.MainContract;
import com.gx.trade.mvp.presenter.MainPresenter;
import com.gx.trade.mvp.ui.fragment.AssetBillFragment;
import com.gx.trade.mvp.ui.fragment.AssetExchangeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static com.gx.trade.mvp.ui.activity.Ui.contains;
import static com.gx.trade.mvp.ui.activity.Ui.dialogView;
import static com.gx.trade.mvp.ui.activity.Ui.follow;
import static com.gx.trade.mvp.ui.activity.Ui.root;
import static com.gx.trade.mvp.ui.activity.Ui.rowWith;
import static com.gx.trade.mvp.ui.activity.Ui.tap;
import static com.gx.trade.mvp.ui.activity.Ui.tapInDialog;
import static com.gx.trade.mvp.ui.activity.Ui.tapRow;
import static com.gx.trade.mvp.ui.activity.Ui.text;
import static com.gx.trade.mvp.ui.activity.Ui.toast;
import static com.gx.trade.mvp.ui.activity.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deposits, withdrawals, the address book and the funds history (jobs 6, 7 and 8), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FundsTest {
    /**
     * Used verbatim as the withdrawal destination and the address book entry, and compared as is
     * with what the backend records and what the screens show.
     */
    private static final String ADDRESS = "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh";
    private Backend backend;
    /**
     * The backend's own record of the signed-in user; tests change its fields directly, as
     * bindPhone does with the mobile number, and the app sees a change only after it reloads the
     * user info.
     */
    private Backend.User user;
    /**
     * A bare host activity: the view proxy returns it from getActivity, so the screens the
     * presenter starts are recorded on it and follow(main, ...) picks them up.
     */
    private AppCompatActivity main;
    private MainPresenter presenter;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        user = Session.signIn(backend, "user@x.com");
        // The main screen's part: its presenter loads the accounts and opens the withdraw screen for the picked coin.
        main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Answers getActivity and getSupportFragmentManager from the host and returns null for
        // every other method, so the presenter's other view calls do nothing visible.
        MainContract.View view = (MainContract.View) Proxy.newProxyInstance(MainContract.View.class.getClassLoader(),
                new Class[]{MainContract.View.class}, (p, m, a) -> m.getName().equals("getActivity") ? main
                        : m.getName().equals("getSupportFragmentManager") ? main.getSupportFragmentManager() : null);
        // The model proxy returns null for every method it is asked for.
        presenter = new MainPresenter((MainContract.Model) Proxy.newProxyInstance(MainContract.Model.class.getClassLoader(),
                new Class[]{MainContract.Model.class}, (p, m, a) -> null), view);
        // The default bus is process-wide, so the registration is undone in stop; left in place,
        // events posted in later tests would reach this finished instance and its presenter.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /**
     * Tapping a coin row on the withdraw coin picker posts its account under this tag; the
     * withdraw test relies on this path to get its screen opened.
     */
    @Subscriber(tag = "GOTO_ASSET_WITHDRAW")
    void withdraw(Api2Account.AccountsBean account) {
        presenter.onAssetWithdraw(account);
    }

    /** Withdrawals need a second factor: the user binds a phone. */
    private void bindPhone() throws InterruptedException {
        // Only the backend record changes here; getUserInfo fetches it again, and the wait lasts
        // until the app's cached user info reports SMS authentication as active, for at most ten
        // seconds.
        user.mobileNumber = "13800138000";
        LoginManager.getInstance().getUserInfo();
        assertTrue(Screens.runUntil(() -> LoginManager.getInstance().getUserInfoResp().isSmsAuthActive(), 10000));
    }

    private void loadAccounts() throws InterruptedException {
        // AssetManager is a singleton that outlives a test, so the cached accounts are cleared
        // first; otherwise the wait below could pass on accounts left by an earlier test.
        AssetManager.getInstance().setAccountExchange(null);
        presenter.getAccountExchange();
        assertTrue(Screens.runUntil(() -> AssetManager.getInstance().getAccountExchange() != null, 10000));
    }

    private Accounts.Balance btc() {
        // Read from the backend's ledger for the exchange account rather than through the app, so
        // the check does not depend on what the screens cache.
        return backend.accounts.balance(user, "exchange", "BTC");
    }

    private static String str(int id) {
        // Resolves through the application's resources, so expected toast texts match the current
        // locale and format strings can be filled in the way the screen fills them.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void depositShowsEachChainsAddressAsTextAndQrCode() throws Exception {
        loadAccounts();
        CoinRechageOperationActivity deposit = Robolectric.buildActivity(CoinRechageOperationActivity.class,
                new Intent().putExtra(CoinRechageOperationActivity.KEY_BASE_ASSET, "USDT")).setup().get();
        View v = root(deposit);
        // The backend keys deposit addresses by user, coin and a trailing number; for USDT the
        // screen first shows the entry ending in 3, and picking the TRC20 row below switches to
        // the one ending in 4.
        assertTrue(Screens.runUntil(() -> text(v, R.id.addressTV).equals(backend.accounts.depositAddresses.get("user@x.com/USDT/3")), 10000));
        // Once the address text has arrived, the QR image must be set as well.
        assertNotNull(((ImageView) v.findViewById(R.id.erweimaAddress)).getDrawable());
        // "Save" captures rechageLayout, which holds the QR code
        assertNotNull(v.findViewById(R.id.rechageLayout).findViewById(R.id.erweimaAddress));
        // The submit button copies the shown address: the copy-success toast must appear and the
        // clipboard's first item must hold exactly the shown text.
        tap(v, R.id.submitButton);
        assertTrue(toast(str(R.string.copy_success)));
        ClipboardManager clipboard = (ClipboardManager) deposit.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(v, R.id.addressTV), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tapRow(v.findViewById(R.id.recycler_view), "TRC20");
        assertTrue(Screens.runUntil(() -> text(v, R.id.addressTV).equals(backend.accounts.depositAddresses.get("user@x.com/USDT/4")), 10000));

        // Another coin, from the asset tab's picker.
        tap(v, R.id.linearChooseCoin);
        Intent[] next = new Intent[1];
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        SearchRechargeActivity picker = Robolectric.buildActivity(SearchRechargeActivity.class, next[0]).setup().get();
        ((EditText) picker.findViewById(R.id.editText)).setText("btc");
        tapRow(picker.findViewById(R.id.recycler_view), "BTC");
        assertTrue(Screens.runUntil(() -> text(v, R.id.addressTV).equals(backend.accounts.depositAddresses.get("user@x.com/BTC/1")), 10000));
        assertEquals("BTC", text(v, R.id.coinNameTv));
    }

    @Test
    public void withdrawChecksTheAmountAgainstTheLimitsAndFreezesItWithTheCodes() throws Exception {
        // A second factor must be bound before the withdraw screen opens, and the deposit gives
        // the ledger 5 BTC more to check the limits against.
        bindPhone();
        backend.accounts.deposit(user, "BTC", "BTC", "bc1deposit", new BigDecimal("5"));
        loadAccounts();
        // Tapping the BTC row goes through the withdraw subscriber to the presenter, which starts
        // the withdraw screen from the host.
        SearchWithdrawActivity search = Robolectric.buildActivity(SearchWithdrawActivity.class).setup().get();
        tapRow(search.findViewById(R.id.recycler_view), "BTC");
        CoinWithdrawOperationActivity withdraw = follow(main, CoinWithdrawOperationActivity.class);
        View v = root(withdraw);
        // Waiting for the fee of 0.0005 makes sure the coin's limits have arrived before any
        // amount is checked.
        assertTrue(Screens.runUntil(() -> text(v, R.id.feeTv).equals("0.0005"), 10000));
        assertNotNull(((ImageView) v.findViewById(R.id.imScanNew)).getDrawable());

        // The checks come in a fixed order: empty amount, below the 0.001 minimum, above the
        // available balance, then missing address, each shown as a toast.
        tap(v, R.id.submitButton);
        assertTrue(toast(str(R.string.withdraw_amount)));
        type(v, R.id.withdrawCoinQtyEt, "0.0009");
        tap(v, R.id.submitButton);
        assertTrue(toast(String.format(str(R.string.withdraw_min_amount), "0.001")));
        // 5.6 is more than the balance; the expected quantity_invalid text is formatted with
        // 0.001.
        type(v, R.id.withdrawCoinQtyEt, "5.6");
        tap(v, R.id.submitButton);
        assertTrue(toast(String.format(str(R.string.quantity_invalid), "0.001")));
        type(v, R.id.withdrawCoinQtyEt, "3");
        // The received quantity is the amount less the fee: 3 - 0.0005 = 2.9995.
        assertEquals("2.9995", text(v, R.id.realQtyTv));
        tap(v, R.id.submitButton);
        assertTrue(toast(str(R.string.please_input_new_address)));

        // With an address set, submitting opens the code dialog; both an email and an SMS code are
        // asked for, and Session.code reads each from what the backend sent.
        type(v, R.id.withdrawCoinTv, ADDRESS);
        tap(v, R.id.submitButton);
        Dialog codes = ShadowDialog.getLatestDialog();
        View d = codes.getWindow().getDecorView();
        tap(d, R.id.emailSendTv);
        type(d, R.id.emailCodeEt, Session.code(backend, "user@x.com"));
        tap(d, R.id.smsSendTv);
        type(d, R.id.smsCodeEt, Session.code(backend, "13800138000"));
        tap(d, R.id.submitButton1);
        // The backend refuses 3 as above its maximum of 2; the message shows on the screen and the
        // code dialog stays open, so the next submit reuses it and the codes already typed.
        assertTrue(Screens.runUntil(() -> contains(v, "The amount is above the maximum of 2"), 5000));

        type(v, R.id.withdrawCoinQtyEt, "1.5");
        tap(d, R.id.submitButton1);
        assertTrue(Screens.runUntil(withdraw::isFinishing, 5000));
        // The user starts with 0.5 BTC: 0.5 + 5 deposited - 1.5 withdrawn leaves 4 available, and
        // the full 1.5 is frozen rather than paid out while the withdrawal is only submitted.
        assertEquals(0, new BigDecimal("4").compareTo(btc().available));
        assertEquals(0, new BigDecimal("1.5").compareTo(btc().frozen));
        // The backend starts each test with no withdrawals, so the first record is this one; its
        // fee matches the 0.0005 the screen showed.
        Accounts.Record w = backend.accounts.withdrawals.get(0);
        assertEquals("submitted", w.status);
        assertEquals(ADDRESS, w.address);
        assertEquals(0, new BigDecimal("0.0005").compareTo(w.fee));
    }

    @Test
    public void theAddressBookAddsPicksAndDeletesAddressesWithTheSmsCode() throws Exception {
        bindPhone();
        loadAccounts();
        // Here the presenter is called directly with the BTC exchange account instead of going
        // through the picker.
        presenter.onAssetWithdraw(AssetManager.getInstance().getAccountExchange("BTC"));
        CoinWithdrawOperationActivity withdraw = follow(main, CoinWithdrawOperationActivity.class);
        assertTrue(Screens.runUntil(() -> text(root(withdraw), R.id.feeTv).equals("0.0005"), 10000));
        // The address book's intent is polled from the withdraw screen's shadow and later serves
        // as the request intent when the result is handed back.
        tap(root(withdraw), R.id.impPeopleAddress);
        Intent[] next = new Intent[1];
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(withdraw).getNextStartedActivity()) != null, 5000));
        // The controller is kept so the book can be paused and resumed after an address is added.
        ActivityController<AddressActivity> book = Robolectric.buildActivity(AddressActivity.class, next[0]).setup();
        RecyclerView list = book.get().findViewById(R.id.recycler_view);

        tap(root(book.get()), R.id.tvAddPayMethod);
        AddAddressActivity add = follow(book.get(), AddAddressActivity.class);
        type(root(add), R.id.etCode, ADDRESS);
        type(root(add), R.id.etRemarkContent, "Cold wallet");
        // Saving asks for an SMS code in a dialog; tapInDialog and dialogView look the ids up in
        // the shown dialog, whose root view type then searches.
        tap(root(add), R.id.tvSave);
        tapInDialog(add, R.id.mobileSendTv);
        type(dialogView(add, R.id.mobileCodeEt).getRootView(), R.id.mobileCodeEt, Session.code(backend, "13800138000"));
        tapInDialog(add, R.id.ensure);
        assertTrue(Screens.runUntil(add::isFinishing, 5000));

        // The new row is expected only after a pause and resume, when the book loads its list
        // again.
        book.pause().resume();
        assertTrue(Screens.runUntil(() -> rowWith(list, "BTC / Cold wallet") != null, 5000));
        tap(rowWith(list, "BTC / Cold wallet"), R.id.layoutRoot);
        // Tapping the row sets the book's result; Robolectric does not pass it back, so the test
        // hands the result intent to the withdraw screen under the request intent it polled
        // earlier.
        shadowOf(withdraw).receiveResult(next[0], Activity.RESULT_OK, shadowOf(book.get()).getResultIntent());
        assertEquals(ADDRESS, text(root(withdraw), R.id.withdrawCoinTv));
        // The picked entry fills both the address and its remark.
        assertEquals("Cold wallet", text(root(withdraw), R.id.addressHintEt));

        // Deleting needs the SMS code as well, through the same dialog steps as adding.
        tap(rowWith(list, "BTC / Cold wallet"), R.id.btnDelete);
        tapInDialog(book.get(), R.id.mobileSendTv);
        type(dialogView(book.get(), R.id.mobileCodeEt).getRootView(), R.id.mobileCodeEt, Session.code(backend, "13800138000"));
        tapInDialog(book.get(), R.id.ensure);
        assertTrue(toast(str(R.string.delete_success)));
        assertTrue(Screens.runUntil(() -> rowWith(list, "BTC / Cold wallet") == null, 5000));
    }

    @Test
    public void theHistoryListsDepositsWithdrawalsAndTransfersAndCancelsAPendingWithdrawal() throws Exception {
        // Sixteen USDT deposits in all, 15 older ones and the 500 one; the page size check at the
        // end counts on that total.
        for (int i = 0; i < 15; i++) backend.accounts.deposit(user, "USDT", "TRC20", "TXolder", new BigDecimal("1"));
        backend.accounts.deposit(user, "USDT", "TRC20", "TXdeposit", new BigDecimal("500"));
        // The transfer shows in the transfer list as Exchange to contract, with the amount at
        // eight decimals, 100.00000000.
        backend.accounts.transfer(user, "USDT", new BigDecimal("100"), "exchange", "contract");
        // The withdrawal is applied straight over the app's Retrofit services rather than the
        // screens: an email code is requested first so the backend holds one to read back, and
        // blockingFirst waits for each answer.
        RetrofitFactory.getRetrofit(UserService.class).sendEmailCode().blockingFirst();
        Map<String, String> apply = new HashMap<>();
        apply.put("assetCode", "BTC");
        apply.put("chainId", "1");
        apply.put("address", ADDRESS);
        apply.put("amount", "0.1");
        apply.put("emailCode", backend.codes.get("user@x.com"));
        RetrofitFactory.getRetrofit(AccountService.class).withdrawApply(apply).blockingFirst();

        AssetRecoderActivity history = Robolectric.buildActivity(AssetRecoderActivity.class).setup().get();
        RecyclerView deposits = null, withdrawals = null, transfers = null;
        // The history screen holds a fragment per list; fragments without a view yet are skipped,
        // and the two AssetBillFragments are told apart by their type argument, the recharge type
        // being the deposits.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            if (f instanceof AssetExchangeFragment) transfers = list;
            else if (f instanceof AssetBillFragment && f.getArguments().getInt(AssetBillFragment.KEY_TYPE) == AssetBillFragment.TYPE_RECHARGE) deposits = list;
            else if (f instanceof AssetBillFragment) withdrawals = list;
        }
        // Effectively final copies, so the lambdas below can use them.
        RecyclerView d = deposits, w = withdrawals, t = transfers;
        assertTrue(Screens.runUntil(() -> rowWith(d, "500") != null && rowWith(w, "-0.1") != null && rowWith(t, "Exchange to contract") != null, 10000));
        assertTrue(contains(rowWith(d, "500"), "USDT"));
        assertTrue(contains(rowWith(t, "Exchange to contract"), "100.00000000"));
        assertEquals(str(R.string.all), text(root(history), R.id.filterAllRb));
        // The pending 0.1 BTC withdrawal leaves 0.5 - 0.1 = 0.4 available.
        assertEquals(0, new BigDecimal("0.4").compareTo(btc().available));

        // Revoking removes the row, marks the backend record cancelled and gives back the 0.1, so
        // 0.5 is available again.
        tap(rowWith(w, "-0.1"), R.id.revokeTv);
        assertTrue(Screens.runUntil(() -> rowWith(w, "-0.1") == null, 5000));
        assertEquals("cancelled", backend.accounts.withdrawals.get(0).status);
        assertEquals(0, new BigDecimal("0.5").compareTo(btc().available));

        // A tap on the deposit row opens its detail screen, which must show the transaction id and
        // the amount.
        assertTrue(rowWith(d, "500").performClick());
        CoinOperateActivity detail = follow(history, CoinOperateActivity.class);
        assertTrue(Screens.runUntil(() -> contains(root(detail), "TXdeposit"), 5000));
        assertTrue(contains(root(detail), "500"));

        // pulling the list up past its end loads the second page of 15 deposits
        View pull = (View) d.getParent();
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 500, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 500, 0));
        // The 15 rows of the first page plus the one left for the second make 16.
        assertTrue(Screens.runUntil(() -> ((BaseQuickAdapter<?, ?>) d.getAdapter()).getData().size() == 16, 5000));
    }
}
