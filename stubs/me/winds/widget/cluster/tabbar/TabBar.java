package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for me.winds.widget (not served): a tap on a selectable item runs the listener. */
public class TabBar extends LinearLayout {

    private int current = -1;
    private OnTabSelectedListener listener;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBar addItem(NormalTabItem item, boolean selectable) {
        int index = getChildCount();
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        item.setOnClickListener(v -> {
            if (!selectable || listener == null || listener.beforeTabSelected(index, current)) return;
            if (index == current) listener.onTabReSelected(index);
            else {
                if (current >= 0) listener.onTabUnSelected(current);
                listener.onTabSelected(index, current);
            }
        });
        return this;
    }

    public void setCurrentItem(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        boolean beforeTabSelected(int index, int oldIndex);

        void onTabSelected(int index, int oldIndex);

        void onTabUnSelected(int index);

        void onTabReSelected(int index);
    }
}
