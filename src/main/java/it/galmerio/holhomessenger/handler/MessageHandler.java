/*
 * Converts pyramid messages to and from shareable links: send Base64-encodes the message after a
 * localized prefix and a host address, and receive decodes the first URL path segment back into a
 * HolhoMessage.
 */
package it.galmerio.holhomessenger.handler;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import it.galmerio.holhomessenger.R;
import it.galmerio.holhomessenger.net.message.HolhoMessage;

import org.json.JSONException;

public class MessageHandler {

    public static String TAG = MessageHandler.class.getName();

    /**
     * Decodifica il messaggio ricevuto nel primo segmento del percorso dell'url
     *
     * @return messaggio decodificato
     */
    public static HolhoMessage receive(Uri url) {
        String paropt = url.getPathSegments().get(0);
        byte data[] = Base64.decode(paropt, Base64.URL_SAFE);
        // Decoded content starting with "{" is parsed as JSON; any other content, or JSON that
        // fails to parse, becomes a plain text message.
        String content = new String(data);

        if (content.startsWith("{")) {
            try {
                return new HolhoMessage(content);
            } catch (JSONException e) {
                Log.e(TAG, "Error parsing json message", e);
            }
        }
        HolhoMessage m = new HolhoMessage();
        m.setMessage(content);
        return m;
    }

    /**
     * Genera il contenuto del messaggio da inviare
     *
     * @param holhoM   messaggio creato dalla piramid
     */
    public static String send(Context context, HolhoMessage holhoM) {

        // NO_WRAP keeps the encoding on one line and URL_SAFE avoids '+' and '/', so it stays a
        // single path segment for receive.
        String message = Base64.encodeToString( holhoM.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        StringBuffer sb = new StringBuffer(context.getString(R.string.message_prefix));
        sb.append("  http://www.sample-host.example/").append(message);
        return sb.toString();
    }

}
