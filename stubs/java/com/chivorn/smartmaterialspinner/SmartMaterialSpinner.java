// Stand-in for the unserved library SmartMaterialSpinner (com.chivorn.smartmaterialspinner): a
// Spinner over a list of items that shows a hint (the android:prompt, else "اختر") until the user
// picks an item; only the user's picks reach the OnItemSelectedListener, once each.
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

public class SmartMaterialSpinner extends AppCompatSpinner {

    private boolean chosen;
    private int reported = -1; // position last told to the listener
    private OnItemSelectedListener listener;
    private ArrayAdapter<Object> adapter;

    public SmartMaterialSpinner(Context context) {
        this(context, null);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (chosen && position != reported) {
                    reported = position;
                    if (listener != null) listener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (listener != null) listener.onNothingSelected(parent);
            }
        });
    }

    /** Shows these items (their toString), with no choice made yet. */
    public void setItem(List<?> items) {
        chosen = false;
        reported = -1;
        adapter = new ArrayAdapter<Object>(getContext(), android.R.layout.simple_spinner_item, (List<Object>) items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                if (!chosen) {
                    v.setText(null);
                    v.setHint(getPrompt() != null ? getPrompt() : "اختر");
                }
                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /** Back to the hint, as if nothing had been picked. */
    public void clearSelection() {
        chosen = false;
        reported = -1;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        listener = l;
    }

    /** Called by the popup when the user picks an item. */
    @Override
    public void setSelection(int position) {
        boolean first = !chosen;
        chosen = true;
        if (position == getSelectedItemPosition()) {
            // The spinner reports no change for the item it already holds; a first pick counts.
            if (adapter != null) adapter.notifyDataSetChanged();
            if (first) {
                reported = position;
                if (listener != null) listener.onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
            }
        } else {
            super.setSelection(position);
        }
    }
}
