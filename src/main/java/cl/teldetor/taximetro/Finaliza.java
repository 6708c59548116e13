/*
 * Runs the end-of-trip screen for a taxi service. onCreate sets the trip and driver states, loads
 * the stored taximeter data, draws a QR code and calls showData, which works out the fare to
 * charge and wires the editing controls. The fare lives in valorFinalViaje and in the
 * valor_a_pagar view, and is recomputed by the taximeter and extra-charge text watchers, the reset
 * button and the discount buttons. Sliding the control calls dialog_finalizar, which snapshots
 * everything into terminoOffline, checks the minimum and voucher, and starts FinalizaCarrera2.
 * That task uploads the result with retries and then either clears the local trip data and returns
 * to Splash, or hands off to TerminoSinInternet.
 */
package cl.teldetor.taximetro;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClasesApp.NumberToText;
import cl.teldetor.taximetro.ClasesApp.NumberToTextEng;
import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClasesApp.TerminoOffline;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.UtilsClasesBD;
import cl.teldetor.taximetro.Services.Location.DataBDTax;
import cl.teldetor.taximetro.Services.UploadRoute;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ncorti.slidetoact.SlideToActView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Finaliza extends AppCompatActivity {

    public static String TAG = "Develop_finaliza";
    /**
     * Local record of end-of-trip fields, filled through insert and serialized by toJson into
     * backupData before the upload; it is deleted once the server accepts the trip.
     */
    public TerminoOffline terminoOffline;
    public LatLon latLon;
    public ProgressDialog pDialog;
    public SlideToActView finaliza;
    public Intent routeService;
    /**
     * Stays empty in this class and is sent both as the EFECTIVO field of the offline record and
     * as the efectivo query parameter.
     */
    public String EFECTIVO = "";
    public String forma_cobro = "";
    public String id_carrera = "";
    public String readText = "";


    /**
     * Pesos-to-USD multiplier read from CLP_USD; it stays 0 when the parameter is empty, so the
     * USD label then shows $0.00. factor_eur works the same way with CLP_EUR.
     */
    public float factor_usd = 0;
    public float factor_eur = 0;
    /**
     * Retry limit, overwritten in onCreate from INTENTOS_FINALIZAR_OFFLINE.
     */
    public int intentosFinalizar = 3;
    /**
     * Failed upload count, shared by every FinalizaCarrera2 instance because it lives on the
     * activity. The check is intentosActuales <= intentosFinalizar, so with a limit of 3 the
     * failures go 1, 2, 3 (retry) and 4 (give up), which gives four attempts in all.
     */
    public int intentosActuales = 0;
    /**
     * Fare to charge, as a string of whole pesos. It starts as the raw taximeter value and is
     * replaced by the agreed value or by a discounted total. dialog_finalizar and showData parse
     * it with Integer.parseInt, so it must hold an integer.
     */
    public String valorFinalViaje = "";
    public String hora_termino = "";
    public String lat_termino = "";
    public String lon_termino = "";
    /**
     * JSON snapshot of terminoOffline taken in dialog_finalizar and sent URL-encoded as the
     * backupData parameter.
     */
    public String backupData = "";

    public DataBDTax dataTax;

    /**
     * The order of these steps matters: seteoVistas assigns the slider before its listener is
     * attached, and PantallaFinaliza runs before showData, so it reports the undiscounted
     * taximeter value.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "------------------ ON CREATE EN TERMINA_CARRERA_NORMAL.JAVA ------------------");
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Registering first lets a cancellation MessageEvent reach onMessageEvent while this
        // screen is open; every exit path unregisters again.
        EventBus.getDefault().register(this);
        latLon = AdminSQLiteOpenHelper.getLastLocation(this.getApplicationContext());
        VotApplication.chofer.setEstado("7");
        pDialog = new ProgressDialog(this);
        setContentView(R.layout.activity_finaliza);
        getSupportActionBar().hide();

        // The currency factors are parsed only when the parameter is non-empty. A non-numeric
        // value would make Float.parseFloat throw here.
        if (!VotApplication.parametro.get("CLP_USD").equals("")) {
            factor_usd = Float.parseFloat(VotApplication.parametro.get("CLP_USD"));
        }

        if (!VotApplication.parametro.get("CLP_EUR").equals("")) {
            factor_eur = Float.parseFloat(VotApplication.parametro.get("CLP_EUR"));
        }
        // Unlike the currency factors, this value is parsed with no empty check, so the parameter
        // has to hold an integer.
        intentosFinalizar = Integer.parseInt(VotApplication.parametro.get("INTENTOS_FINALIZAR_OFFLINE"));
        terminoOffline = new TerminoOffline(this);
        dataTax = new DataBDTax(this);
        dataTax.fromDB();

        // Sets the trip state locally first, then pushes it to the remote side.
        VotApplication.carrera.updateValue("ESTADO_CARRERA", "5");

        VotApplication.carrera.updateEstadoLocaltoRemote();
        // Set from ID here, but showData later replaces it with ID_CARRERA; NUEVA_CARRERA events
        // set it from ID again.
        id_carrera = VotApplication.carrera.get("ID");
        seteoVistas();


        // Raw taximeter amount before any discount or agreed value. valorInicialCarrera adjusts it
        // later, inside showData.
        valorFinalViaje = String.valueOf(dataTax.getValor_taximetro());
        new PantallaFinaliza().execute();
        // End time and coordinates come from the offline record that was filled before this
        // screen; they go unchanged into the finalizar URL.
        hora_termino = terminoOffline.get("HORA_TERMINO");
        lat_termino = terminoOffline.get("LAT_TERMINO");
        lon_termino = terminoOffline.get("LON_TERMINO");

        finaliza.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {
                dialog_finalizar();
            }
        });

        try {


            ImageView qrImageView = (ImageView) findViewById(R.id.qrView);

            // Builds the payload from the company, vehicle and trip ids, joined with '>'. For
            // example ID_EMP 4, movil 12 and ID_CARRERA 900 give "e=4>m=12>c=900". It is
            // Base64-encoded and appended to the BASE_URL_QR_CARRERA prefix.
            String txt = "e=" + VotApplication.carrera.get("ID_EMP") + ">m=" + VotApplication.chofer.getMovil() + ">c=" + VotApplication.carrera.get("ID_CARRERA");

            String CODE_TO_GENERATE = VotApplication.parametro.get("BASE_URL_QR_CARRERA");
            CODE_TO_GENERATE += Utils.toB64(txt);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = null;
            try {
                // Encodes a 512x512 matrix. The loop below copies each module into an RGB_565
                // bitmap, black where the bit is set and white otherwise.
                bitMatrix = qrCodeWriter.encode(CODE_TO_GENERATE, BarcodeFormat.QR_CODE, 512, 512);

                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }

                qrImageView.setImageBitmap(bmp);
            } catch (WriterException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        showData();
        // Posts a plain String event. EventBus delivers by event type, so this activity's
        // MessageEvent subscriber does not receive it.
        EventBus.getDefault().post("STOP_TAXIMETRO");
    }

    /**
     * Locks the fare inputs for services whose VALOR_EDITABLE is NO, shows the voucher field when
     * MUESTRA_ESPACIO_VALE is SI, and binds the slider field, which must be set before onCreate
     * attaches its listener.
     */
    public void seteoVistas() {

        ((EditText) findViewById(R.id.valor_taximetro_intent)).setOnEditorActionListener(new Utils.DoneOnEditorActionListener());

        if (VotApplication.carrera.get("VALOR_EDITABLE").equals("NO")) {

            findViewById(R.id.valor_taximetro_intent).setEnabled(false);
            findViewById(R.id.cobro_tag).setEnabled(false);

            findViewById(R.id.valor_taximetro_intent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(Finaliza.this, "ESTE SERVICIO NO PERMITE CAMBIAR EL VALOR", Toast.LENGTH_LONG).show();
                }
            });

            findViewById(R.id.cobro_tag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(Finaliza.this, "ESTE SERVICIO NO PERMITE CAMBIAR EL VALOR", Toast.LENGTH_LONG).show();
                }
            });
        }

        if (VotApplication.parametro.get("MUESTRA_ESPACIO_VALE").equals("SI")) {
            findViewById(R.id.num_vale_container).setVisibility(View.VISIBLE);
        }

        finaliza = (SlideToActView) findViewById(R.id.finaliza);
        // Puts the slider back in its start position; dialog_finalizar calls the same method after
        // a rejection so the driver can slide again.
        finaliza.resetSlider();
    }

    /**
     * Chooses the starting fare. When USO_TAX is not NO, an agreed trip not charged by the
     * analogue meter uses VALOR_PACTADO; otherwise the taximeter value is reduced by P_DESC. When
     * USO_TAX is NO, only agreed trips change the value, and valor_a_pagar and the currency labels
     * are not set in that case.
     */
    public void valorInicialCarrera() {


        ((TextView) findViewById(R.id.id_carrera)).setText("CODIGO SERVICIO: " + id_carrera);

        if (!VotApplication.parametro.get("USO_TAX").equals("NO")) {

            // Both conditions are needed for the agreed value: if COBRO_TAX_ANALOGO is not NO, the
            // taximeter path below is used even for an agreed trip.
            if (VotApplication.carrera.get("CARRERA_PACTADA").equals("SI") && terminoOffline.get("COBRO_TAX_ANALOGO").equals("NO")) {
                valorFinalViaje = VotApplication.carrera.get("VALOR_PACTADO");
                ((TextView) findViewById(R.id.valor_a_pagar)).setText(valorFinalViaje);
                ((TextView) findViewById(R.id.valor_taximetro_intent)).setText(valorFinalViaje);
                ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: 0%");
            } else {


                if (!VotApplication.carrera.get("P_DESC").equals("")) {
                    int descuento = Integer.parseInt(VotApplication.carrera.get("P_DESC"));
                    // Turns a percentage into a multiplier. For example, P_DESC 15 and 4990 pesos
                    // give (int)(4990 * 0.85) = (int)4241.5 = 4241, because the cast truncates.
                    float factor = (float) ((100 - descuento) * 0.01);
                    if (valorFinalViaje.equals("")) {
                        valorFinalViaje = "0";
                    }

                    valorFinalViaje = String.valueOf((int) (Integer.parseInt(valorFinalViaje) * factor));
                    ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: " + descuento + "%");
                } else {
                    ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: 0%");
                }
                ((TextView) findViewById(R.id.valor_a_pagar)).setText(valorFinalViaje);
                ((TextView) findViewById(R.id.valor_taximetro_intent)).setText(String.valueOf(dataTax.getValor_taximetro()));
            }
            setValorDivisas(valorFinalViaje);

        } else {

            if (VotApplication.carrera.get("CARRERA_PACTADA").equals("SI")) {
                valorFinalViaje = VotApplication.carrera.get("VALOR_PACTADO");
                ((TextView) findViewById(R.id.valor_a_pagar)).setText(valorFinalViaje);
                ((TextView) findViewById(R.id.valor_taximetro_intent)).setText(valorFinalViaje);
                ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: 0%");
            }

        }
    }

    /**
     * Starts route upload for the trip, sets the initial fare, reads it aloud, then attaches the
     * watchers and button handlers that keep valor_a_pagar, valorFinalViaje and the currency
     * labels in step.
     */
    public void showData() {
        id_carrera = VotApplication.carrera.get("ID_CARRERA");
        forma_cobro = VotApplication.carrera.get("FORMA_COBRO");
        routeService = new Intent(Finaliza.this, UploadRoute.class);
        routeService.putExtra("id_carrera", id_carrera);
        // UploadRoute receives the trip id as the id_carrera extra, taken from ID_CARRERA just
        // above.
        startService(routeService);


        // Must run before the watchers below are attached, so its setText calls on the input field
        // do not trigger a recomputation.
        valorInicialCarrera();

        // Stores the initial fare; FinalizaCarrera2.onPreExecute overwrites it with the value on
        // screen at upload time.
        terminoOffline.insert("VALOR_COBRADO", valorFinalViaje);

        if (!VotApplication.parametro.get("USO_TAX").equals("NO")) {
            // Spanish or English text is chosen from the stored language and posted as a "reader"
            // Paquete. Both branches parse valorFinalViaje, so it must be numeric here.
            if (AdminSQLiteOpenHelper.getIdioma(this).equals("ESP")) {

                readText = "El valor a pagar es de " + (new NumberToText(Integer.parseInt(valorFinalViaje))).convertirLetras() + " pesos";
                EventBus.getDefault().post(new Paquete("reader", readText));


            } else {

                readText = "The value of the trip is " + NumberToTextEng.convert(Long.parseLong(valorFinalViaje)) + " Chilean pesos";
                EventBus.getDefault().post(new Paquete("reader", readText));

            }
        }


        ((TextView) findViewById(R.id.valor_taximetro_intent)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // An emptied field leaves valorFinalViaje and valor_a_pagar at their previous
                    // values.
                    if (s.length() > 0) {

                        int totalTarifa = 0;

                        String valor = s.toString();
                        int cobroAdicional = 0;

                        // An empty or non-numeric extra charge counts as 0.
                        try {
                            cobroAdicional = Integer.parseInt(((TextView) findViewById(R.id.cobro_tag)).getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (!VotApplication.carrera.get("P_DESC").equals("")) {
                                int descuento = Integer.parseInt(VotApplication.carrera.get("P_DESC"));

                                float factor = (float) ((100 - descuento) * 0.01);

                                float taxFloat = (float) Integer.parseInt(valor) * factor;

                                int TaxDesc = (int) taxFloat;

                                totalTarifa = TaxDesc + cobroAdicional;

                                valorFinalViaje = String.valueOf(totalTarifa);
                                ((TextView) findViewById(R.id.valor_a_pagar)).setText(valorFinalViaje);
                                ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: " + descuento + "%");
                            } else {

                                totalTarifa = Integer.parseInt(valor) + cobroAdicional;
                                valorFinalViaje = String.valueOf(totalTarifa);
                                ((TextView) findViewById(R.id.valor_a_pagar)).setText(valorFinalViaje);
                                ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: 0%");


                            }

                            setValorDivisas(valorFinalViaje);
                        } catch (Exception e) {
                            Log.d(TAG, "onTextChanged : " + e.getMessage().toString());
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "onTextChanged : " + e.getMessage().toString());
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((TextView) findViewById(R.id.cobro_tag)).addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.length() > 0) {

                        int totalTarifa = 0;

                        int cobroAdicional = 0;

                        try {
                            cobroAdicional = Integer.parseInt(s.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {

                            if (!VotApplication.carrera.get("P_DESC").equals("")) {
                                int descuento = Integer.parseInt(VotApplication.carrera.get("P_DESC"));
                                float factor = (float) ((100 - descuento) * 0.01);
                                float taxFloat = (float) Integer.parseInt(((TextView) findViewById(R.id.valor_taximetro_intent)).getText().toString()) * factor;
                                int TaxDesc = (int) taxFloat;
                                totalTarifa = TaxDesc + cobroAdicional;
                                valorFinalViaje = String.valueOf(totalTarifa);
                                ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: " + descuento + "%");
                            } else {
                                // Without P_DESC, the total is built from the edited taximeter
                                // field plus the extra charge.
                                totalTarifa = Integer.parseInt(((TextView) findViewById(R.id.valor_taximetro_intent)).getText().toString()) + cobroAdicional;
                                valorFinalViaje = String.valueOf(totalTarifa);
                                ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: 0%");

                            }
                        } catch (Exception e) {
                            Log.d(TAG, "onTextChanged : " + e.getMessage().toString());

                        }
                        ((TextView) findViewById(R.id.valor_a_pagar)).setText(valorFinalViaje);
                        setValorDivisas(valorFinalViaje);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "onTextChanged : " + e.getMessage().toString());
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((TextView) findViewById(R.id.desc_3)).setText(VotApplication.parametro.get("DCTO_3") + "%");
        ((TextView) findViewById(R.id.desc_2)).setText(VotApplication.parametro.get("DCTO_2") + "%");
        ((TextView) findViewById(R.id.desc_1)).setText(VotApplication.parametro.get("DCTO_1") + "%");

        findViewById(R.id.reestablecer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int cobroAdicional = 0;
                try {
                    cobroAdicional = Integer.parseInt(((TextView) findViewById(R.id.cobro_tag)).getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Tests VALOR_PACTADO alone, not CARRERA_PACTADA, so any non-empty agreed value
                // takes this branch.
                if (!VotApplication.carrera.get("VALOR_PACTADO").equals("")) {
                    valorFinalViaje = VotApplication.carrera.get("VALOR_PACTADO");
                    ((TextView) findViewById(R.id.valor_taximetro_intent)).setText(valorFinalViaje);

                } else {

                    int totalTarifa;

                    ((TextView) findViewById(R.id.valor_taximetro_intent)).setText(String.valueOf(dataTax.getValor_taximetro()));


                    if (!VotApplication.carrera.get("P_DESC").equals("")) {

                        int descuento = Integer.parseInt(VotApplication.carrera.get("P_DESC"));
                        float factor = (float) ((100 - descuento) * 0.01);

                        // Recomputes from the stored taximeter instead of the field, which gives
                        // the same number the watcher just produced.
                        float taxFloat = (float) dataTax.getValor_taximetro() * factor;
                        int TaxDesc = (int) taxFloat;
                        totalTarifa = TaxDesc + cobroAdicional;

                        valorFinalViaje = String.valueOf(totalTarifa);

                        ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: " + descuento + "%");
                    } else {
                        totalTarifa = dataTax.getValor_taximetro() + cobroAdicional;
                        valorFinalViaje = String.valueOf(totalTarifa);
                        ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: 0%");
                    }
                }

                ((TextView) findViewById(R.id.valor_a_pagar)).setText(valorFinalViaje);
                setValorDivisas(valorFinalViaje);
            }
        });

        findViewById(R.id.desc_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String text = ((TextView) findViewById(R.id.desc_3)).getText().toString();
                // Removes the trailing "%", so "10%" becomes "10". An empty DCTO parameter leaves
                // an empty string, which setDescuento cannot parse.
                text = text.substring(0, text.length() - 1);
                setDescuento(text);

            }
        });

        findViewById(R.id.desc_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = ((TextView) findViewById(R.id.desc_2)).getText().toString();
                text = text.substring(0, text.length() - 1);
                setDescuento(text);
            }
        });

        findViewById(R.id.desc_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = ((TextView) findViewById(R.id.desc_1)).getText().toString();
                text = text.substring(0, text.length() - 1);
                setDescuento(text);
            }
        });

        // The name field is sent URL-encoded as nombre_cl in the finalizar request.
        if (!VotApplication.carrera.get("NOMBRE_REFERENCIA").equals("CLIENTE NORMAL")) {
            ((TextView) findViewById(R.id.finaliza_nombre_cliente)).setText(VotApplication.carrera.get("NOMBRE_REFERENCIA"));
        }


    }

    /**
     * Converts whole pesos into two-decimal foreign amounts. For example, 5300 with a factor of
     * 0.0011 shows "$5.83". String.format uses the default locale, so the decimal separator can be
     * a comma.
     */
    public void setValorDivisas(String valor_int) {
        if ((valor_int != null) && (valor_int != "")) {
            Float valor = Float.parseFloat(valor_int);
            ((TextView) findViewById(R.id.valor_usd)).setText("$" + String.format("%.2f", factor_usd * valor));
            ((TextView) findViewById(R.id.valor_eur)).setText("€" + String.format("%.2f", factor_eur * valor));
        }
    }

    /**
     * Applies the chosen percentage to the typed taximeter value and adds the extra charge. For
     * example, 20% on 6000 with 500 extra gives 5300. It leaves P_DESC untouched, so later edits
     * to either field bring P_DESC back.
     */
    public void setDescuento(String porcentaje_descuento) {

        if (VotApplication.carrera.get("VALOR_EDITABLE").equals("NO")) {
            Toast.makeText(this, "ESTE SERVICIO NO PERMITE CAMBIAR EL VALOR", Toast.LENGTH_LONG).show();
        } else {

            // a factor of 0.7 means a 30% discount

            int cobro_adicional = 0;
            try {
                cobro_adicional = Integer.parseInt(((TextView) findViewById(R.id.cobro_tag)).getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Parsed outside any try block, so a non-numeric label text throws from here.
            int descuento = Integer.parseInt(porcentaje_descuento);
            float factor = (float) ((100 - descuento) * 0.01);

            int valorTaximetro;
            try {
                valorTaximetro = Integer.parseInt(((TextView) findViewById(R.id.valor_taximetro_intent)).getText().toString());
            } catch (NumberFormatException e) {
                // A non-integer taximeter field leaves everything unchanged.
                return;
            }
            float taxFloat = (float) valorTaximetro * factor;

            int tax = (int) taxFloat;
            tax += cobro_adicional;

            valorFinalViaje = String.valueOf(tax);
            ((TextView) findViewById(R.id.valor_a_pagar)).setText(valorFinalViaje);
            ((TextView) findViewById(R.id.descuento_aplicado)).setText("Descuento Aplicado: " + descuento + "%");
            setValorDivisas(valorFinalViaje);
        }
    }

    /**
     * Snapshots the trip into terminoOffline before validating, so the backup is rewritten even
     * when the slide is rejected. It then checks the fare against MONTO_MINIMO and, for services
     * with VALE_OBLIGATORIO SI, that a voucher number was entered, before starting
     * FinalizaCarrera2.
     */
    public void dialog_finalizar() {

        int valor = Integer.parseInt(valorFinalViaje);
        int minimo = Integer.parseInt(VotApplication.parametro.get("MONTO_MINIMO"));

        terminoOffline.insert("NUMERO_VALE", ((TextView) findViewById(R.id.num_vale)).getText().toString());
        terminoOffline.insert("VALOR_TAXIMETRO_AUTO", String.valueOf(dataTax.getValor_taximetro()));
        terminoOffline.insert("METROS_ACUMULADOS", String.valueOf(dataTax.getTAX_distancia_recorrida()));
        terminoOffline.insert("TIEMPO_DETENIDO", String.valueOf(dataTax.getTAX_tiempo_detenido()));
        terminoOffline.insert("FORMA_COBRO", forma_cobro);
        terminoOffline.insert("HORA_FONO", Utils.getHoraTelefono());
        terminoOffline.insert("EFECTIVO", EFECTIVO);
        terminoOffline.insert("JSON_TAXIMETRO", dataTax.getJson_taximetro().toString());
        terminoOffline.insert("VALOR_TAXIMETRO", valorFinalViaje);
        // Taken after all the inserts above, so the JSON carries them. VALOR_COBRADO in it is
        // still the value written earlier, because FinalizaCarrera2 updates that field only
        // afterwards.
        backupData = terminoOffline.toJson();

        // For example, a minimum of 1500 and a fare of 1200 show "($1500.-)" and reset the slider
        // without uploading.
        if (valor >= minimo) {

            if (VotApplication.carrera.get("VALE_OBLIGATORIO").equals("SI")) {
                int numeroVale = 0;
                try {
                    numeroVale = Integer.parseInt(((TextView) findViewById(R.id.num_vale)).getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty, non-numeric or "0" voucher all end up as 0 and are rejected.
                if (numeroVale == 0) {

                    AlertDialog.Builder adb = new AlertDialog.Builder(this).setTitle("Finalizar Carrera").setIcon(R.drawable.appicon_2).setCancelable(false).setMessage("Debe ingresar un numero de vale para terminar este servicio de convenio").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    adb.show();
                    finaliza.resetSlider();

                } else {
                    new FinalizaCarrera2().execute();
                }
            } else {
                new FinalizaCarrera2().execute();
            }

        } else {

            AlertDialog.Builder adb = new AlertDialog.Builder(this).setTitle("Finalizar Carrera").setIcon(R.drawable.appicon_2).setCancelable(false).setMessage("El valor ingresado no alcanza al minimo. " + "($" + minimo + ".-)").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            adb.show();
            finaliza.resetSlider();
        }

    }

    /**
     * Never calls super, so the back key only shows the dialog and the trip screen stays open.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Permitido").setCancelable(false).setIcon(R.drawable.appicon_2)
                .setMessage("No puede retroceder con una carrera Activa").setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {


                            }
                        }).create().show();
    }

    /**
     * Runs on the main thread so the dialogs can be shown directly. A cancelled trip gets a
     * blocking dialog and a sound; confirming goes to Splash.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.tipo.equals("carrera_cancelada")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Carrera Cancelada");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.appicon_2);
            builder.setMessage(event.message);

            builder.setPositiveButton(getString((android.R.string.ok)),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            EventBus.getDefault().unregister(Finaliza.this);
                            Intent mainActivity = new Intent(Finaliza.this, Splash.class);
                            // These flags keep the launched Splash out of the back stack and the
                            // recents list; finish then closes this screen.
                            mainActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(mainActivity);
                            EventBus.getDefault().unregister(Finaliza.this);
                            finish();
                        }
                    });

            AlertDialog alertd = builder.create();
            // Errors in showing the dialog or playing the sound are swallowed, including
            // MediaPlayer.create returning null; the completion listener releases the player after
            // playback.
            try {
                alertd.show();
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                final MediaPlayer mp = MediaPlayer.create(this, R.raw.carrera_cancelada);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();
            } catch (Exception e) {
            }

        }

        if (event.tipo.equals("NUEVA_CARRERA")) {
            id_carrera = VotApplication.carrera.get("ID");
        }
    }

    /**
     * Constructed directly with new inside the tasks below and used only for its HTTP helpers; no
     * Application lifecycle runs for these instances.
     */
    public class WebRequestTermino extends Application {
        public static final int GET = 1;
        public static final int POST = 2;

        public String response = null;
        public String TAG = "Develop_WebRequestTerminoEnCaminoEspera";

        public String packageName = "cl.teldetor.taximetro";
        /**
         * Captured when the instance is created, so each task uses the server URL current at that
         * moment.
         */
        public String URL_SERVER = VotApplication.urlServer;
        public String urladdress;


        // Request against the configured server, with the standard query parameters appended
        public String makeWebServiceCall(String url, int method) throws Exception {
            urladdress = URL_SERVER + url
                    + "&z_hora=" + VotApplication.parametro.get("Z_HORA")
                    + "&origen_api=1&version_aplicacion=143&package=" + packageName;
            Log.d(TAG, "makeWebServiceCall: URL: " + urladdress);
            try {
                return makeWebServiceCall(urladdress, method, null);
            } catch (Exception e) {
                throw e;
            }
        }

        // Request with an optional server prefix
        public String makeWebServiceCall(String url, int method, boolean welcome_jd) throws Exception {
            if (welcome_jd) {
                urladdress = URL_SERVER + url;
            } else {
                urladdress = url;
            }

            Log.d(TAG, "makeWebServiceCall: " + urladdress);
            return makeWebServiceCall(urladdress, method, null);
        }

        /**
         * Opens the connection with a 2.5 s connect and 4.5 s read timeout and, when params is
         * non-null, writes them as an encoded form body. It returns the body lines joined without
         * newlines for HTTP 200 and "" for any other status. Connection and timeout errors
         * propagate, and the tasks treat them as having no internet.
         */
        public String makeWebServiceCall(String url, int method, HashMap<String, String> params) throws Exception {
            URL urlobj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlobj.openConnection();
            conn.setReadTimeout(4500);
            conn.setConnectTimeout(2500);
            conn.setDoInput(true);
            if (method == POST) {
                conn.setRequestMethod("POST");
            } else if (method == GET) {
                conn.setRequestMethod("GET");
            }
            if (params != null) {
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));

                StringBuilder result = new StringBuilder();
                boolean first = true;
                // Joins the entries as key=value pairs separated by '&', encoding each side in
                // UTF-8, in HashMap iteration order.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (first)
                        first = false;
                    else result.append("&");
                    result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    result.append("=");
                    result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }

                writer.write(result.toString());

                writer.flush();
                writer.close();
                os.close();
            }

            String response2 = "";
            try {
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    try {
                        while ((line = br.readLine()) != null) {
                            response2 += line;
                        }
                    } finally {
                        br.close();
                    }
                } else {
                    response2 = "";

                }
            } finally {
                conn.disconnect();
            }
            return response2;
        }
    }

    /**
     * Notifies the server that the end screen is showing, sending the fare captured at start.
     * onPostExecute adds no handling, so failure only sets NO_INTERNET.
     */
    public class PantallaFinaliza extends AsyncTask<Void, Void, Void> {

        public String DATA;
        public boolean NO_INTERNET = false;
        private String valorTaximetro = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Read on the UI thread at execute time, before showData applies any discount.
            valorTaximetro = valorFinalViaje;

        }

        @Override
        public Void doInBackground(Void... voids) {

            WebRequestTermino webreq = new WebRequestTermino();

            String url = "/carreras/pantalla_termino.php?&hora_fono=" + Utils.getHoraTelefono() +
                    "&valor_taximetro=" + valorTaximetro +
                    "&id_carrera=" + VotApplication.carrera.get("ID") +
                    "&id_movil=" + VotApplication.chofer.getMovil();

            try {

                DATA = webreq.makeWebServiceCall(url, 1);
                Log.d(TAG, url);

            } catch (Exception e) {
                NO_INTERNET = true;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Uploads the final trip result. Each failure either schedules a new instance or gives up to
     * TerminoSinInternet; success clears all local trip state and returns to Splash.
     */
    public class FinalizaCarrera2 extends AsyncTask<Void, Void, Void> {
        public String DATA;
        public boolean NO_INTERNET = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog.setTitle("Finalizando Servicio");
            pDialog.setIcon(R.drawable.appicon_2);
            // Retries reuse the same dialog, so it is only shown when not already visible.
            if (!pDialog.isShowing()) {
                try {
                    pDialog.setMessage("Finalizando");
                    pDialog.setCancelable(false);
                    pDialog.show();
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage().toString());
                }
            }

            // Records the amount actually displayed, which can differ from valorFinalViaje only if
            // a watcher left them out of step.
            terminoOffline.insert("VALOR_COBRADO", ((TextView) findViewById(R.id.valor_a_pagar)).getText().toString());
        }

        @Override
        public Void doInBackground(Void... params) {
            WebRequestTermino webreq = new WebRequestTermino();

            // Free-text fields pass through codificar; numeric ids and the coordinates are
            // concatenated as they are, and Utils.removeEspUrl is then applied to the whole URL.
            String url = Utils.removeEspUrl("/carreras/finalizar.php?id_chofer=" + VotApplication.chofer.getId_chofer()
                    + "&id_movil=" + VotApplication.chofer.getMovil()
                    + "&id_emp=" + VotApplication.chofer.getId_emp()
                    + "&id_carrera=" + VotApplication.carrera.get("ID_CARRERA")
                    + "&nombre_cl=" + codificar(((TextView) findViewById(R.id.finaliza_nombre_cliente)).getText().toString())
                    + "&calificacion=" + "5"
                    + "&valor_carrera=" + valorFinalViaje
                    + "&lat=" + lat_termino
                    + "&cobro_adicional=" + codificar(((TextView) findViewById(R.id.cobro_tag)).getText().toString())
                    + "&lon=" + lon_termino
                    + "&hora_termino=" + hora_termino
                    + "&hora_fono=" + Utils.getHoraTelefono()
                    + "&num_vale=" + codificar(((TextView) findViewById(R.id.num_vale)).getText().toString())
                    + "&valor_taximetro=" + String.valueOf(dataTax.getValor_taximetro())
                    + "&forma_cobro=" + codificar(forma_cobro)
                    + "&valor_taximetro_auto=" + String.valueOf(dataTax.getValor_taximetro())
                    + "&metros_acumulados=" + dataTax.getTAX_distancia_recorrida()
                    + "&tiempo_detenido=" + dataTax.getTAX_tiempo_detenido()
                    + "&jsonTaximetro=" + codificar(dataTax.getJson_taximetro().toString())
                    + "&efectivo=" + codificar(EFECTIVO)
                    + "&backupData=" + codificar(backupData));

            try {
                DATA = webreq.makeWebServiceCall(url, 1);
                Log.d(TAG, url);
            } catch (Exception e) {
                NO_INTERNET = true;
                // Incremented on the background thread. onPostExecute's NO_INTERNET branch does
                // not increment again, so each thrown failure counts once.
                intentosActuales++;
                Log.d(TAG, "Finaliza: NO INTERNET");
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (NO_INTERNET) {
                // After a network exception the retry waits 500 ms; the CountDownTimer does its
                // work only in onFinish.
                if (intentosActuales <= intentosFinalizar) {
                    pDialog.setMessage("Error de Internet, Reintentando");
                    new CountDownTimer(500, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            new FinalizaCarrera2().execute();
                        }
                    }.start();

                } else {

                    // Marks the offline record as ready before leaving, so TerminoSinInternet can
                    // continue with the stored backup.
                    terminoOffline.insert("HABILITADO", "SI");

                    try {
                        pDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent terminoSinInternet = new Intent(Finaliza.this, TerminoSinInternet.class);
                    EventBus.getDefault().unregister(Finaliza.this);
                    terminoSinInternet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    terminoSinInternet.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(terminoSinInternet);
                    finish();
                }
            } else {

                Log.d(TAG, "Termino de carrera: " + DATA);
                // Only the exact body "true" counts as accepted; an empty body from a non-200
                // status falls to the else branch.
                if (DATA.equals("true")) {

                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    Intent finalizaTestActivity = new Intent(Finaliza.this, Splash.class);
                    startActivity(finalizaTestActivity);
                    EventBus.getDefault().unregister(Finaliza.this);
                    // The cleanup order leaves VotApplication.parametro usable until its own
                    // deleteAll, which runs near the end.
                    terminoOffline.delete();
                    UtilsClasesBD.deleteAll("tag_carrera", Finaliza.this);

                    VotApplication.chofer.setValor_taximetro("");

                    VotApplication.carrera.deleteAll();
                    VotApplication.parametro.deleteAll();
                    DataBDTax.resetAllTax(Finaliza.this);
                    finish();
                } else {

                    // A reply other than "true" counts as a failure and retries at once, without
                    // the 500 ms delay. Past the limit this path opens TerminoSinInternet without
                    // setting HABILITADO or finishing this activity.
                    intentosActuales++;
                    if (intentosActuales <= intentosFinalizar) {
                        pDialog.setMessage("Error de Internet, Reintentando");
                        new FinalizaCarrera2().execute();


                    } else {
                        pDialog.dismiss();
                        startActivity(new Intent(Finaliza.this, TerminoSinInternet.class));
                    }
                }
            }
        }
    }

    /**
     * URL-encodes a value in UTF-8, so "ABC 12" becomes "ABC+12". If UTF-8 were unsupported, the
     * raw value would be returned.
     */
    private static String codificar(String valor) {
        try {
            return URLEncoder.encode(valor, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return valor;
        }
    }

    @Override
    protected void onDestroy() {
        // Several exit paths have already unregistered, so the check keeps this from unregistering
        // again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so it is blocked in the same way as
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
