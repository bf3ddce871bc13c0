// Stand-in for in.galaxyofandroid.spinerdialog.SpinnerDialog (SpinnerDialog library, not served by any
// registry here). Not the real library: written from this app's callers. A searchable list dialog built
// in code (no layout resources): title, search field, list of items and a close button.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

public class SpinnerDialog {
    private final Activity context;
    private final ArrayList<String> items;
    private final String dialogTitle;
    private final int style;
    private final String closeTitle;
    private OnSpinerItemClick onSpinerItemClick;
    private boolean cancellable;
    private boolean showKeyboard;

    /** style: a window animation style applied to the dialog window (0 for none). */
    public SpinnerDialog(Activity context, ArrayList<String> items, String dialogTitle, int style, String closeTitle) {
        this.context = context;
        this.items = items;
        this.dialogTitle = dialogTitle;
        this.style = style;
        this.closeTitle = closeTitle;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    public void showSpinerDialog() {
        final EditText searchBox = new EditText(context);
        searchBox.setHint("Search");
        searchBox.setSingleLine(true);
        final ListView listView = new ListView(context);
        // The shown texts and, at the same index, their positions in the original list.
        final ArrayList<String> shownItems = new ArrayList<>(items);
        final ArrayList<Integer> shownPositions = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) shownPositions.add(i);
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, shownItems);
        listView.setAdapter(adapter);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(searchBox);
        content.addView(listView);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setView(content)
                .setNegativeButton(closeTitle, null)
                .setCancelable(cancellable)
                .create();

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().toLowerCase(Locale.ROOT);
                shownItems.clear();
                shownPositions.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).toLowerCase(Locale.ROOT).contains(query)) {
                        shownItems.add(items.get(i));
                        shownPositions.add(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onSpinerItemClick != null) {
                onSpinerItemClick.onClick(shownItems.get(position), shownPositions.get(position));
            }
            dialog.dismiss();
        });

        if (style != 0) dialog.getWindow().setWindowAnimations(style);
        dialog.getWindow().setSoftInputMode(showKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
    }
}
