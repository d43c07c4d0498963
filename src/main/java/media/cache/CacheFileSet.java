/*
 * Pairs an array of cache files with a count; both are stored as given, unchecked.
 */
package media.cache;

import java.io.File;

public class CacheFileSet {

    public File[] files;
    public int count;

    public CacheFileSet(File[] files, int count)
    {
        this.files = files;
        this.count = count;
    }

    public File [] getFiles(){
        return files;
    }

    public int getCount(){
        return count;
    }

}
