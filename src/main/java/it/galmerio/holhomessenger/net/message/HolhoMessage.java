/*
 * A JSONObject that carries a text under the "msg" key and a PiramidObject under "pobj". Its
 * accessors catch and log every failure and never throw. Readers fall back to an empty string or
 * to SPHERE when a key is missing or cannot be read.
 */
package it.galmerio.holhomessenger.net.message;

import android.util.Log;

import it.galmerio.holhomessenger.data.PiramidObject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HolhoMessage extends JSONObject {
  public static String TAG = HolhoMessage.class.getName();

  public HolhoMessage() {

  }

  public HolhoMessage(String json) throws JSONException {
    super(json);
  }

  public HolhoMessage(JSONObject jo, String[] names) throws JSONException {
    super(jo, names);
  }

  public HolhoMessage(JSONTokener jt) throws JSONException {
    super(jt);
  }

  public HolhoMessage(Map copyFrom) {
    super(copyFrom);
  }

  public void setMessage(String msg) {
    try {
      put("msg", msg);
    } catch (Exception e) {
      Log.e(TAG, "Error writing msg", e);
    }
  }

  public String getMessage() {
    String msg = "";
    try {
      msg = getString("msg");
    } catch (Exception e) {
      Log.e(TAG, "Error reading msg", e);
    }
    return msg;
  }

  public void setPobj(PiramidObject pobj) {
    try {
      // The enum value is stored as an object; getPobj reads it back through getString.
      put("pobj", pobj);
    } catch (Exception e) {
      Log.e(TAG, "Error writing pobj", e);
    }
  }

  public PiramidObject getPobj() {
    PiramidObject pObj = PiramidObject.SPHERE;
    try {
      // valueOf needs the exact constant name, so an absent or unknown value throws and SPHERE is
      // returned.
      pObj = PiramidObject.valueOf(getString("pobj"));
    } catch (Exception e) {
      Log.e(TAG, "Error reading pobj", e);
    }
    return pObj;
  }
}
