package cl.teldetor.taximetro.Utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Text files in the app's private files folder, holding JSON objects.
 */
public class FileUtils {
    public static String TAG = "Develop_FileUtils";

    public static String TERMINO_OFFLINE = "termino_offline.json";
    public static String DATA_TAX = "data_tax.json";

    /**
     * The whole file as text, or "" when it does not exist or cannot be read.
     */
    public static String readFromFile(String file, Context ctx) {
        try (FileInputStream in = ctx.openFileInput(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.d(TAG, "readFromFile: " + file + " " + e.getMessage());
            return "";
        }
    }

    /**
     * Replaces the file's content with data.
     */
    public static void writeToFile(String data, String file, Context ctx) {
        try (FileOutputStream out = ctx.openFileOutput(file, Context.MODE_PRIVATE)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.d(TAG, "writeToFile: " + file + " " + e.getMessage());
        }
    }

    /**
     * The top-level keys of a JSON object; null when json is empty or not a JSON object.
     */
    public static Map<String, Object> mapFromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        } catch (JSONException e) {
            Log.d(TAG, "mapFromJson: " + e.getMessage());
            return null;
        }
    }

    /**
     * Creates the files that are missing, empty.
     */
    public static void checkFiles(Context ctx) {
        for (String file : new String[]{TERMINO_OFFLINE, DATA_TAX}) {
            if (!new File(ctx.getFilesDir(), file).exists()) {
                writeToFile("", file, ctx);
            }
        }
    }
}
