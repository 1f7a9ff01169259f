// Stand-in for com.mikepenz:materialdrawer (model.DividerDrawerItem): a thin line between groups of
// entries.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class DividerDrawerItem extends AbstractDrawerItem<DividerDrawerItem> {

    @Override
    public View generateView(Context ctx) {
        View line = new View(ctx);
        line.setBackgroundColor(Color.argb(31, 0, 0, 0));
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, Math.round(ctx.getResources().getDisplayMetrics().density))));
        return line;
    }
}
