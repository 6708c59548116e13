/*
 * Holds one WebSocket connection to a host and port. On open it announces this device with a
 * "connect" message and its id. Incoming JSON whose tipo is "sos_cerrado" is turned into a
 * "stop_sos" EventBus event, and a failed send posts "SOCKET_NO_CONECTED". Calling connect again
 * swaps in a new client and closes the previous one.
 */
package cl.teldetor.taximetro.ClassesMain;

import android.util.Log;

import eu.amirs.JSON;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {
    public String TAG = "DEVELOP_SOCKETMAN";

    public String URL;
    public String SERVER_URL;
    public String SERVER_PORT;

    public SocketManager(String SERVER, String PUERTO, final String id_movil) {
        SERVER_URL = SERVER;
        SERVER_PORT = PUERTO;
        URL = "ws://" + SERVER_URL + ":" + SERVER_PORT;
        connect(id_movil);
    }

    private WebSocketClient mWebSocketClient;

    /**
     * A malformed URL returns early and leaves the previous client, if any, in place. Otherwise
     * the new client is built before the old one is closed, then connect() starts it without
     * waiting for the handshake.
     */
    public void connect(final String id_movil) {

        URI uri;
        try {
            uri = new URI(URL);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        WebSocketClient previous = mWebSocketClient;
        mWebSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Map<String, String> data = new HashMap<>();
                data.put("tipo", "connect");
                data.put("id_movil", String.valueOf(id_movil));

                JSONObject jsonData = new JSONObject(data);
                sendData(jsonData.toString());
            }

            @Override
            public void onMessage(String message) {
                Log.d(TAG, "Socket: " + message);
                // Messages containing the welcome text are skipped, since they are not expected to
                // be the JSON that is parsed below.
                if(!message.contains("Welcome to Socket")){
                    JSON jsonMessage = JSON.create(message);
                    try {
                        if(jsonMessage.getJsonObject().getString("tipo").equals("sos_cerrado")){
                            EventBus.getDefault().post("stop_sos");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        try {
            if (previous != null) {
                previous.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mWebSocketClient.connect();
    }

    /**
     * Returns true only while the handshake has finished and the socket is open.
     */
    public boolean isConnected(){
        return mWebSocketClient.getReadyState() == WebSocket.READYSTATE.OPEN;
    }

    public void serverDisconnect(){
        mWebSocketClient.close();
    }
    /**
     * Sending before the socket opens or after it closes throws, which is reported as the
     * "SOCKET_NO_CONECTED" event.
     */
    public void sendData(String data) {
        try {
            mWebSocketClient.send(data);

        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post("SOCKET_NO_CONECTED");
        }
    }
    public void close(){
        mWebSocketClient.close();
    }
}
