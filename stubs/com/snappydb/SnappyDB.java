// Stand-in for SnappyDB (com.snappydb.SnappyDB): a key-value store in the app's files dir, one file per key holding the
// Java-serialized value.
package com.snappydb;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SnappyDB implements DB {
    private final File dir;
    private boolean open = true;

    private SnappyDB(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void put(String key, Object value) throws SnappydbException {
        checkOpen();
        // The library serializes values with Kryo and does not require Serializable; this stub
        // rejects any value that is not Serializable, and null is rejected here too.
        if (!(value instanceof Serializable)) throw new SnappydbException("Value is not serializable: " + key);
        File target = file(key);
        File tmp = new File(dir, target.getName() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new SnappydbException("Failed to put " + key, e);
        }
        if (!tmp.renameTo(target)) throw new SnappydbException("Failed to put " + key);
    }

    @Override
    public synchronized <T> T getObject(String key, Class<T> className) throws SnappydbException {
        checkOpen();
        File file = file(key);
        if (!file.exists()) throw new SnappydbException("Failed to get an object: NotFound: " + key);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return className.cast(in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new SnappydbException("Failed to get an object: " + key, e);
        }
    }

    @Override
    public synchronized String[] findKeys(String prefix) throws SnappydbException {
        checkOpen();
        List<String> keys = new ArrayList<>();
        String[] names = dir.list();
        try {
            for (String name : names == null ? new String[0] : names) {
                if (name.endsWith(".tmp")) continue;
                String key = URLDecoder.decode(name, "UTF-8");
                if (key.startsWith(prefix)) keys.add(key);
            }
        } catch (UnsupportedEncodingException e) {
            throw new SnappydbException("Failed to list keys", e);
        }
        Collections.sort(keys);
        return keys.toArray(new String[0]);
    }

    @Override
    public int countKeys(String prefix) throws SnappydbException {
        return findKeys(prefix).length;
    }

    @Override
    public synchronized void close() throws SnappydbException {
        // This only marks the store closed, with no native database to release; a later
        // Builder.build() opens a new instance over the same files.
        open = false;
    }

    private void checkOpen() throws SnappydbException {
        if (!open) throw new SnappydbException("Database is closed");
    }

    private File file(String key) throws SnappydbException {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new SnappydbException("Bad key " + key, e);
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Opens (creating if needed) the store in <files dir>/snappydb. */
        public DB build() throws SnappydbException {
            File dir = new File(context.getFilesDir(), "snappydb");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new SnappydbException("Cannot create " + dir);
            return new SnappyDB(dir);
        }
    }
}
