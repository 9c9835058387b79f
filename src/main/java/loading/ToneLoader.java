/*
 * Parses the catalog JSON bytes from a successful gms Task into a tone map and category list and
 * map, then passes them to the callback. Categories are read before tones, so each tone can be
 * added to every category whose index it lists as it is read. Any exception inside the try ends
 * the load through onLoadError alone. onTonesLoaded runs only when both arrays parsed fully, so
 * the callback never gets a partial catalog.
 */
package loading;

import com.google.android.gms.tasks.OnSuccessListener;
import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;

import app.loader.ToneLoadCallback;
import app.ringtone.ItemGroup;
import app.ringtone.SoundItem;

/**
 * Reads the catalog JSON: "categories" (index, title, path) and "tones" (id, title, key,
 * duration "mm:ss", ids: comma-separated category indexes, tags: comma-separated, artist, album,
 * alternateNames, rank, featured, popular, hidden, locked). Each category gets the tones listed
 * under its index. The result goes to the listener.
 */
public final class ToneLoader implements OnSuccessListener<byte[]> {
    public final ToneLoadCallback listener;

    public ToneLoader(ToneLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(byte[] bytes) {
        Hashtable tones = new Hashtable();
        ArrayList groups = new ArrayList();
        Hashtable categories = new Hashtable();
        try {
            JSONObject catalog = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            JSONArray categoryList = catalog.getJSONArray("categories");
            for (int i = 0; i < categoryList.length(); i++) {
                JSONObject entry = categoryList.getJSONObject(i);
                ItemGroup group = new ItemGroup();
                group.index = entry.getInt("index");
                group.title = entry.getString("title");
                // Optional fields use the opt getters, which return org.json defaults (empty text,
                // 0 or false) instead of throwing when a key is absent.
                group.path = entry.optString("path");
                group.items = new ArrayList();
                groups.add(group);
                // Keyed by the boxed index. If two entries share an index, the later one replaces
                // the earlier in the map, but both stay in groups.
                categories.put(group.index, group);
            }
            JSONArray toneList = catalog.getJSONArray("tones");
            for (int i = 0; i < toneList.length(); i++) {
                JSONObject entry = toneList.getJSONObject(i);
                SoundItem item = new SoundItem();
                // The required fields (id, title, key, duration) use the throwing getters, so one
                // tone missing any of them fails the whole catalog.
                item.toneId = entry.getInt("id");
                item.title = entry.getString("title");
                item.filePath = entry.getString("key");
                item.duration = entry.getString("duration");
                item.ids = entry.optString("ids");
                item.tags = entry.optString("tags");
                item.artist = entry.optString("artist");
                item.album = entry.optString("album");
                item.alternateNames = entry.optString("alternateNames");
                item.rank = entry.optInt("rank");
                item.featured = entry.optBoolean("featured");
                item.popular = entry.optBoolean("popular");
                item.hidden = entry.optBoolean("hidden");
                item.locked = entry.optBoolean("locked");
                // A repeated tone id keeps only the last entry in the map, though each copy is
                // still added to its categories.
                tones.put(item.toneId, item);
                for (int index : item.getIds()) {
                    ItemGroup group = (ItemGroup) categories.get(index);
                    // An index with no matching category is skipped, so the tone is simply not
                    // listed there.
                    if (group != null) {
                        group.items.add(item);
                        // Size is refreshed after each add; for example, the third tone linked to
                        // a category sets its size to 3.
                        group.size = group.items.size();
                    }
                }
            }
        } catch (Exception e) {
            this.listener.onLoadError(e);
            // The return keeps the success callback from also running after an error.
            return;
        }
        this.listener.onTonesLoaded(tones, groups, categories);
    }
}
