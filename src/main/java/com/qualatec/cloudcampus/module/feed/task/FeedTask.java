/*
 * Holds one pending feed post as an ORMLite row keyed by fakeId, with the list fields and the
 * LinkText stored as serialized blobs. Iterating yields the remaining work in order: each picture
 * path not yet uploaded, then the LinkText last. The iterator starts at urls.size(), so urls must
 * be filled in the same order as picPaths. FeedTaskManager appends each uploaded URL and re-saves
 * the row, so a restarted task skips pictures that are already done.
 */
package com.qualatec.cloudcampus.module.feed.task;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.LinkText;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 功能：待发送的动态任务，保存图片路径、文字链、已上传的url列表以及选取的班级id。
 * 迭代时从尚未上传的图片开始，依次返回图片路径，最后返回文字链。
 */
@DatabaseTable(tableName = "FeedTask")
public class FeedTask implements Iterable<Object> {
    //生成的假的id
    @DatabaseField(columnName = "fakeId", id = true)
    public long fakeId;
    //图片列表
    @DatabaseField(columnName = "picPaths", dataType = DataType.SERIALIZABLE)
    public ArrayList<String> picPaths = new ArrayList<String>();
    //文字链
    @DatabaseField(columnName = "linkText", dataType = DataType.SERIALIZABLE)
    public LinkText linkText;
    //url列表
    @DatabaseField(columnName = "urls", dataType = DataType.SERIALIZABLE)
    public ArrayList<String> urls = new ArrayList<String>();
    //选取的班级的id
    @DatabaseField(columnName = "classIds", dataType = DataType.SERIALIZABLE)
    public ArrayList<Long> classIds = new ArrayList<Long>();

    @DatabaseField(columnName = "amusementId")
    public long amusementId;

    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;

    @Override
    public Iterator<Object> iterator() {
        return new FeedTaskIterator();
    }

    /**
     * The start position is read when the iterator is created, so URLs added later do not change
     * what an iterator that already exists will return.
     */
    private class FeedTaskIterator implements Iterator<Object> {

        //已上传的图片数量即为下一个待上传图片的位置
        private int position = urls.size();

        @Override
        public boolean hasNext() {
            // The iterator goes one step past the last picture to return the LinkText; for
            // example, 3 paths and 1 stored URL yield positions 1 and 2 as paths, then 3 as
            // linkText, and stop at 4.
            return position < picPaths.size() + 1;
        }

        @Override
        public Object next() {
            int current = position++;
            // When the index equals picPaths.size(), linkText is returned even if it was never
            // set.
            return current < picPaths.size() ? picPaths.get(current) : linkText;
        }

        @Override
        public void remove() {

        }
    }

    @Override
    public String toString() {
        return "[fakeId:" + fakeId + " amusementId:" + amusementId + " picPaths:" + picPaths + " linkText:" + linkText + " urls:" + urls + "]";
    }
}
