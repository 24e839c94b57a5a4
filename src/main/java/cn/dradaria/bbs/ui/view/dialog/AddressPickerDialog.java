/*
 * Builds its own vertical layout of three text fields (province, city, district) and an OK button.
 * OK reads the three fields trimmed, hands them to the listener when one is set, and closes the
 * dialog in either case. setAddress only fills the fields in. A dialog closed any other way calls
 * nothing.
 */
package cn.dradaria.bbs.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for a province, city and district, starting from the ones set with setAddress, and hands the
 * three to the listener when confirmed.
 */
public class AddressPickerDialog extends Dialog {
    private final EditText province;
    private final EditText city;
    private final EditText district;
    /**
     * Optional; without it, OK only closes the dialog.
     */
    private OnAddressSelectedListener listener;

    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String district);
    }

    public AddressPickerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        province = new EditText(context);
        city = new EditText(context);
        district = new EditText(context);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                // Each value is trimmed, so an empty or blank field arrives as "".
                listener.onAddressSelected(province.getText().toString().trim(),
                        city.getText().toString().trim(), district.getText().toString().trim());
            }
            // Closes even when no listener is set.
            dismiss();
        });
        root.addView(province);
        root.addView(city);
        root.addView(district);
        root.addView(ok);
        setContentView(root);
    }

    /**
     * Only fills the fields; the listener hears nothing until OK is tapped.
     */
    public void setAddress(String province, String city, String district) {
        this.province.setText(province);
        this.city.setText(city);
        this.district.setText(district);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
}
