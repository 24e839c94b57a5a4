package com.norberex.basecore.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * @desc 自定义：长度固定的链表集合，始终添加新的元素到集合尾部，超过capacity容量，从集合头部删除老的元素
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {

    private int capacity;  //定义list的容量

    public FixSizeLinkedList(int capacity) {
        super();
        this.capacity = capacity;
    }

    @Override
    public boolean add(@NonNull T t) {  //新增元素值
        // A null element is refused with false instead of being stored, despite the NonNull
        // annotation.
        if (t == null) return false;
        if (size() + 1 > capacity) {  //判断当前list的长度是否超过capacity的大小，超出，先移除
            super.removeFirst();  //移除最老的一个元素
        }
        return super.add(t);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> collection) {  //list的分装，添加集合
        if (collection == null || collection.isEmpty())
            return false;
        if (collection.size() > capacity) {  //新来的list的长度超过linkedList的容量，先清空老的元素，再从头开始填充

            super.clear();  //清空集合

            int startIndex = collection.size() - capacity;  //新来的list中从第startIndex个位置开始填充linkedlist
            int index = 0;
            collection = new ArrayList<>(collection);
            Iterator<? extends T> iterator = collection.iterator();
            // Leading elements are dropped from a copy, so the caller's collection is left as it
            // was. Example: 7 items with capacity 5 gives startIndex 2, keeping the last 5.
            while (index < startIndex) {  //从第一个开始遍历，挪到startIndex，删除前面的元素，使剩余的元素个数等于capacity
                iterator.next();
                iterator.remove();  //删除游标最后一个返回的元素
                ++index;
            }
        } else {  //list容量受限，先从头部清除老的元素，再在尾部添加新的元素
            // A zero or negative count skips the loop. Example: size 3, adding 4, capacity 5
            // removes the 2 oldest.
            int startIndex = (collection.size() + super.size()) - capacity;  //表示移除的个数，即头部删除startIndex个元素
            int index = 0;
            Iterator<T> iterator = super.iterator();
            while (index < startIndex) {
                iterator.next();
                iterator.remove();
                ++index;
            }
        }
        return super.addAll(collection);  //交给linkedlist内部完成
    }
}
