// Stand-in for FlycoTabLayout (com.flyco.tablayout): tabs built from CustomTabEntity items (title, and the
// selected/unselected icon above it when the entity gives one).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends TabStrip {
    private List<CustomTabEntity> entities = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // An empty list just leaves an empty row here, whereas FlycoTabLayout throws
        // IllegalStateException for a null or empty list.
        entities = new ArrayList<>(tabEntities);
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity entity : entities) titles.add(entity.getTabTitle());
        buildTabs(titles);
    }

    @Override
    protected void styleTab(TextView tab, int index, boolean selected) {
        if (index >= entities.size()) return;
        CustomTabEntity entity = entities.get(index);
        int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }
}
