/*
 * Natural ascending Integer order, so the TreeMap in UserInfoUtils iterates placeholder positions
 * from left to right.
 */
package zaltenex.com.mobileclass.utils;

import java.util.Comparator;

/**
 * 按位置升序排序
 */
final class UserInfoComparator implements Comparator<Integer> {

    @Override
    public int compare(Integer key1, Integer key2) {
        return compareIndices(key1, key2);
    }

    public int compareIndices(Integer key1, Integer key2) {
        return key1.compareTo(key2);
    }
}
