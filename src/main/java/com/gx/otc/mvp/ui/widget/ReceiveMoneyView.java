/*
 * Compound view for one receiving-account row. Its constructor reads an account_type attribute
 * from XML, inflates a shared layout into itself and sets the tag, tag color, account name and
 * remark visibility for that type. Only the switch and the status text are exposed, so callers set
 * state and status after construction.
 */
package com.gx.otc.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.otc.R;
import com.gx.view.SwitchButton;

public class ReceiveMoneyView extends FrameLayout {

    private SwitchButton switchButton;
    private TextView tvRemark;
    private TextView tvStatus;

    public ReceiveMoneyView(@NonNull Context context) {
        // All constructors end in the three-argument one, so rows built in code or inflated from
        // XML are styled the same way.
        this(context, null);
    }

    public ReceiveMoneyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveMoneyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReceiveMoneyView);
        // Values 1 and 2 pick the two named branches; 0, a missing attribute or any other value
        // falls to the default branch.
        int accountType = typedArray.getInt(R.styleable.ReceiveMoneyView_account_type, 0);
        // Recycled at once since only this one value is needed.
        typedArray.recycle();
        // With this as root the layout is attached and the root is returned, so view is this
        // FrameLayout and the lookups search its children.
        View view = View.inflate(context, R.layout.layout_receive_money, this);
        switchButton = view.findViewById(R.id.switch_button);
        tvRemark = view.findViewById(R.id.tv_remark);
        TextView tvAccountName = view.findViewById(R.id.tv_account_name);
        tvStatus = view.findViewById(R.id.tv_status);
        RadiusTextView tvTag = view.findViewById(R.id.tv_tag);
        // Only type 2 shows the remark line.
        switch (accountType) {
            case 1:
                tvTag.setText("微");
                tvTag.getDelegate().setBackgroundColor(Color.parseColor("#FF54C083"));
                tvAccountName.setText("微信");
                tvRemark.setVisibility(GONE);
                break;
            case 2:
                tvTag.setText("银");
                tvTag.getDelegate().setBackgroundColor(Color.parseColor("#FFFFAA4F"));
                tvAccountName.setText("银行卡");
                tvRemark.setVisibility(VISIBLE);
                break;
            default:
                tvTag.setText("支");
                tvTag.getDelegate().setBackgroundColor(Color.parseColor("#FF3D7DF7"));
                tvAccountName.setText("支付宝");
                tvRemark.setVisibility(GONE);
                break;
        }
    }

    /**
     * No listener is set here; callers attach their own.
     */
    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public TextView getStatus() {
        return tvStatus;
    }

}
