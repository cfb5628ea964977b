package jp.melrovio.streaksplayer.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The EPG API answer: its programmes ("items") in broadcast order.
 */
public class STREPG {
    private final List<STREPGEvent> items;

    public STREPG(List<STREPGEvent> items) {
        this.items = items;
    }

    public static STREPG parse(String json) throws org.json.JSONException {
        JSONObject object = new JSONObject(json);
        JSONArray array = object.optJSONArray("items");
        List<STREPGEvent> items = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    items.add(STREPGEvent.parse(item));
                }
            }
        }
        return new STREPG(items);
    }

    public List<STREPGEvent> getItems() {
        return items;
    }

    /**
     * A copy with its own item list, for handing to callbacks.
     */
    public STREPG copy() {
        return new STREPG(new ArrayList<>(items));
    }
}
