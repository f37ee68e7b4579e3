package app.util;

import android.os.AsyncTask;

import app.stickerpack.ConnectionCallback;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * ConnectivityChecker is a simple class that checks if device is connected.
 */
public class ConnectivityChecker extends AsyncTask<Void, Void, Boolean> {
    public ConnectivityListener listener;
    public interface ConnectivityListener{}

    /**
     * The check starts from the constructor, so each instance runs once. The listener must be a
     * ConnectionCallback, or the cast in onPostExecute throws.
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
            connection.connect(new InetSocketAddress("8.8.8.8", 53), (int) (1.5f * 1000));
            connection.close();
            reachable = true;
        } catch (IOException e) {
            reachable = false;
        }
        return reachable;
    }

    @Override
    public void onPostExecute(Boolean b) {
        ((ConnectionCallback) listener).onResult(b);
    }
}
