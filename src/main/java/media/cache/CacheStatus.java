/*
 * Describes one cached item: key, source URL, local path, cached state, size and clearing.
 */
package media.cache;

public interface CacheStatus {

    String getKey();

    String getUrl();

    String getPath();

    void setPath(String path);

    boolean isCached(com.bykv.vk.openvk.YL.YL.YL.PoC.a_2 media);

    long getSize(com.bykv.vk.openvk.YL.YL.YL.PoC.a_2 media);

    void clear();
}
