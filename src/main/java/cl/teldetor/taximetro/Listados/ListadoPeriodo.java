/*
 * Lists a driver's services over a date range. Dates come from two picker-backed fields, whose
 * selections also land in f_ini and f_term as year/month/day, or from a "fecha" extra used as both
 * ends. loadData then starts getData, which fetches the period report in the background and passes
 * it to showData. showData fills the summary labels and table and swaps the filter panel for the
 * result panel, while cambiarFechas reverses that swap and rebuilds the empty table. f_ini and
 * f_term are cleared after every response, so each new query takes its dates again from the fields
 * or the picker.
 */
package cl.teldetor.taximetro.Listados;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.presentation.screens.fragments.reportes.DatePickerFragment;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.VotApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListadoPeriodo extends AppCompatActivity {


    public EditText fecha_inicio, fecha_termino;
    /**
     * Dates sent to the server in year/month/day form; set by the picker, by loadData or from the
     * launching intent, and reset to null once a response has been handled.
     */
    public String f_ini = "", f_term = "";
    public TextView servicios_dia, titulo, recaudacion_dia, texto_dia;

    /**
     * lista_servicios holds the results and filtros the date inputs; showData and cambiarFechas
     * show one and hide the other.
     */
    public LinearLayout lista_servicios, filtros;
    public ScrollView listado;

    public TableLayout tl;
    public int start_id = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listado_periodo);
        getSupportActionBar().hide();

        init();
        initTable();


        try{
            // Both ends come from the same extra, so a launch with it asks for a single day;
            // without it both become null and the screen waits for the user to pick dates.
            f_ini = getIntent().getStringExtra("fecha");
            f_term = getIntent().getStringExtra("fecha");

            Utils.log("DEVELOP_REPORTE", f_ini);

            if (f_ini!=null){
                // The date fields are still empty here, so loadData takes its second branch and
                // sends the extra's value as it is, without reformatting.
                loadData();
            }


        }catch (Exception ignored){}





    }


    /**
     * Adds the six-column header, whose order matches the cells of addRow; runs on create and
     * again after cambiarFechas has emptied the table.
     */
    public void initTable(){
        tl = (TableLayout) findViewById(R.id.main_table);

        TextView textSpacer = null;

        //-------------------------------------ENCABEZADO TABLA---------------

        TableRow tbrow = new TableRow(this);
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
        textSpacer.setText("FECHA");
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



        // The header becomes the table's first child; every data row is appended after it.
        tl.addView(tbrow,new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT));

    }


    /**
     * Binds the views; picker code 1 targets the start field and 2 the end field.
     */
    public void init(){

        fecha_inicio = findViewById(R.id.fecha_inicio);
        fecha_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(1);
            }
        });

        fecha_termino = findViewById(R.id.fecha_termino);
        fecha_termino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(2);
            }
        });

        servicios_dia = findViewById(R.id.servicios_dia);
        recaudacion_dia = findViewById(R.id.recaudacion_dia);
        texto_dia = findViewById(R.id.texto_dia);
        titulo = findViewById(R.id.titulo);

        lista_servicios = findViewById(R.id.lista_servicios);
        // Hidden until a query succeeds, so the screen opens on the date filters.
        lista_servicios.setVisibility(View.GONE);

        filtros = findViewById(R.id.filtros);

        listado = findViewById(R.id.listado);

    }

    /**
     * Opens the consulta page for the given service code through a view intent, handled by
     * whichever app serves that URL.
     */
    public void openChrome(String datax){
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://servicios.example/consulta.php?codigo_servicio=" + datax));
        startActivity(i);
    }

    /**
     * Appends one data row built from a service object, with cells for "id", "fecha", "hora",
     * "dir_inicio", "dir_destino" and "valor_cobrado". A missing key throws JSONException before
     * the row reaches the table, so the partly built row is dropped and the exception passes up to
     * showData.
     */
    public void addRow(int rows, final JSONObject data_dia) throws JSONException {
        TextView textSpacer = null;

        TableRow tbrow = new TableRow(this);
        tbrow.setId(rows+1);
        tbrow.setLayoutParams(new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT));

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+rows);
        textSpacer.setBackgroundResource(R.drawable.borde);
        textSpacer.setText(data_dia.getString("id"));
        textSpacer.setTextColor(Color.BLUE);
        // Only the code cell reacts to taps; data_dia is final so the listener can read its id
        // later.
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
        textSpacer.setId(start_id+rows);
        textSpacer.setText(data_dia.getString("fecha"));
        textSpacer.setTextColor(Color.BLACK);
        textSpacer.setBackgroundResource(R.drawable.borde);
        textSpacer.setPadding(15,15,15,15);
        tbrow.addView(textSpacer);

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+rows);
        textSpacer.setText(data_dia.getString("hora"));
        textSpacer.setTextColor(Color.BLACK);
        textSpacer.setBackgroundResource(R.drawable.borde);
        textSpacer.setPadding(15,15,15,15);
        tbrow.addView(textSpacer);

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+rows);
        textSpacer.setText(data_dia.getString("dir_inicio"));
        textSpacer.setTextColor(Color.BLACK);
        textSpacer.setBackgroundResource(R.drawable.borde);
        textSpacer.setPadding(15,15,15,15);
        tbrow.addView(textSpacer);

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+rows);
        textSpacer.setText(data_dia.getString("dir_destino"));
        textSpacer.setTextColor(Color.BLACK);
        textSpacer.setBackgroundResource(R.drawable.borde);
        textSpacer.setPadding(15,15,15,15);
        tbrow.addView(textSpacer);

        textSpacer = new TextView(this);
        textSpacer.setId(start_id+rows);
        textSpacer.setText(data_dia.getString("valor_cobrado"));
        textSpacer.setTextColor(Color.BLACK);
        textSpacer.setBackgroundResource(R.drawable.borde);
        textSpacer.setPadding(15,15,15,15);
        tbrow.addView(textSpacer);

        tl.addView(tbrow,new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT));


    }

    /**
     * Returns to the filter view. Removing every child also drops the header, so initTable must
     * run again before new rows are added. The date fields keep their text, so the next loadData
     * reuses them.
     */
    public void cambiarFechas(View v){
        tl.removeAllViewsInLayout();
        // INVISIBLE, unlike the GONE used elsewhere, keeps the panel's space in the layout.
        lista_servicios.setVisibility(View.INVISIBLE);
        filtros.setVisibility(View.VISIBLE);

        // Scrolls back to the top so the filters are in view.
        listado.scrollTo(0, 0);

        initTable();

    }

    /**
     * Parses the response. "hoy" must hold "cantidad", "texto" and "total", and "carreras" must be
     * an array of service objects passed one by one to addRow. If anything throws, the catch only
     * logs it: rows already added stay, and the panel swap after the loop is skipped, so the
     * filters remain shown. A response whose second service lacks "fecha" leaves one row in a
     * hidden list.
     */
    public void showData(String data){
        try {
            JSONObject jsonObj = new JSONObject(data);

            JSONObject hoy = jsonObj.getJSONObject("hoy");
            String conteo = hoy.getString("cantidad");
            servicios_dia.setText(conteo);

            String texto = hoy.getString("texto");
            texto_dia.setText(texto);

            String total = hoy.getString("total");
            recaudacion_dia.setText(total);

            JSONArray carreras = jsonObj.getJSONArray("carreras");
            int rows = carreras.length();

            for (int i = 0; i < rows; i++){
                addRow(i, carreras.getJSONObject(i));
            }

            lista_servicios.setVisibility(View.VISIBLE);
            filtros.setVisibility(View.GONE);


        }catch (Exception e){
            e.printStackTrace();
        }

        // Cleared on success and on failure, so the next query takes its dates from the fields or
        // the picker.
        f_term = null;
        f_ini = null;
    }

    /**
     * Background fetch for the chosen period, shown behind a progress dialog that the user cannot
     * cancel.
     */
    public class getData extends AsyncTask<Void, Void, Void> {

        public String data;
        public boolean NO_INTERNET = false;
        public ProgressDialog nDialog;

        private getData() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(ListadoPeriodo.this);
            nDialog.setTitle("Obteniendo Informacion");
            nDialog.setIcon(R.drawable.appicon_2);
            nDialog.setCancelable(false);
            nDialog.setMessage("Por favor espere");
            if(!nDialog.isShowing())
                nDialog.show();

        }
        @Override
        public Void doInBackground(Void... voids) {
            WebRequest webreq = new WebRequest(ListadoPeriodo.this);
            // Sends f_ini, f_term and the driver id as query parameters, read at the moment this
            // runs.
            String functionconteo = "/listados/servicios_por_periodo.php?&fecha_inicio="+f_ini+"&fecha_termino="+f_term+"&id_chofer="+ VotApplication.chofer.getId_chofer();


            try {
                data = webreq.makeWebServiceCall(functionconteo,1);

            } catch (Exception e)
            {
                e.printStackTrace();
                NO_INTERNET = true;
            }
            return null;
        }
        @Override
        public void onPostExecute(Void o) {
            super.onPostExecute(o);
            // Dismissed before either outcome is handled, so the dialog closes even when the
            // request fails.
            nDialog.dismiss();
            Log.d(Utils.TAG, "onPostExecute: data: "+data);
            // A thrown exception or a null response both end here: the dates are cleared, an alert
            // is shown and showData is skipped.
            if (NO_INTERNET || data == null) {
                f_term = null;
                f_ini = null;
                new AlertDialog.Builder(ListadoPeriodo.this)
                        .setTitle("Error")
                        .setMessage("No se pudo obtener la informacion")
                        .setNegativeButton("Ok",null)
                        .show();
                return;
            }
            showData(data);
        }

    }

    /**
     * Chooses the dates to send. If both fields are filled, their displayed day/month/year text is
     * converted. Otherwise both stored values are used, as set from the intent extra. Otherwise an
     * alert asks for both dates. If only the start field has been picked, f_term is still null, so
     * the alert appears.
     */
    public void loadData(){
        if(!fecha_inicio.getText().toString().equals("") && !fecha_termino.getText().toString().equals("")) {
            f_ini = aFormatoEnvio(fecha_inicio.getText().toString());
            f_term = aFormatoEnvio(fecha_termino.getText().toString());

            new getData().execute();
        }else
        if(f_ini!=null && f_term!=null){
            new getData().execute();
        }
        else
        {
            new AlertDialog.Builder(ListadoPeriodo.this)
                    .setTitle("Error")
                    .setMessage("Debes seleccionar una fecha de inicio y una de termino")
                    .setNegativeButton("Ok",null)
                    .show();
        }
    }
    /**
     * Reverses the three slash-separated parts, turning DD/MM/YYYY into YYYY/MM/DD; text that does
     * not split into exactly three parts is returned unchanged.
     */
    private String aFormatoEnvio(String mostrada) {
        String[] p = mostrada.split("/");
        if (p.length != 3) return mostrada;
        return p[2] + "/" + p[1] + "/" + p[0];
    }

    /**
     * View-click handler that only delegates to loadData.
     */
    public void verDatos(View v) {
        loadData();
    }

    /**
     * Ends the activity so the previous screen in the back stack shows again.
     */
    public void volver(View view) {
        ListadoPeriodo.this.finish();
    }



    /**
     * Opens the date picker for one field: code 1 fills the start date and any other value the end
     * date.
     */
    private void showDatePickerDialog(final int inicio) {
        Log.d("DEVELOP","showDatePickerDialog");
        DatePickerFragment newFragment = new DatePickerFragment(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                String dat = String.valueOf(day);
                // DatePicker months start at zero, hence the +1; a day or month under 10 gets a
                // leading zero so each part keeps two digits.
                String mon = String.valueOf(month+1);
                if (day<10) dat = "0"+day;
                if ((month+1)<10)   mon = "0"+(month+1);


                // Day 7 of month index 2 in year Y gives "07/03/Y" on screen and "Y/03/07" as the
                // stored value, the same order aFormatoEnvio produces.
                String donde_mostrar = dat + "/" + mon + "/" + year;
                String donde_enviar = year + "/" + mon + "/" + dat;

                if (inicio==1){
                    fecha_inicio.setText(donde_mostrar);
                    f_ini = donde_enviar;
                }
                else{
                    fecha_termino.setText(donde_mostrar);
                    f_term = donde_enviar;
                }
            }
        });

        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

}
