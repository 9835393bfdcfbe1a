/*
 * Builds a sectioned, letter-indexed list of asset codes for the recharge picker, with a grid
 * header of fixed hot codes at position 0. setNewData flattens the accounts into letter headers
 * and code rows and records the adapter position where each letter starts. The view methods read
 * that flat list shifted by one to make room for the header. Taps on code rows and on hot grid
 * cells both reach the same OnClickListener with an asset code.
 */
package com.gx.asset.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.asset.R;
import com.gx.asset.app.utils.PinyinUtils;
import com.gx.core.model.Api2Account;
import com.gx.core.utils.Kits;
import com.gx.core.utils.log.LogManage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ContentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type values for the flat list; position 0 reports type 0, which matches neither and selects
     * the hot grid holder.
     */
    private final static int ITEM_TYPE_CHARACTER = 5;
    private final static int ITEM_TYPE_CONTENT = 6;
    private final static int VIEW_TYPE_COUNT = 2;
    private List<Contact> dataSet = new ArrayList<>();
    /**
     * Maps a section name to its adapter position, which already includes the header offset; "热"
     * is kept at 0, the hot header.
     */
    private HashMap<String, Integer> letterIndex = new HashMap<>();
    private OnClickListener onClickListener;
    /**
     * Fixed codes for the header grid, shown whatever accounts are given.
     */
    private List<String> mHotDatSet = new ArrayList<>();

    public ContentRecyclerAdapter(List<Api2Account.AccountsBean> accounts) {
        mHotDatSet.add("BTC");
        mHotDatSet.add("ETH");
        mHotDatSet.add("USDT");
        mHotDatSet.add("WING");
        mHotDatSet.add("SUN");
        mHotDatSet.add("OIN");
        mHotDatSet.add("SASHIMI");
        mHotDatSet.add("MINI");
        // With a null or empty list, setNewData is skipped, so only the hot header shows and no
        // letter, not even "热", has an index.
        if (Kits.Empty.check(accounts))
            return;
        setNewData(accounts);
    }

    /**
     * A letter header is added only the first time its letter appears, so the input must be sorted
     * for each letter to form one block. Sorted codes "1INCH","BTC","ETH" give #, 1INCH, B, BTC,
     * E, ETH, with # at 1, B at 3 and E at 5.
     */
    public void setNewData(List<Api2Account.AccountsBean> accounts) {
        letterIndex.clear();
        dataSet.clear();
        letterIndex.put("热", 0);
        ArrayList<String> characterList = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            String substring = PinyinUtils.getFirstLetter(accounts.get(i).getAssetCode()).toUpperCase(Locale.ENGLISH);
            if (!characterList.contains(substring)) {
                // For a one-character string hashCode equals its char value, so this tests A to Z;
                // any other first letter goes under the single "#" header.
                if (substring.hashCode() >= "A".hashCode() && substring.hashCode() <= ("Z").hashCode()) {
                    characterList.add(substring);
                    dataSet.add(new Contact(substring, ITEM_TYPE_CHARACTER));
                } else if (!characterList.contains("#")) {
                    characterList.add("#");
                    dataSet.add(new Contact("#", ITEM_TYPE_CHARACTER));
                }
            }

            dataSet.add(new Contact(accounts.get(i).getAssetCode(), ITEM_TYPE_CONTENT));
        }

        for (int i = 0; i < dataSet.size() ; i++) {
            Contact contact = dataSet.get(i);
            if (contact.getmType() == ITEM_TYPE_CHARACTER) {
                // i + 1 skips the hot header, which holds adapter position 0.
                letterIndex.put(contact.getmName(), i + 1);
            }
        }
        LogManage.d(dataSet.toString());

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // Every type other than the two constants, which here means position 0, gets the hot grid
        // layout.
        if (viewType == ITEM_TYPE_CHARACTER)
            return new CharacterHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_character, parent, false));
        else if (viewType == ITEM_TYPE_CONTENT)
            return new ContentHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_coin, parent, false));
        else return new HotContentHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Data rows sit one position later than their index in dataSet because of the header. The
        // click handler reads the row's displayed text, and it is set again on each bind so a
        // recycled row reports its current code.
        if(holder instanceof CharacterHolder){
            ((CharacterHolder)holder).mCharater.setText(dataSet.get(position - 1).getmName());
        }else if(holder instanceof ContentHolder){

            ((ContentHolder)holder).hotName.setText(dataSet.get(position -1).getmName());
            ((ContentHolder)holder).itemView.setOnClickListener(view -> {
                if(onClickListener!=null){
                    onClickListener.onClick(((ContentHolder)holder).hotName.getText().toString());
                }
            });
        }else if(holder instanceof HotContentHolder){
            ((HotContentHolder)holder).setDateSet(mHotDatSet,onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the hot header.
        return dataSet.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position<1?position:dataSet.get(position-1).getmType();
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener=listener;
    }

    public static class CharacterHolder extends RecyclerView.ViewHolder {
        public TextView mCharater;

        public CharacterHolder(View itemView) {
            super(itemView);
            mCharater = itemView.findViewById(R.id.character);
        }
    }

    public static class ContentHolder extends RecyclerView.ViewHolder {
        public TextView hotName;
        public ContentHolder(View itemView) {
            super(itemView);
            hotName = itemView.findViewById(R.id.hot_name);
        }
    }

    /**
     * One entry of the flat list: either a letter header or an asset code, told apart by mType.
     */
    public static class Contact implements Serializable {
        private String mName;
        private int mType;

        public Contact(String mName, int mType) {
            this.mName = mName;
            this.mType = mType;
        }

        @Override
        public String toString() {
            return "Contact{" +
                    "mName='" + mName + '\'' +
                    ", mType=" + mType +
                    '}';
        }

        public String getmName() {
            return mName;
        }

        public int getmType() {
            return mType;
        }
    }

    /**
     * Returns -1 for a letter with no section, which the side bar ignores.
     */
    public int getPositionForSection(String s) {
        Integer index = letterIndex.get(s);
        return index == null ? -1 : index;
    }

    public interface OnClickListener{
        void onClick(String name);
    }
}
