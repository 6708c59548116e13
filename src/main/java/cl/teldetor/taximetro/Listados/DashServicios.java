/*
 * Shows the driver's service summary: today's and this week's count and takings, a column chart of
 * services per day, and a table with one row per day. onCreate builds the table header and starts
 * getData, which fetches the JSON in the background. Its onPostExecute runs on the UI thread and
 * hands the text to showData, which fills the chart, the rows and the summary fields. Because
 * onPostExecute can only run after onCreate returns, the header row is always added before any
 * data row. Back navigation starts Espera and closes this screen.
 */
package cl.teldetor.taximetro.Listados;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.presentation.screens.Espera;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.VotApplication;

import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.charts.Cartesian;
import com.anychart.core.cartesian.series.Column;
import com.anychart.enums.Anchor;
import com.anychart.enums.HoverMode;
import com.anychart.enums.Position;
import com.anychart.enums.TooltipPositionMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashServicios extends AppCompatActivity {

    public String TAG = "DEVELOP_DASH";

    public TextView texto_dia;
    public TextView servicios_dia;
    public TextView recaudacion_dia;
    public TextView texto_semana;
    public TextView servicios_semana;
    public TextView recaudacion_semana;
    public TextView detalle_dia;
    public TableLayout tl;

    /**
     * Base for view ids: the header row takes start_id, each header cell takes start_id + 1, and
     * data cells use start_id + i.
     */
    public int start_id = 1;

    public Cartesian cartesian;
    public AnyChartView anyChartView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_servicios);
        getSupportActionBar().hide();

        texto_dia = (TextView) findViewById(R.id.texto_dia);
        servicios_dia = (TextView) findViewById(R.id.servicios_dia);
        recaudacion_dia = (TextView) findViewById(R.id.recaudacion_dia);
        texto_semana = (TextView) findViewById(R.id.texto_semana);
        servicios_semana = (TextView) findViewById(R.id.servicios_semana);
        recaudacion_semana = (TextView) findViewById(R.id.recaudacion_semana);

        detalle_dia = (TextView) findViewById(R.id.detalle_dia);
        // Opens the daily detail list with no extra, unlike the per-row cells, which pass a date.
        detalle_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashServicios.this, ListadoDetalleDia.class);
                startActivity(intent);
            }
        });

        anyChartView = (AnyChartView) findViewById(R.id.grafico);

        new getData().execute();

        //INICIANDO LA TABLA
        tl = (TableLayout) findViewById(R.id.main_table);
        TableRow rowHeader = new TableRow(this);
        rowHeader.setId(start_id);
        rowHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        rowHeader.setBackgroundColor(Color.parseColor("#1565C0"));
        rowHeader.setLayoutParams(new TableLayout.LayoutParams(0,
                TableLayout.LayoutParams.WRAP_CONTENT));
        // Four header labels, matching the four cells each data row gets in showData.
        String[] colsHeaderText = {"DIA","CANTIDAD","RECAUDADO","DETALLE"};
        TextView tv;
        for(String headerText: colsHeaderText) {
            tv = new TextView(this);
            tv.setId(start_id + 1);
            tv.setText(headerText);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(15, 15, 15, 15);
            rowHeader.addView(tv);
        }
        tl.addView(rowHeader, new TableLayout.LayoutParams(0,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }


    public void verPeriodo(View view) {
        Intent intent = new Intent(this, ListadoPeriodo.class);
        startActivity(intent);
    }

    /**
     * Takes a View so it can serve as a click handler; it starts Espera and finishes this
     * activity, the same navigation as the back button.
     */
    public void volver(View view) {
        Utils.log("iniciando Espera.class");
        Intent intent = new Intent(this, Espera.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Utils.log("iniciando Espera.class");
        Intent intent = new Intent(this, Espera.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }



    public class getData extends AsyncTask<Void, Void, Void> {

        public boolean NO_INTERNET = false;
        public String data;

        private getData() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {


            WebRequest wr = new WebRequest(DashServicios.this);

            // The driver id comes from VotApplication.chofer, which must already be set when this
            // screen opens.
            String url = "/listados/dash_servicios.php?&id_chofer="+ VotApplication.chofer.getId_chofer();

            try {
                data = wr.makeWebServiceCall(url, 1);
            } catch (Exception e){
                e.printStackTrace();
                // Any exception leaves data null. showData then fails to parse it and its catch
                // absorbs the error, so the chart is set with no entries and the summary fields
                // stay unchanged.
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d(Utils.TAG, "onPostExecute: data: "+ data);
            showData(data);
        }
    }

    /**
     * Expects a JSON object with "dia" and "semana" summaries (each with texto, cantidad and
     * total) and a "grafico" array of days. The chart settings come first so the chart can still
     * be shown when parsing fails.
     */
    public void showData(String dataPre){

        anyChartView.setProgressBar(findViewById(R.id.progress_bar));

        cartesian = AnyChart.column();

        cartesian.animation(true);
        cartesian.title().fontColor("#000");

        cartesian.yScale().minimum(0);

        // Axis labels are printed with no decimal places.
        cartesian.yAxis(0).labels().format("{%Value}{decimalsCount:0}");

        cartesian.tooltip().positionMode(TooltipPositionMode.POINT);
        cartesian.interactivity().hoverMode(HoverMode.BY_X);

        cartesian.xAxis(0).title("DIA");
        cartesian.yAxis(0).title("CANTIDAD");

        List<String> xData = new ArrayList<>();



        List<DataEntry> data = new ArrayList<>();
        try{
            JSONObject json = new JSONObject(dataPre);
            JSONObject jsonDia = json.getJSONObject("dia");
            JSONObject jsonSemana = json.getJSONObject("semana");
            JSONArray jsonGrafico = json.getJSONArray("grafico");

            Log.d(TAG, "showData: dia:"+ jsonDia.toString());

            JSONObject el;
            for (int i=0; i<jsonGrafico.length(); i++){
                el = jsonGrafico.getJSONObject(i);
                // Each day feeds both views: "dia" becomes the column label and "cantidad" its
                // height. For example, dia "A" with cantidad 3 gives a column of height 3 and a
                // row reading A, 3, then the total.
                data.add(new ValueDataEntry(el.get("dia").toString(), el.getInt("cantidad")));

                TextView[] colTextView = new TextView[4];
                TableRow row = new TableRow(this);
                row.setId(i+1);
                row.setLayoutParams(new TableLayout.LayoutParams(0,
                        TableLayout.LayoutParams.WRAP_CONTENT));

                colTextView[0] = new TextView(this);
                colTextView[0].setId(start_id+i);
                colTextView[0].setBackgroundResource(R.drawable.borde);
                colTextView[0].setText(el.getString("dia"));
                colTextView[0].setTextColor(Color.BLACK);
                colTextView[0].setPadding(15, 15, 15, 15);
                row.addView(colTextView[0]);

                colTextView[1] = new TextView(this);
                colTextView[1].setId(start_id+i);
                colTextView[1].setText(el.getString("cantidad"));
                colTextView[1].setTextColor(Color.BLACK);
                colTextView[1].setBackgroundResource(R.drawable.borde);
                colTextView[1].setPadding(15, 15, 15, 15);
                row.addView(colTextView[1]);

                colTextView[2] = new TextView(this);
                colTextView[2].setId(start_id+i);
                colTextView[2].setText(el.getString("total"));
                colTextView[2].setTextColor(Color.BLACK);
                colTextView[2].setBackgroundResource(R.drawable.borde);
                colTextView[2].setPadding(15, 15, 15, 15);
                row.addView(colTextView[2]);

                // el is reassigned on each pass, so the click listener captures this copy to keep
                // the row's own day.
                JSONObject finalEl = el;
                colTextView[3] = new TextView(this);
                colTextView[3].setId(start_id+i);
                colTextView[3].setText("DETALLE DIA");
                colTextView[3].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                colTextView[3].setTextColor(Color.parseColor("#68a7f9"));
                colTextView[3].setBackgroundResource(R.drawable.borde);
                colTextView[3].setPadding(15, 15, 15, 15);

                colTextView[3].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DashServicios.this, ListadoPeriodo.class);
                        try {
                            // A missing "fecha" opens the period list with an empty date instead
                            // of failing the click.
                            intent.putExtra("fecha", finalEl.getString("fecha"));
                        } catch (JSONException e) {
                            intent.putExtra("fecha", "");
                            e.printStackTrace();
                        }
                        startActivity(intent);

                    }
                });

                row.addView(colTextView[3]);


                tl.addView(row, new TableLayout.LayoutParams(0,
                        TableLayout.LayoutParams.WRAP_CONTENT));
            }

            // Summary fields are set after the loop, so a failure inside the loop leaves them
            // untouched while the rows and chart entries already added remain.
            cartesian.title("Servicios "+jsonSemana.getString("texto"));

            texto_dia.setText(jsonDia.getString("texto"));
            servicios_dia.setText(jsonDia.getString("cantidad"));
            recaudacion_dia.setText(jsonDia.getString("total"));
            texto_semana.setText(jsonSemana.getString("texto"));
            servicios_semana.setText(jsonSemana.getString("cantidad"));
            recaudacion_semana.setText(jsonSemana.getString("total"));

        } catch (Exception e){
            e.printStackTrace();
        }

        // Runs outside the try, so the series is added even after a parse failure, using whatever
        // entries were collected.
        Column column = cartesian.column(data);

        // The tooltip title shows the day label, and the body shows the count with a space as the
        // thousands separator.
        column.tooltip()
                .titleFormat("{%X}")
                .position(Position.CENTER_BOTTOM)
                .anchor(Anchor.CENTER_BOTTOM)
                .offsetX(0d)
                .offsetY(5d)
                .format("{%Value}{groupsSeparator: }");

        // Hands the finished chart to the view; this happens once per showData call.
        anyChartView.setChart(cartesian);

    }

}
