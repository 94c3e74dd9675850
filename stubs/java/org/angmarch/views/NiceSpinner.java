// Stand-in for nice-spinner (com.github.arcadefire:nice-spinner), which no registry serves: NiceSpinner.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that shows the selected item of its list. A click opens the list in a drop-down;
 * picking an item selects it, closes the drop-down and tells the listener.
 */
public class NiceSpinner extends AppCompatTextView {
    private final List<String> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final ListPopupWindow popup;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        popup = new ListPopupWindow(context);
        popup.setAdapter(adapter);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setText(items.get(position));
            dismissDropDown();
            if (onSpinnerItemSelectedListener != null) {
                onSpinnerItemSelectedListener.onItemSelected(this, view, position, id);
            }
        });
        setOnClickListener(v -> {
            if (popup.isShowing()) {
                dismissDropDown();
            } else {
                showDropDown();
            }
        });
    }

    /** Replaces the list; the first item becomes the selected one. */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        for (T item : list) {
            items.add(String.valueOf(item));
        }
        adapter.notifyDataSetChanged();
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onSpinnerItemSelectedListener = listener;
    }

    public void showDropDown() {
        popup.show();
    }

    public void dismissDropDown() {
        popup.dismiss();
    }

    public void openSpinner() {
        showDropDown();
    }

    public void closeSpinner() {
        dismissDropDown();
    }
}
