/*
 * Shows frequent places in a RecyclerView and turns taps into EventBus posts. Tapping a name shows
 * a toast and posts a Paquete tagged "direccion_frecuente" carrying that place. Tapping the delete
 * icon posts "borrar_direccion_frecuente" with the place, after its row position has been stored
 * on it. The list is kept by reference, so later changes made to it by its owner are what the
 * adapter reads.
 */
package cl.teldetor.taximetro.Adapters.Estimador;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cl.teldetor.taximetro.ClasesApp.Estimador_v2.LugarFrecuente;
import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FrecuentesAdapter extends RecyclerView.Adapter<FrecuentesAdapter.ViewHolder> {

    private ArrayList<LugarFrecuente> frecuentes;
    public Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        public LinearLayout contenedor_item_frecuente;
        public ImageView borrar;
        private Drawable iconoBorrar;

        public ViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.nombre_lugar);
            contenedor_item_frecuente = (LinearLayout) itemView.findViewById(R.id.contenedor_item_frecuente);
            borrar = (ImageView)itemView.findViewById(R.id.borrar_frecuente);
            // The layout's delete icon is saved once per holder. A recycled holder can then get it
            // back after a row with an empty id has cleared the image.
            iconoBorrar = borrar.getDrawable();
        }
    }

    public FrecuentesAdapter(ArrayList<LugarFrecuente> items, Context context) {
        frecuentes = items;
        this.context = context;
    }

    @NonNull
    @Override
    public FrecuentesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_frecuentes, viewGroup, false);
        return new FrecuentesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FrecuentesAdapter.ViewHolder viewHolder, final int i) {

        // Both listeners capture the bind position i and read frecuentes.get(i) only when tapped.
        // The list must therefore not shrink or be reordered without a rebind; otherwise a tap
        // reads a different place, or fails for an index that is gone.
        final String name = frecuentes.get(i).nombre;
        viewHolder.name.setText(name);
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, name, Toast.LENGTH_SHORT).show();
                try {
                    EventBus.getDefault().post(new Paquete("direccion_frecuente", frecuentes.get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // An empty id marks a place that cannot be deleted, so both the icon and its listener are
        // cleared. Holders are recycled, which is why the else branch must restore both.
        if (frecuentes.get(i).id.equals("")){
            viewHolder.borrar.setImageDrawable(null);
            viewHolder.borrar.setOnClickListener(null);
        } else {
            viewHolder.borrar.setImageDrawable(viewHolder.iconoBorrar);
            viewHolder.borrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LugarFrecuente clicked = frecuentes.get(i);
                    // The position is written onto the item itself, so the delete event carries
                    // the row index along with the place.
                    clicked.setPosition(i);
                    EventBus.getDefault().post(new Paquete("borrar_direccion_frecuente", clicked));
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return frecuentes.size();
    }
}
