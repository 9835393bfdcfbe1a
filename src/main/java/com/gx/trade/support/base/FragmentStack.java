/*
 * Last-in-first-out stack built on a LinkedList: add pushes at the head, and pop and peek read the
 * head. Both return null on an empty stack instead of throwing, so a stored null element looks the
 * same as an empty stack.
 */
package com.gx.trade.support.base;

import java.util.LinkedList;

public class FragmentStack<T> {
    private LinkedList<T> linkedList = new LinkedList<>();
    //入队
    public void add(T node){
        linkedList.addFirst(node);
    }
    //弹出
    public T pop(){
        if(linkedList.size()==0){
            return null;
        }
        return linkedList.removeFirst();
    }
    //访问顶端
    public T peek(){
        if(linkedList.size()==0){
            return null;
        }
        return linkedList.peek();
    }
    //是否为空
    public boolean isEmpty(){
        return linkedList.isEmpty();
    }
    //链表长度
    public int size(){
        return linkedList.size();
    }
}
