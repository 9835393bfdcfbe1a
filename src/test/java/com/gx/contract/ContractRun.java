package com.gx.contract;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.contract.app.api.ContractService;
import com.gx.core.model.PriceBean;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.core.utils.websocket.index.ClientProxyIndex;
import com.gx.core.utils.websocket.usdt.ClientProxyUsdt;
import com.gx.core.app.api.AssetService;
import com.gx.core.utils.RetrofitFactory;
import com.gx.trade.Screens;
import com.gx.trade.mvp.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: reaches the contract screens as the program does (start data, the main screen's streams and accounts). */
final class ContractRun {
    private ContractRun() {
    }

    /** The splash loads the contract start data into ContractConfigManager (whose market is USDT at a program start). */
    static void startApp() throws InterruptedException {
        ContractConfigManager.getInstance().setContractTypeAction("GOTO_CONTRACT_USDT");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Screens.runUntil(() -> ContractConfigManager.getInstance().checkTradeInitialInfo(), 10000));
    }

    /** What MainActivity does for the contract screens: opens the index and USDT streams and keeps the index prices. */
    static void openStreams() throws InterruptedException {
        EventBus.getDefault().register(PRICES);
        ClientProxyIndex.getInstance().initIndex();
        ClientProxyUsdt.getInstance().init();
        ClientProxyIndex.getInstance().sendEvent("MainActivity", "price_all");
        assertTrue(Screens.runUntil(() -> !ContractConfigManager.getInstance().getPrices().isEmpty(), 15000));
    }

    /** MainActivity.doExit: the streams close. */
    static void closeStreams() {
        EventBus.getDefault().unregister(PRICES);
        ClientProxyIndex.getInstance().closeConnect();
        ClientProxyUsdt.getInstance().closeConnect();
    }

    private static final Prices PRICES = new Prices();

    public static class Prices {
        @Subscriber(tag = "KLINE_CONTRACT_PRICES")
        public void onPrices(ArrayList<PriceBean> prices) {
            ContractConfigManager.getInstance().setPrices(prices);
        }
    }

    /** MainPresenter.getAccountContract: the contract account the order forms read their balance from. */
    static void loadContractAccount() {
        AssetManager.getInstance().setAccountContract(RetrofitFactory.getRetrofit(AssetService.class)
                .getAccountInfo("contract", null, LanguageUtil.getCurrency(), false).blockingFirst().getData());
    }

    /** The contract account opened (as after the risk disclosure). */
    static void openContractAccount() {
        RetrofitFactory.getRetrofit(ContractService.class).openContract().blockingFirst();
    }

    static ContractService service() {
        return RetrofitFactory.getRetrofit(ContractService.class);
    }

    /** A USDT contract order placed as the order form places it (market when price is null); its entrust id. */
    static String order(String symbol, String side, String quantity, String price) {
        java.util.HashMap<String, Object> body = new java.util.HashMap<>();
        String[] pair = symbol.split("_");
        body.put("assureAsset", "USDT");
        body.put("baseAsset", pair[0]);
        body.put("quoteAsset", pair[1]);
        body.put("buySide", side);
        body.put("contractType", "2");
        body.put("buyQuantity", quantity);
        body.put("multiple", "10");
        body.put("symbol", symbol);
        if (price != null) body.put("restrictPrice", price);
        okhttp3.RequestBody json = com.gx.core.utils.GlobalUtils.generateJson(body);
        com.gx.core.model.base.BaseResponse<?> answer = (price == null ? service().open(json) : service().limitPriceEntrust(json)).blockingFirst();
        assertTrue(answer.getResultMessage(), "ok".equals(answer.getResultCode()));
        return String.valueOf(((java.util.Map<?, ?>) answer.getData()).get("orderId"));
    }

    /** The user's open USDT positions on a symbol. */
    static List<com.gx.contract.mvp.model.bean.ContractPositionListBean> positions(String symbol) {
        return service().getValidOrdersByUserId(1, 15, "1", 2, symbol).blockingFirst().getData().getList();
    }

    /** Hosts a fragment the way a tab page is hosted. */
    static <F extends Fragment> F host(F fragment) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Screens.runUntil(() -> false, 400);
        return fragment;
    }

    /** Text views (shown or not) under root whose text equals text. */
    static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    static boolean shows(Activity activity, String text) {
        for (TextView t : texts(activity.getWindow().getDecorView(), text)) if (t.isShown()) return true;
        return false;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** Taps row position of a list (childId 0: the row itself), laying the list out first. */
    static void clickRow(RecyclerView list, int position, int childId) {
        View row = row(list, position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** Row position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " is shown", holder != null);
        return holder.itemView;
    }

    /** The latest dialog fragment shown by a fragment manager. */
    @SuppressWarnings("unchecked")
    static <D extends android.support.v4.app.DialogFragment> D dialog(android.support.v4.app.FragmentManager fm, Class<D> type) {
        D found = null;
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) found = (D) f;
        return found;
    }

    /** The number of bars the chart holds. */
    static int bars(com.github.jalvitra.klinechart.KLineChartView chart) {
        try {
            java.lang.reflect.Field field = chart.getClass().getDeclaredField("adapter");
            field.setAccessible(true);
            return ((com.github.jalvitra.klinechart.KLineChartAdapter) field.get(chart)).getCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper for a while (delayed steps, throttled clicks). */
    static void idle(long millis) throws InterruptedException {
        Screens.runUntil(() -> false, millis);
    }
}
