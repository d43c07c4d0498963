/*
 * Serves media bytes through Android's MediaDataSource by passing reads and size queries to a
 * Rating reader built from the cache task. Sources built through create are registered in a shared
 * static map under cacheTask.HRx(), and close releases the reader and removes that entry. The size
 * is queried once and then cached.
 */
package media.proxy;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import com.bykv.vk.openvk.YL.YL.YL.PoC.a_2;

import reader.MediaReader;
import reader.Rating;

public class ProxyMediaDataSource extends MediaDataSource {

    /**
     * Only create adds entries; a source built with the constructor directly is never in this map.
     */
    public static final ConcurrentHashMap<String, ProxyMediaDataSource> instances = new ConcurrentHashMap<>();

    public final Context context;

    public final a_2 cacheTask;
    public final MediaReader reader;

    // Integer.MIN_VALUE marks a size that has not been queried yet
    public long cachedSize = Integer.MIN_VALUE;

    public ProxyMediaDataSource(final Context context, final a_2 cacheTask) {
        this.context = context;
        this.cacheTask = cacheTask;

        this.reader = new Rating(context, cacheTask);
    }

    public static ProxyMediaDataSource create(Context context, a_2 cacheTask) {
        ProxyMediaDataSource dataSource = new ProxyMediaDataSource(context, cacheTask);
        instances.put(cacheTask.HRx(), dataSource);
        return dataSource;
    }

    public a_2 getCacheTask() {
        return cacheTask;
    }

    @Override
    public void close() throws IOException {
        cacheTask.ePJ();

        if (reader != null) {
            reader.release();
        }

        instances.remove(cacheTask.HRx());
    }

    @Override
    public long getSize() throws IOException {
        if (cachedSize == Integer.MIN_VALUE) {
            if (context != null && !TextUtils.isEmpty(cacheTask.ePJ())) {
                this.cachedSize = reader.getLength();
            } else {
                // The -1 is not cached, so a later call asks the reader again.
                return -1;
            }
        }

        return cachedSize;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // The reader's return value is passed back unchanged.
        int ret = reader.readAt(position, buffer, offset, size);

        int len = buffer.length;

        Objects.toString(Thread.currentThread());

        return ret;
    }
}
