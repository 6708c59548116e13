/*
 * Shows today's services for the current driver. onCreate adds a header row to the table and
 * starts getData, whose background step fetches a JSON report from the servicios_hoy endpoint for
 * the driver id and whose completion hands the text to showData. showData fills the count and
 * total labels from the "hoy" object and appends one table row per element of "carreras". Tapping
 * a row's code cell opens a web page for that service through openChrome.
 */
package cl.teldetor.taximetro.Listados;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.VotApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListadoDetalleDia extends AppCompatActivity {


    /**
     * Summary labels that showData fills with the day's number of services and the collected
     * total.
     */
    public TextView servicios_dia,recaudacion_dia;

    /**
     * Receives the header row from onCreate and the data rows from showData; nothing in this class
     * clears it.
     */
    public TableLayout tl;
    public int start_id = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listado_detalle_dia);
        getSupportActionBar().hide();


        servicios_dia = findViewById(R.id.servicios_dia);
        recaudacion_dia = findViewById(R.id.recaudacion_dia);



        // The task starts before tl is looked up and the header is added, yet the header still
        // comes first: onPostExecute runs on the main thread, which cannot reach it until onCreate
        // has returned.
        new getData().execute();


        tl = (TableLayout) findViewById(R.id.main_table);

        TextView textSpacer = null;

        //-------------------------------------ENCABEZADO TABLA---------------

        TableRow tbrow = new TableRow(this);
        // Header row of five white labels on a blue background, in the same column order as the
        // cells showData adds for each service.
        tbrow.setId(start_id);
        tbrow.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tbrow.setBackgroundColor(Color.parseColor("#1565C0"));
        tbrow.setLayoutParams(new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT));

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+1);
        textSpacer.setText("COD");
        textSpacer.setTextColor(Color.WHITE);
        textSpacer.setPadding(15,15,15,15);

        tbrow.addView(textSpacer);

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+1);
        textSpacer.setText("HORA");
        textSpacer.setTextColor(Color.WHITE);
        textSpacer.setPadding(15,15,15,15);

        tbrow.addView(textSpacer);

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+1);
        textSpacer.setText("DIR INICIO");
        textSpacer.setTextColor(Color.WHITE);
        textSpacer.setPadding(15,15,15,15);

        tbrow.addView(textSpacer);

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+1);
        textSpacer.setText("DIR DEST");
        textSpacer.setTextColor(Color.WHITE);
        textSpacer.setPadding(15,15,15,15);

        tbrow.addView(textSpacer);

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+1);
        textSpacer.setText("VALOR");
        textSpacer.setTextColor(Color.WHITE);
        textSpacer.setPadding(15,15,15,15);

        tbrow.addView(textSpacer);



        // Added once; showData only appends below it, so the header stays the first row.
        tl.addView(tbrow,new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT));


    }

    /**
     * Fetches the day's report off the main thread and passes the raw response text to showData.
     */
    public class getData extends AsyncTask<Void, Void, Void> {

        public String data;
        public boolean NO_INTERNET = false;

        private getData() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Void doInBackground(Void... voids) {
            WebRequest webreq = new WebRequest(ListadoDetalleDia.this);
            // Request path whose only parameter is the driver id taken from VotApplication.chofer.
            String functionconteo = "/listados/servicios_hoy.php?&id_chofer="+VotApplication.chofer.getId_chofer();

            try {
                data = webreq.makeWebServiceCall(functionconteo,1);

            } catch (Exception e)
            {
                e.printStackTrace();
                // On failure data keeps its null value, which onPostExecute still hands to
                // showData.
                NO_INTERNET = true;
            }
            return null;
        }
        @Override
        public void onPostExecute(Void o) {
            super.onPostExecute(o);
            // Runs on the main thread, so showData may update the views directly.
            showData(data);

        }

    }


    /**
     * Expects an object with "hoy" holding "cantidad" and "total", and "carreras" as an array of
     * objects with "id", "hora", "dir_inicio", "dir_destino" and "valor_cobrado". Any exception is
     * caught below and only logged, so rows added before the failing element remain: if the third
     * element lacks "hora", its row never reaches the table and two rows are shown.
     */
    public void showData(String data){
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONObject hoy = jsonObj.getJSONObject("hoy");


            String conteo = hoy.getString("cantidad");
            servicios_dia.setText(conteo);

            String total = hoy.getString("total");
            recaudacion_dia.setText(total);




            JSONArray carreras = jsonObj.getJSONArray("carreras");

            for (int i = 0; i < carreras.length(); i++){


                // Final so the click listener below can read this element's id when the cell is
                // tapped.
                final JSONObject data_dia = carreras.getJSONObject(i);

                TextView textSpacer = null;

                TableRow tbrow = new TableRow(this);
                tbrow.setId(i+1);
                tbrow.setLayoutParams(new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT));

                textSpacer = new TextView(this);
                textSpacer.setId(start_id+i);
                textSpacer.setBackgroundResource(R.drawable.borde);
                textSpacer.setText(data_dia.getString("id"));
                textSpacer.setTextColor(Color.BLUE);
                // Only the code cell reacts to taps, opening the web page for this element's id.
                textSpacer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            openChrome(data_dia.getString("id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                textSpacer.setPadding(15,15,15,15);

                tbrow.addView(textSpacer);

                textSpacer = new TextView(this);
                textSpacer.setId(start_id+i);
                textSpacer.setText(data_dia.getString("hora"));
                textSpacer.setTextColor(Color.BLACK);
                textSpacer.setBackgroundResource(R.drawable.borde);
                textSpacer.setPadding(15,15,15,15);
                tbrow.addView(textSpacer);

                textSpacer = new TextView(this);
                textSpacer.setId(start_id+i);
                textSpacer.setText(data_dia.getString("dir_inicio"));
                textSpacer.setTextColor(Color.BLACK);
                textSpacer.setBackgroundResource(R.drawable.borde);
                textSpacer.setPadding(15,15,15,15);
                tbrow.addView(textSpacer);

                textSpacer = new TextView(this);
                textSpacer.setId(start_id+i);
                textSpacer.setText(data_dia.getString("dir_destino"));
                textSpacer.setTextColor(Color.BLACK);
                textSpacer.setBackgroundResource(R.drawable.borde);
                textSpacer.setPadding(15,15,15,15);
                tbrow.addView(textSpacer);

                textSpacer = new TextView(this);
                textSpacer.setId(start_id+i);
                textSpacer.setText(data_dia.getString("valor_cobrado"));
                textSpacer.setTextColor(Color.BLACK);
                textSpacer.setBackgroundResource(R.drawable.borde);
                textSpacer.setPadding(15,15,15,15);
                tbrow.addView(textSpacer);

                // Each row goes below the header and earlier rows, keeping the order of the
                // server's array.
                tl.addView(tbrow,new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT));




            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Ends the activity so the previous screen in the back stack shows again.
     */
    public void volver(View view) {
        ListadoDetalleDia.this.finish();
    }

    /**
     * Builds a view intent with the service code appended as the codigo_servicio query value; the
     * system hands it to whichever app handles that URL.
     */
    public void openChrome(String datax){
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://servicios.example/consulta.php?codigo_servicio=" + datax));
        startActivity(i);
    }


}
