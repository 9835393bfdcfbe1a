/*
 * LIFO stack over a LinkedList whose head is the top: add pushes at the front, and pop and peek
 * read the front, returning null when empty instead of throwing.
 */
package com.gx.core.support.base;

import java.util.LinkedList;

public class FragmentStack<T> {
    private LinkedList<T> linkedList;
    {
        linkedList = new LinkedList<>();
    }

    public void add(T node){
        linkedList.addFirst(node);
    }

    public T pop(){
        if (linkedList.size() == 0){
            return null;
        }
        return linkedList.removeFirst();
    }

    public T peek(){
        if(linkedList.size()==0){
            return null;
        }
        return linkedList.peek();
    }

    public boolean isEmpty() {
        return linkedList.isEmpty();
    }

    public int size() {
        return linkedList.size();
    }
}
