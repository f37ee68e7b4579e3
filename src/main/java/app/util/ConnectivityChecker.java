package app.util;

import android.os.AsyncTask;


import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * ConnectivityChecker is a simple class that checks if device is connected.
 */
public class ConnectivityChecker extends AsyncTask<Void, Void, Boolean> {
    public ConnectivityListener listener;
    public interface ConnectivityListener {
        void onResult(Boolean hasConnection);
    }

    /**
     * The check starts from the constructor, so each instance runs once.
     */
    public ConnectivityChecker(ConnectivityChecker.ConnectivityListener listener){
        this.listener = listener;
        this.execute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        boolean reachable;
        try {
            Socket connection = new Socket();
            // Reachable means a TCP connect to port 53 succeeds within 1.5f * 1000 = 1500 ms.
            // The host and port dialled are a setting (system properties connectivity.host and
            // connectivity.port), by default a public DNS server.
            connection.connect(new InetSocketAddress(System.getProperty("connectivity.host", "8.8.8.8"),
                    Integer.getInteger("connectivity.port", 53)), (int) (1.5f * 1000));
            connection.close();
            reachable = true;
        } catch (IOException e) {
            reachable = false;
        }
        return reachable;
    }

    @Override
    public void onPostExecute(Boolean b) {
        listener.onResult(b);
    }
}
