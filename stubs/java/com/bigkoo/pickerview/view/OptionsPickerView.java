// Stand-in for an unserved library (package com.bigkoo.pickerview), written from the app's calls only.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * One- or two-level picker shown as list dialogs. Items are labelled with their toString().
 * With two levels, the first dialog picks options1 and a second dialog picks options2 among
 * the items of that index; the listener then gets (options1, options2, 0, null). A first-level
 * item whose second-level list is missing or empty ends the pick without calling the listener.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<? extends T> options1 = Collections.emptyList();
    private List<? extends List<? extends T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<? extends T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2) {
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2;
    }

    public void show() {
        showList(options1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options2 == null) {
                    select(which, 0);
                } else {
                    showSecond(which);
                }
            }
        });
    }

    /** Same as {@link #show()}. */
    public void show(boolean withDialog) {
        show();
    }

    private void showSecond(final int first) {
        if (first >= options2.size() || options2.get(first) == null || options2.get(first).isEmpty()) {
            return;
        }
        showList(options2.get(first), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                select(first, which);
            }
        });
    }

    private void select(int first, int second) {
        if (listener != null) {
            listener.onOptionsSelect(first, second, 0, null);
        }
    }

    private void showList(List<?> items, DialogInterface.OnClickListener onClick) {
        if (items.isEmpty()) {
            return;
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context).setItems(labels, onClick).show();
    }
}
