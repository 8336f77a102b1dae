/*
 * Renders LocalTrain rows for a ListView, reusing convertView when the list offers one. Every row
 * shows name and time. The delay column has three states: shown with the delayed time, blank but
 * still taking space, or removed. Which state applies depends on the showDelay setting and the
 * train's flag.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.model.LocalTrain;

import java.util.ArrayList;

/**
 * Rows of name and time. When showDelay is on, rows flagged "show" also show the delayed time.
 */
public class LocalTrainAdapter extends ArrayAdapter<LocalTrain> {
    /**
     * The row layout to inflate. It must contain the lname, ltime and local_delayed_time views, or
     * the lookups in getView return null.
     */
    private final int resource;
    private final boolean showDelay;

    public LocalTrainAdapter(Context context, int resource, ArrayList<LocalTrain> trains, boolean showDelay) {
        super(context, resource, trains);
        this.resource = resource;
        this.showDelay = showDelay;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old contents, so every field below is set again on each call.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        LocalTrain train = getItem(position);
        TextView name = view.findViewById(R.id.lname);
        TextView time = view.findViewById(R.id.ltime);
        TextView delayed = view.findViewById(R.id.local_delayed_time);
        name.setText(train.getTrainName());
        time.setText(train.getTraintime());
        // Comparing from the literal side keeps a null flag from throwing. A null flag simply
        // counts as not delayed.
        if (showDelay && "show".equals(train.getFlag())) {
            delayed.setText(train.getDelayedTime());
            delayed.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared so a recycled row does not keep an earlier train's delay.
            delayed.setText("");
            // With showDelay on, an undelayed row uses INVISIBLE so it keeps the column's space
            // and lines up with delayed rows. With showDelay off, the column is GONE and takes no
            // space.
            delayed.setVisibility(showDelay ? View.INVISIBLE : View.GONE);
        }
        return view;
    }
}
