/*
 * Fills the rows of an autocomplete drop-down. Each AutoCompleteRow_v2 in the backing list becomes
 * one row, inflated from the layout id given at construction, with a name line and a subtitle
 * line. getView reads the item for each row from data by its position.
 */
package cl.teldetor.taximetro.Adapters.Estimador;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cl.teldetor.taximetro.ClasesApp.Estimador_v2.AutoCompleteRow_v2;
import cl.teldetor.taximetro.Estimador.EstimadorTarifa;
import cl.teldetor.taximetro.R;

import java.util.ArrayList;

public class AutoCompleteAdapter_v2 extends ArrayAdapter<AutoCompleteRow_v2> {
    public static String TAG = "Develop_AUTOCOMPADAP_V2";
    public Context mContext;
    public int layoutResourceId;
    public ArrayList<AutoCompleteRow_v2> data = null;

    public AutoCompleteAdapter_v2(Context context, int layoutResourceId, ArrayList<AutoCompleteRow_v2> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        AutoCompleteRow_v2 item = null;

        try {

            if (row == null) {
                // The context is cast to EstimadorTarifa to get an inflater, so the adapter must
                // be built with that activity. Any other context throws ClassCastException, the
                // generic catch swallows it, and null is returned as the row.
                LayoutInflater inflater = ((EstimadorTarifa) mContext).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
            }

            // A recycled convertView is reused as it is, and only its two text fields are
            // overwritten.
            item = data.get(position);

            TextView nombre = (TextView) row.findViewById(R.id.nombre_lugar);
            nombre.setText(item.nombre);

            TextView subtitulo = (TextView) row.findViewById(R.id.subtitulo);
            subtitulo.setText(item.subtitulo);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

}
