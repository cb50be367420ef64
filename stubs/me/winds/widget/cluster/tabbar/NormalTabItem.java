package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.winds.widget.autolayout.AppThemeColor;

/** Stand-in for me.winds.widget (not served): icon over title, selected in the theme colour. */
public class NormalTabItem extends LinearLayout {

    private final ImageView icon;
    private final TextView title;

    public NormalTabItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(icon = new ImageView(context));
        addView(title = new TextView(context));
        title.setGravity(Gravity.CENTER);
    }

    public NormalTabItem init(int iconRes, String text) {
        icon.setImageResource(iconRes);
        title.setText(text);
        setSelected(false);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        title.setTextColor(selected ? AppThemeColor.getColor() : Color.GRAY);
    }
}
