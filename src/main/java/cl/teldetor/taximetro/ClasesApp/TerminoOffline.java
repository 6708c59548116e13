/*
 * Keeps a string map as JSON in the file FileUtils.TERMINO_OFFLINE. Every read parses the file
 * again, and every write rewrites the whole object.
 */
package cl.teldetor.taximetro.ClasesApp;

import android.content.Context;

import cl.teldetor.taximetro.Utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TerminoOffline {
    public static String TAG = "Develop_chof_param";
    public Context ctx;
    public TerminoOffline(Context ctx) {
        // Constructor
        this.ctx = ctx;
    }

    public Map<String, Object> getData() {
        // retorno opciones del dispositivo
        String JSON_STRING = FileUtils.readFromFile(FileUtils.TERMINO_OFFLINE, ctx);

        return FileUtils.mapFromJson(JSON_STRING);
    }

    /**
     * A missing key and a null map both return "", so callers cannot tell either from a stored
     * empty value; a non-String value throws ClassCastException.
     */
    public String get(String key) {
        // retorno valor especifico
        Map<String, Object> data = getData();
        if (data != null && data.containsKey(key)) {
            return (String) getData().get(key);
        } else {
            return "";
        }
    }

    public void insert(String key, String value) {
        // inserto nuevo valor
        Map<String, Object> data = getData();
        // When the file yields no map, insert starts a fresh one, so the file then holds only this
        // key.
        if (data == null) {
            data = new HashMap<>();
        }
        data.put(key, value);

        saveData(data);
    }

    public void saveData(Map<String, Object> data) {
        // guardo archivo
        String JSON = new JSONObject(data).toString();
        FileUtils.writeToFile(JSON, FileUtils.TERMINO_OFFLINE, ctx);
    }

    public String toJson() {
        // retorno string json
        return new JSONObject(getData()).toString();
    }

    /**
     * Empties the file's content instead of deleting the file.
     */
    public void delete() {
        // borro datos locales
        FileUtils.writeToFile("", FileUtils.TERMINO_OFFLINE, ctx);
    }

}
