// Stand-in for an unserved library (package com.noober.menu), written from the app's calls only.
package com.noober.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup menu of text items shown at a point of the screen. Tapping an item dismisses the menu
 * and reports the item; tapping outside dismisses it.
 */
public class FloatMenu {

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private final Activity activity;
    private final View anchorView;
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private String[] titles = new String[0];
    private OnItemClickListener listener;

    public FloatMenu(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    /** Sets the items, each {@code itemWidthPx} pixels wide. */
    public void items(int itemWidthPx, String... titles) {
        this.itemWidth = itemWidthPx > 0 ? itemWidthPx : ViewGroup.LayoutParams.WRAP_CONTENT;
        this.titles = titles == null ? new String[0] : titles.clone();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the menu with its top-left corner at {@code point}, in screen pixels. */
    public void show(Point point) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(titles[i]);
            item.setTextColor(Color.BLACK);
            item.setBackgroundColor(Color.WHITE);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (listener != null) {
                        listener.onClick(v, position);
                    }
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(itemWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.showAtLocation(anchorView, Gravity.TOP | Gravity.START, point.x, point.y);
    }
}
