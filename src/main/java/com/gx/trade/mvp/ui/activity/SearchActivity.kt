/*
 * A search screen for picking a trading pair from the ticker list held by ClientProxy. Typing
 * filters the pairs by base asset, and pairs picked before are shown when no match is listed. Each
 * entry is the text "base/quote&" plus isPointsSymbol. Picking one moves it to the end of a JSON
 * array saved in SharedPref under NAME, then exit reports "base_quote" with result code 1. Cancel
 * and the back key report -1 instead.
 */
package com.gx.trade.mvp.ui.activity

import android.text.Editable
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.ui.adapter.SimpleFilter
import com.gx.core.ui.widget.font.NumberEditText
import com.gx.core.ui.widget.font.PinFangTextView
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.InputMethodManagerUtil
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.adapter.BaseListSuperAdapter
import com.gx.core.utils.adapter.viewholder.BaseListViewHolder
import com.gx.core.utils.websocket.trade.ClientProxy
import com.gx.trade.R
import com.gx.trade.mvp.ui.adapter.FilterAdapter
import com.gx.trade.mvp.ui.adapter.SearchHolder
import com.bralevo.mmkv.SharedPref

class SearchActivity : BaseFragmentActivity() {

    private lateinit var adapter: FilterAdapter<String>
    private lateinit var historyAdapter: BaseListSuperAdapter<String>

    override fun getResLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun requestHeadLayout(): Boolean {
        return false
    }

    override fun initView(v: View) {
        super.initView(v)
        findViewById<PinFangTextView>(R.id.cancelTv).setOnClickListener {
            exit("")
        }

        val tickerBeans = ClientProxy.getInstance().tickerBeans
        // The part before "&" is the pair and the part after is the points flag; exit drops the
        // flag, but history entries keep it.
        val newList: List<String> = tickerBeans.map { it -> "${it.baseAsset}/${it.quoteAsset}&${it.isPointsSymbol}" }.toList()
        //第一部分指币种，第二部分指是不是积分币种
        val simpleFilter = SimpleFilter(newList)
        simpleFilter.setOnFilter(object : SimpleFilter.OnFilter<String> {
            override fun onCompare(data: String, constraint: CharSequence): Boolean {
                // Only the base asset is matched, ignoring case, so typing the quote asset finds
                // nothing; an empty constraint matches every entry.
                val first = data.split("/")[0]
                return first.contains(constraint, true) || constraint.isEmpty()
            }
        })

        simpleFilter.setOnResultListener(object : SimpleFilter.OnResultListener<String> {
            override fun onDataRefresh(data: List<String>) {
                adapter.list = data
                // History replaces the results only when nothing matched and history exists;
                // otherwise the result list stays visible even when it is empty.
                if (data.isEmpty() && !historyAdapter.isEmpty) {
                    findViewById<LinearLayout>(R.id.historyWrap).visibility = View.VISIBLE
                    findViewById<ListView>(R.id.listView).visibility = View.INVISIBLE
                } else {
                    findViewById<ListView>(R.id.listView).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.historyWrap).visibility = View.INVISIBLE
                }
            }

            override fun onDataInvalidated() {
                // If there is no history, visibility is left as it was.
                adapter.clear()
                //此时如果查询结果为空，要显示历史查询界面

                if (!historyAdapter.isEmpty) {
                    findViewById<LinearLayout>(R.id.historyWrap).visibility = View.VISIBLE
                    findViewById<ListView>(R.id.listView).visibility = View.INVISIBLE
                }
            }

        })

        // The filter listeners above read adapter and historyAdapter, which are assigned here and
        // below; the text watcher that starts filtering is registered only after both.
        adapter = object : FilterAdapter<String>(ArrayList<String>(), simpleFilter, *arrayOf(BaseListSuperAdapter.Entry(R.layout.item_search_listview, null))) {
            override fun getViewHolders(type: Int): BaseListViewHolder<String> {
                return SearchHolder()
            }
        }

        findViewById<ListView>(R.id.listView).adapter = adapter
        findViewById<ListView>(R.id.listView).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = adapter.getItem(position) as String

            // Saved before exit so the pick shows at the top of history the next time the screen
            // opens.
            addNewHistorySymbol(item)

            InputMethodManagerUtil.closeInputDialog(activity())
            exit(item)
        }

        //历史搜索
        historyAdapter = object : BaseListSuperAdapter<String>(queryAllHistorySymbol(), *arrayOf(BaseListSuperAdapter.Entry(R.layout.item_search_listview, null))) {
            override fun getViewHolders(type: Int): BaseListViewHolder<String> {
                return SearchHolder()
            }

        }

        // History is read from SharedPref once, while the view is built, so picks saved during
        // this visit are not added to this list.
        findViewById<ListView>(R.id.historyListView).adapter = historyAdapter
        findViewById<ListView>(R.id.historyListView).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = historyAdapter.getItem(position) as String
            InputMethodManagerUtil.closeInputDialog(activity())
            addNewHistorySymbol(item)
            exit(item)
        }


        findViewById<NumberEditText>(R.id.editText).addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                // Every edit re-filters the whole current text, not just the changed part.
                simpleFilter.filter(s.toString())
            }
        })

        findViewById<ImageView>(R.id.deleteAllHistorySearchIv).setOnClickListener {
            historyAdapter.clear()
            findViewById<ListView>(R.id.historyListView).visibility=View.INVISIBLE
            findViewById<ListView>(R.id.listView).visibility=View.VISIBLE
            // Storing an empty array makes queryAllHistorySymbol return an empty list next time.
            SharedPref.putString(NAME, "[]")
        }
    }

    private fun addNewHistorySymbol(symbol: String) {

        val oriHistorySymbol = SharedPref.getString(NAME, "[]")
        val array = JSON.parseArray(oriHistorySymbol)
        // toMutableSet keeps insertion order, and removing then adding moves a repeated symbol to
        // the end. For example, ["A","B"] plus "A" becomes ["B","A"], with no duplicates.
        val set = array.toMutableSet()
        if (set.contains(symbol)) {
            set.remove(symbol)
        }
        set.add(symbol)
        SharedPref.putString(NAME, JSON.toJSONString(set))
    }

    private fun queryAllHistorySymbol(): MutableList<String> {

        val jsonObject = JSONObject.parseArray(SharedPref.getString(NAME, "[]"))
        val list = jsonObject.toJavaList<String>(String::class.java)
        // Stored order is oldest first, so reversing lists the newest pick first: ["B","A"] is
        // shown as A, then B.
        list.reverse()
        return list
    }

    /**
     * An empty item means no choice and gives result -1. Otherwise the flag after "&" is cut off
     * and the slash becomes an underscore, so "ETH/BTC&" plus a flag gives "ETH_BTC" with code 1.
     */
    private fun exit(item: String) {
        var i = item
        if (i == "") {
            ActivityCompatUtil.setResult(activity(), -1)
        } else {
            if (i.contains("&")) {
                i = i.split("&")[0]
            }
            val split = i.split("/")
            val text = split[0] + "_" + split[1]
            ActivityCompatUtil.setResult(activity(), 1, text)

        }
    }

    override fun requestHandlerKeyCodeBack(): Boolean {
        exit("")
        // Returning true marks the back key as handled here after the -1 result is set.
        return true
    }

    companion object {
        /**
         * The SharedPref key for the history, stored as a JSON string array.
         */
        const val NAME = "HISTORY_SYMBOL"

    }
}
