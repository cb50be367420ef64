package me.winds.widget.usage;

import android.content.Context;
import android.view.View;

/** Stand-in for me.winds.widget (not served): the title bar. */
public class TitleView extends View {

    public TitleView(Context context) {
        super(context);
    }
}
