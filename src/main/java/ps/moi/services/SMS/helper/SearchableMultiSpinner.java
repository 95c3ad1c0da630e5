/*
 * Base spinner for picking several items. Subclasses supply the texts and read or write each
 * item's selected flag. The spinner's adapter always holds a single string: the picked names
 * joined by "، ", or the prompt. A tap does not open the normal dropdown but a dialog built in
 * code, with a search field over a list. The search filters a separate copy of the list, while
 * ticks write straight into the items. Closing the dialog refreshes the spinner's text and then
 * calls onDone. Until bind is called the list is empty, so the prompt shows.
 */
package ps.moi.services.SMS.helper;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The part MultiSpinnerSearch and MultiSpinnerSearchGroup share: a spinner that shows the picked
 * names (or a prompt) and, when tapped, opens a dialog with a search field over a ticked list.
 * Ticking changes the items themselves; when the dialog closes the subclass tells its listener.
 */
abstract class SearchableMultiSpinner<T> extends AppCompatSpinner {
    /**
     * Starts empty so that showSelection, run from the constructors, has a list to read before
     * bind supplies the real one.
     */
    protected List<T> items = new ArrayList<>();

    SearchableMultiSpinner(Context context) {
        super(context);
        // Runs inside the superclass constructor, before subclass fields are set. With no items
        // yet, only prompt() is called, and the shown overrides just return constants.
        showSelection();
    }

    SearchableMultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSelection();
    }

    SearchableMultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showSelection();
    }

    /** The spinner's text when nothing is picked. */
    abstract String prompt();

    /** The text of one row of the dialog; the search matches it. */
    abstract String label(T item);

    /**
     * Text that joins the spinner's summary; label gives the longer text of a dialog row.
     */
    abstract String name(T item);

    abstract boolean isSelected(T item);

    abstract void setSelected(T item, boolean selected);

    /** Called when the dialog closes, after the spinner's text is updated. */
    abstract void onDone();

    /** Keeps the list (not a copy) and ticks the item at position, or none for -1. */
    void bind(List<T> items, int position) {
        // Caller changes to this list or to its items show the next time showSelection runs.
        this.items = items;
        // An out-of-range position, including -1, ticks nothing. Ticks already set on the items
        // are never cleared here.
        if (position >= 0 && position < items.size()) {
            setSelected(items.get(position), true);
        }
        showSelection();
    }

    void showSelection() {
        List<String> names = new ArrayList<>();
        for (T item : items) {
            if (isSelected(item)) {
                names.add(name(item));
            }
        }
        // For example, ticked names "Ali" and "Sara" give "Ali، Sara"; with none ticked the
        // spinner shows prompt().
        String text = names.isEmpty() ? prompt() : TextUtils.join("، ", names);
        // A one-row adapter, so the closed spinner shows this text as its only entry.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text}));
    }

    @Override
    public boolean performClick() {
        // A separate copy, so the search can clear and refill it without removing anything from
        // items.
        final List<T> shown = new ArrayList<>(items);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Converts 12dp to pixels; at density 2.0 that is 24 px on the left, top and right, with
        // no bottom padding.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, 0);

        EditText search = new EditText(getContext());
        search.setHint("بحث");
        search.setSingleLine(true);
        content.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(getContext());
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given; simple_list_item_multiple_choice
                // inflates to a CheckedTextView, which the cast relies on.
                CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
                T item = shown.get(position);
                row.setText(label(item));
                // The tick comes from the item, not the ListView's choice state, so recycled rows
                // and filtered positions show the right mark.
                row.setChecked(isSelected(item));
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the filtered list, so after a search it still resolves to the item
            // the user tapped.
            T item = shown.get(position);
            setSelected(item, !isSelected(item));
            adapter.notifyDataSetChanged();
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching ignores case and surrounding spaces. An empty field matches every
                // label, since any string contains ""; for example "al" keeps "Ali - 0599...".
                String text = s.toString().trim().toLowerCase();
                // Rebuilt from items each time, so deleting characters widens the match again.
                shown.clear();
                for (T item : items) {
                    if (label(item).toLowerCase().contains(text)) {
                        shown.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // A positive button with a null listener just closes the dialog, which triggers the
        // dismiss listener below.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(prompt())
                .setView(content)
                .setPositiveButton("تم", null)
                .create();
        // Closing the dialog in any way (the button, Back, a tap outside) keeps the ticks.
        dialog.setOnDismissListener(d -> {
            showSelection();
            onDone();
        });
        dialog.show();
        // super.performClick is not called, so the spinner's own dropdown never opens.
        return true;
    }
}
