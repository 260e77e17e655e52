/*
 * Null-tolerant helpers for lists and maps: sizes that treat null as zero, index range checks,
 * picking a neighbouring index after a removal, and converting between comma-separated strings and
 * string lists. The index helpers route through canOperations, so a null or empty collection, or
 * an out-of-range index, fails those checks.
 */
package com.peldavio.app.basics.utils.collection;

import android.text.TextUtils;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集合工具类
 *
 */
@SuppressWarnings("WeakerAccess")
public class CollectionUtils {
    /**
     * 获取集合数据数量
     */
    public static int listSize(List<?> list){
        if(list != null){
            return list.size();
        }
        return 0;
    }

    /**
     * 获取集合数据数量
     */
    public static int mapSize(HashMap<?,?> map){
        if(map != null){
            return map.size();
        }
        return 0;
    }

    /**
     * 判断数组是否可以进行对应下标的操作：获取某位数据、插入数据、移除数据
     */
    public static boolean canOperations(List<?> list,int position){
        // Valid positions run from 0 to size minus 1. For a list of 3, positions 0, 1 and 2 pass,
        // and 3 or -1 fail.
        return list != null && list.size() != 0 && position >= 0 && position < list.size();
    }

    /**
     * 判断数组是否可以进行对应下标的操作：获取某位数据、插入数据、移除数据
     */
    public static boolean canOperations(HashMap<?,?> map,int position){
        // This overload only compares the position with the entry count; it does not look at any
        // key.
        return map != null && map.size() != 0 && position >= 0 && position < map.size();
    }

    /**
     * list 是否存在不为空且有数据
     */
    public static boolean listHasValue(List<?> list){
        return list != null && list.size() > 0;
    }

    /**
     * map 是否存在不为空且有数据
     */
    public static boolean mapHasValue(Map<?,?> map){
        return map != null && map.size() > 0;
    }

    /**
     * 判断传入的多个列表数组是否合法，不允许为空
     */
    public static boolean isListLegal(List<?>... lists){
        if(lists == null){
            return false;
        }

        // Lists are compared in neighbouring pairs, so all must be non-null and of equal size.
        // With one list the loop never runs, so that list is checked for null after the loop.
        for (int i = 0; i < lists.length - 1; i++) {
            List<?> list = lists[i];
            List<?> nextList = lists[i + 1];

            if(list == null || nextList == null || list.size() != nextList.size()){
                return false;
            }
        }
        // When no lists are passed, the result is true.
        return lists.length == 0 || lists[lists.length - 1] != null;
    }

    /**
     * 移除某个数据后，返回新的下标位置
     * 按照列表中下往上获取，向下
     */
    public static int getDownNewPosition(List<?> list,int oldPosition){
        // The following index is preferred, then the preceding one. In a 3-item list, old position
        // 1 gives 2 and old position 2 gives 1. A one-item list gives -1 because there is no
        // neighbour.
        if(canOperations(list,oldPosition)){
            if(canOperations(list,oldPosition + 1)){
                return oldPosition + 1;
            }else if(canOperations(list,oldPosition - 1)){
                return oldPosition - 1;
            }
        }
        return -1;
    }

    /**
     * 移除某个数据后，返回新的下标位置
     * 按照列表中下往上获取，向上
     */
    public static int getUpNewPosition(List<?> list,int oldPosition){
        if(canOperations(list,oldPosition)){
            // This mirrors getDownNewPosition but prefers the preceding index: old position 1
            // gives 0, and old position 0 gives 1.
            if(canOperations(list,oldPosition - 1)){
                return oldPosition - 1;
            }else if(canOperations(list,oldPosition + 1)){
                return oldPosition + 1;
            }
        }
        return -1;
    }

    /**
     * 字符串按照逗号","分割转为字符数组列表对象
     */
    public static ArrayList<String> getStringListByString(String completeStr){
        String split = ",";

        // Null or empty input returns null, not an empty list.
        if(!TextUtils.isEmpty(completeStr)){
            ArrayList<String> splitList = new ArrayList<>();
            // String.split keeps empty pieces between commas but drops trailing ones, so "a,,b,"
            // yields "a", "" and "b".
            String[] lists = completeStr.split(split);
            if(lists.length > 0){
                Collections.addAll(splitList,lists);
            }
            return splitList;
        }
        return null;
    }

    /**
     * 字符串数组拼接转为字符串，按照逗号","拼接
     */
    public static String getStringByStringList(List<String> list){
        String split = ",";

        if(list != null && list.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : list) {
                if(TextUtils.isEmpty(s)){
                    continue;
                }
                // Empty items are skipped, and each kept item is followed by a comma before the
                // builder goes to removeLastChar. A null or empty list returns "".
                stringBuilder.append(s).append(split);
            }

            return StringUtils.removeLastChar(stringBuilder);
        }
        return "";
    }

    /**
     * 判断某一下标是否在集合列表中而不处于首和尾行
     */
    public static boolean isPositionInListNotStartOrEnd(int position, List<?> data) {
        // The result is also false for any list of fewer than three items, because no index there
        // is both after the first and before the last.
        return canOperations(data,position) && position > 0 && position < data.size() - 1;
    }

    /**
     * 判断某一下标是否为集合列表中的最后一个
     */
    public static boolean isPositionInListEnd(int position, List<?> data) {
        if(canOperations(data,position)){
            // In a one-item list, index 0 is both first and last, so it counts as the end.
            if(data.size() == 1){
                return true;
            }else if (position == data.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某一字符串值字符列表中，是否存在某一个值
     */
    public static int indexOfStrInList(String str, List<String> list) {
        if (!TextUtils.isEmpty(str) && listHasValue(list)) {
            for (int i = 0,length = list.size(); i < length; i++) {
                // Only the first matching index is returned, and a null or empty str gives -1.
                if (str.equals(list.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }
}
