/*
 * Holds the running taximeter counters (distance, the time counters, start time, fare value and a
 * nested JSON object) and persists them as one JSON string in the FileUtils.DATA_TAX file. Callers
 * load with fromDB, change fields through setters or addDistancia, and save with updateDB; nothing
 * is written until updateDB runs. Loading also corrects the total time. When a start time was
 * stored, the wall-clock seconds elapsed since then replace the stored total if they exceed it by
 * more than toleranciaTiempos. resetAllTax runs load, reset and save in that order, leaving zeroed
 * counters in the file.
 */
package cl.teldetor.taximetro.Services.Location;

import android.content.Context;

import cl.teldetor.taximetro.Utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DataBDTax {

    public Context context;

    /**
     * Seconds of slack allowed between the stored total and the wall-clock elapsed time before
     * fromJson overwrites the total; it is not persisted, so a new value only affects later
     * fromJson calls on this instance.
     */
    public int toleranciaTiempos = 10;

    //IMPORTANTES
    public float TAX_tiempo_pausado = 0;
    public float TAX_distancia_recorrida = 0;
    public float TAX_tiempo_detenido = 0;
    public float TAX_tiempo_movimiento = 0;
    public float TAX_tiempo_total = 0;
    public long hora_inicial = 0;
    public int TAX_tiempo_calculado = 0;
    public int valor_taximetro = 0;

    public JSONObject json_taximetro = new JSONObject();

    public static void resetAllTax(Context context){
        DataBDTax dataBDTax = new DataBDTax(context);
        dataBDTax.fromDB();
        // After this, the file ends up holding zero counters and an empty json_taximetro, whatever
        // the load produced.
        dataBDTax.reset();
        dataBDTax.updateDB();
    }

    public DataBDTax(Context context) {
        this.context = context;
    }

    public int getToleranciaTiempos() {
        return toleranciaTiempos;
    }

    public void setToleranciaTiempos(int toleranciaTiempos) {
        this.toleranciaTiempos = toleranciaTiempos;
    }

    public float getTAX_tiempo_pausado() {
        return TAX_tiempo_pausado;
    }

    public void setTAX_tiempo_pausado(float TAX_tiempo_pausado) {
        this.TAX_tiempo_pausado = TAX_tiempo_pausado;
    }

    public float getTAX_distancia_recorrida() {
        return TAX_distancia_recorrida;
    }

    public void setTAX_distancia_recorrida(float TAX_distancia_recorrida) {
        this.TAX_distancia_recorrida = TAX_distancia_recorrida;
    }

    public float getTAX_tiempo_detenido() {
        return TAX_tiempo_detenido;
    }

    public void setTAX_tiempo_detenido(float TAX_tiempo_detenido) {
        this.TAX_tiempo_detenido = TAX_tiempo_detenido;
    }

    public float getTAX_tiempo_movimiento() {
        return TAX_tiempo_movimiento;
    }

    public void setTAX_tiempo_movimiento(float TAX_tiempo_movimiento) {
        this.TAX_tiempo_movimiento = TAX_tiempo_movimiento;
    }

    public float getTAX_tiempo_total() {
        return TAX_tiempo_total;
    }

    public void setTAX_tiempo_total(float TAX_tiempo_total) {
        this.TAX_tiempo_total = TAX_tiempo_total;
    }

    public long getHora_inicial() {
        return hora_inicial;
    }

    public void setHora_inicial(long hora_inicial) {
        this.hora_inicial = hora_inicial;
    }

    public int getTAX_tiempo_calculado() {
        return TAX_tiempo_calculado;
    }

    public void setTAX_tiempo_calculado(int TAX_tiempo_calculado) {
        this.TAX_tiempo_calculado = TAX_tiempo_calculado;
    }

    public int getValor_taximetro() {
        return valor_taximetro;
    }

    public void setValor_taximetro(int valor_taximetro) {
        this.valor_taximetro = valor_taximetro;
    }

    public JSONObject getJson_taximetro() {
        return json_taximetro;
    }

    public void setJson_taximetro(JSONObject json_taximetro) {
        this.json_taximetro = json_taximetro;
    }

    public void fromDB(){

        try {
            // A JSONException from a missing, malformed or incomplete file is only printed; fields
            // assigned before the failing key keep their new values, the rest keep their old ones,
            // and the start-time correction is skipped.
            fromJson(FileUtils.readFromFile(FileUtils.DATA_TAX,context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void updateDB(){

        try {
            // Every field is written each time, so the file holds the whole object rather than a
            // merge with earlier contents.
            FileUtils.writeToFile(toJson(),FileUtils.DATA_TAX,context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void reset(){

         TAX_tiempo_pausado = 0;
         TAX_distancia_recorrida = 0;
         TAX_tiempo_detenido = 0;
         TAX_tiempo_movimiento = 0;
         TAX_tiempo_total = 0;
         hora_inicial = 0;
         TAX_tiempo_calculado = 0;
         valor_taximetro = 0;
         // A new object rather than clearing the old one, so a caller still holding the previous
         // json_taximetro reference keeps its contents.
         json_taximetro = new JSONObject();

    }

    public String toJson() throws JSONException {

        JSONObject object = new JSONObject();

        object.put("TAX_tiempo_pausado", TAX_tiempo_pausado);
        object.put("valor_taximetro",valor_taximetro);
        object.put("TAX_distancia_recorrida",TAX_distancia_recorrida);
        object.put("TAX_tiempo_detenido",TAX_tiempo_detenido);
        object.put("TAX_tiempo_movimiento",TAX_tiempo_movimiento);
        object.put("TAX_tiempo_total",TAX_tiempo_total);
        object.put("hora_inicial",hora_inicial);
        object.put("TAX_tiempo_calculado",TAX_tiempo_calculado);
        // Stored as a nested JSON object, not a string, so fromJson can read it back with
        // getJSONObject.
        object.put("json_taximetro",json_taximetro);

        return object.toString();

    }

    public void fromJson(String json) throws JSONException {

        // Every key read below is required; getDouble, getInt and getJSONObject throw on a missing
        // key, so input shaped like toJson output is expected.
        JSONObject object = new JSONObject(json);
        TAX_distancia_recorrida = (float) object.getDouble("TAX_distancia_recorrida");
        TAX_tiempo_pausado = (float) object.getDouble("TAX_tiempo_pausado");
        TAX_tiempo_detenido = (float) object.getDouble("TAX_tiempo_detenido");
        TAX_tiempo_movimiento = (float) object.getDouble("TAX_tiempo_movimiento");
        TAX_tiempo_total = (float) object.getDouble("TAX_tiempo_total");
        // Read as a double and cast to long; millisecond timestamps of present-day size fit
        // exactly in a double, so no precision is lost.
        hora_inicial = (long) object.getDouble("hora_inicial");
        TAX_tiempo_calculado = object.getInt("TAX_tiempo_calculado");
        valor_taximetro = object.getInt("valor_taximetro");
        json_taximetro = object.getJSONObject("json_taximetro");

        // A zero start time means no trip was running, so loading stamps the current time as the
        // start; that value is persisted only if updateDB is called later.
        if(hora_inicial == 0.0){
            hora_inicial = System.currentTimeMillis();
        }else{
            // Example: start 100000 ms and now 160000 ms give 60 s; with a stored total of 45 the
            // gap is 15, above the default tolerance of 10, so the total becomes 60, while a
            // stored total of 55 gives a gap of 5 and is kept.
            TAX_tiempo_calculado = (int)((System.currentTimeMillis() - hora_inicial) / 1000);
            if(TAX_tiempo_calculado>TAX_tiempo_total){
                if( (TAX_tiempo_calculado-TAX_tiempo_total) > toleranciaTiempos){
                    TAX_tiempo_total = TAX_tiempo_calculado;
                }
            }
        }

    }

    public void addDistancia(float distancia){
        TAX_distancia_recorrida = TAX_distancia_recorrida + distancia;
    }

    public int tiempo_a_cobrar(){
        // Billable time is total minus paused, truncated toward zero: 125.7 total and 20.2 paused
        // give 105.
        return (int) (TAX_tiempo_total - TAX_tiempo_pausado);
    }

}
