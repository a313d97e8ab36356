/*
 * Checks the message link format. MessageHandler.send turns a HolhoMessage into share text ending
 * in a link, and receive reads a message back from that link's Uri. The link payload is URL-safe
 * Base64 without line breaks, the same encoding the receive helper uses. Content that is not a
 * complete JSON message falls back to plain text on the SPHERE model.
 */
package it.galmerio.holhomessenger.handler;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import it.galmerio.holhomessenger.R;
import it.galmerio.holhomessenger.data.PiramidObject;
import it.galmerio.holhomessenger.net.message.HolhoMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {

    @Test
    public void sendThenReceiveRoundTrip() {
        Context ctx = RuntimeEnvironment.getApplication();
        HolhoMessage m = new HolhoMessage();
        m.setMessage("Why??? ok?");
        m.setPobj(PiramidObject.CTREE);
        String sent = MessageHandler.send(ctx, m);
        // The share text is the message_prefix string, two spaces, then the link. The check after
        // the head rejects '+', '/' and whitespace, which URL-safe unwrapped Base64 never
        // contains.
        String head = ctx.getString(R.string.message_prefix) + "  http://www.sample-host.example/";
        assertTrue(sent, sent.startsWith(head));
        assertFalse(sent, sent.substring(head.length()).matches(".*[+/\\s].*"));
        // Only the part from http on is parsed as a Uri; the prefix is left out.
        HolhoMessage r = MessageHandler.receive(Uri.parse(sent.substring(sent.indexOf("http"))));
        assertEquals("Why??? ok?", r.getMessage());
        assertEquals(PiramidObject.CTREE, r.getPobj());
    }

    @Test
    public void receiveFallsBackToPlainText() {
        // Text that is not JSON becomes the message unchanged, with SPHERE as the model.
        assertEquals("hello", receive("hello").getMessage());
        assertEquals(PiramidObject.SPHERE, receive("hello").getPobj());
        assertEquals("{not json", receive("{not json").getMessage());
        // JSON without a message field gives an empty message and SPHERE, even though it names
        // CUBE.
        HolhoMessage j = receive("{\"pobj\":\"CUBE\"}");
        assertEquals("", j.getMessage());
        assertEquals(PiramidObject.SPHERE, j.getPobj());
    }

    private static HolhoMessage receive(String content) {
        // Uses the same encoding as the links send produces: URL-safe and unwrapped.
        String b64 = Base64.encodeToString(content.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        return MessageHandler.receive(Uri.parse("http://www.sample-host.example/" + b64));
    }
}
