/*
 * Keeps decoded bitmaps in one shared, keyed cache through soft references, so the garbage
 * collector may reclaim them when memory runs low. Each reference is registered on a shared queue.
 * When the collector clears a reference, cleanCache drains the queue and drops the matching key.
 * addCacheBitmap does that draining before every insert.
 */
package cn.velravo.webexpo.boothmap;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class BitmapCache{

    //与SoftReference一起使用，当系统内存不足的时候可以回收
    private ReferenceQueue<Bitmap> queue;
    private static BitmapCache instance;   //在getInstance()中延迟初始化
    //这里通过HashTable类型来保存缓冲的图片SoftReference引用
    private Hashtable<String, MySoftRef> hashRefs;

    //从SoftReference继承过来一个子类，用来在存放到ReferenceQueue中时保存key值，当被回收的时候就可以在hashtable中把其内容也删除掉
    private class MySoftRef extends SoftReference<Bitmap> {
        private String _key = "";
        public MySoftRef(Bitmap bitmap, ReferenceQueue<Bitmap> queue, String key) {
            super(bitmap, queue);
            _key = key;
        }
    }

    BitmapCache()
    {
        hashRefs = new Hashtable<String, MySoftRef>();
        queue = new ReferenceQueue<Bitmap>();
    }

    /**
     * Lazy singleton: the first call creates the cache, and later calls return the same instance.
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    //保存图片
    public void addCacheBitmap(Bitmap bmp,
                               String key) {
        cleanCache();   //每次向Cache里面添加图片的时候清除要删除的Cache
        MySoftRef ref = new MySoftRef(bmp, queue, key);
        hashRefs.put(key, ref);
    }

    //通过key取出bitmap
    public Bitmap getBitmap(String key, Context context) {
        // Returns null both for an unknown key and for a key whose bitmap has already been
        // collected; the context argument is not read.
        if (hashRefs.containsKey(key)) {
            MySoftRef ref = (MySoftRef) hashRefs.get(key);
            Bitmap bmp = (Bitmap) ref.get();
            return bmp;
        }
        return null;
    }

    /**
     * 清除那些已经被GC掉的Bitmap的引用。
     */
    public void cleanCache() {
        MySoftRef ref = null;
        while ((ref = (MySoftRef) queue.poll()) != null) {
            hashRefs.remove(ref._key);
        }
    }

    /**
     * 判断key值对应的bitmap是否在缓存内
     */
    public boolean isCacheExist(String key) {
        // True as long as the key is in the table, even after its bitmap has been cleared but
        // before the queue is drained, so getBitmap may still return null afterwards.
        if (hashRefs.containsKey(key)) {
            return true;
        }
        return false;
    }

    public void clearCache() {
        //先清除对象中的软引用内容
        cleanCache();
        //再清除hashtable中的内容
        hashRefs.clear();
        //释放内存
        System.gc();
        System.runFinalization();
    }
}
