/*
 * Renders PmpmlBus rows for a ListView. Each row shows the bus number, a "source - destination"
 * route and the bus type. A stop line appears only in station mode, which is when mode is neither
 * "busno" nor "bustime". convertView is reused when the list supplies one.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.model.PmpmlBus;

import java.util.ArrayList;

/**
 * Renders PmpmlBus rows. mode is the screen's "type": "busno", "bustime" or, in station mode,
 * the stop name, which is then shown on each row.
 */
public class PmpmlBusAdapter extends ArrayAdapter<PmpmlBus> {
    private Context mContext;
    private int mResource;
    /**
     * The screen's type string. Any value other than the two fixed ones is treated as a stop name.
     */
    private String mode;

    public PmpmlBusAdapter(Context context, int resource, ArrayList<PmpmlBus> buses, String mode) {
        super(context, resource, buses);
        this.mContext = context;
        this.mResource = resource;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so every field is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, parent, false);
        }
        PmpmlBus bus = getItem(position);
        ((TextView) convertView.findViewById(R.id.bus_txt_no)).setText(bus.getBusno());
        ((TextView) convertView.findViewById(R.id.bus_txt_route)).setText(bus.getSource() + " - " + bus.getDestination());
        ((TextView) convertView.findViewById(R.id.bus_txt_type)).setText(bus.getType());
        TextView stop = convertView.findViewById(R.id.bus_txt_stop);
        // A null mode or "busno" or "bustime" hides the stop line. Any other mode shows it, so a
        // stop named X gives "Via X".
        if (mode != null && !mode.equals("busno") && !mode.equals("bustime")) {
            stop.setVisibility(View.VISIBLE);
            stop.setText("Via " + mode);
        } else {
            // The view is hidden on every call so a recycled row cannot keep a visible stop line.
            stop.setVisibility(View.GONE);
        }
        return convertView;
    }
}
