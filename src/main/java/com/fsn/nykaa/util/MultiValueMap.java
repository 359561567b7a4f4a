/*
 * Keeps an insertion-ordered map from each key to an ArrayList of values, built up through toggle
 * and addUnique, which create the list on first use. A key stays in place after its last value is
 * toggled off, so size counts keys while hasValues checks whether any list is non-empty.
 */
package com.fsn.nykaa.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiValueMap implements Serializable {

    private Map map = new LinkedHashMap();

    /**
     * Adds the element if it is absent from the key's list and removes it if present; toggling
     * "red" twice under one key leaves that key with an empty list rather than removing it.
     */
    public void toggle(Object key, Object element){
        if(this.map.containsKey(key)){
            if(((ArrayList) this.map.get(key)).contains(element)) ((ArrayList) this.map.get(key)).remove(element);
            else ((ArrayList) this.map.get(key)).add(element);
        }else{
            ArrayList values = new ArrayList();
            values.add(element);
            this.map.put(key, values);
        }
    }

    public void clear(){
        this.map.clear();
    }

    public boolean containsKey(Object key){
        if(this.map.containsKey(key)) return true;
        else return false;
    }

    /**
     * A missing key yields a fresh empty list that is not stored, so adding to the returned list
     * does not change the map.
     */
    public ArrayList get(Object key){
        if(this.map.containsKey(key)) return (ArrayList) this.map.get(key);
        else return new ArrayList();
    }

    public Set keySet() {
        return this.map.keySet();
    }

    /**
     * Stops at the first key whose list is non-empty; returns false for an empty map or for one
     * holding only empty lists.
     */
    public boolean hasValues() {
        boolean hasValues = false;

        if(this.map.size() > 0) {
            Iterator iterator = this.map.keySet().iterator();

            while(iterator.hasNext()) {
                Object key = iterator.next();

                if(((ArrayList) this.map.get(key)).size() > 0) {
                    hasValues = true;
                    break;
                }
            }
        }

        return hasValues;
    }

    /**
     * Works like toggle but never removes, so repeated calls with the same element leave a single
     * copy in the list.
     */
    public void addUnique(Object key, Object element){
        if(this.map.containsKey(key)){
            if(!((ArrayList) this.map.get(key)).contains(element)) ((ArrayList) this.map.get(key)).add(element);
        }else{
            ArrayList values = new ArrayList();
            values.add(element);
            this.map.put(key, values);
        }
    }

    public void removeKey(Object key){
        if(this.map.containsKey(key)) this.map.remove(key);
    }

    public int size(){
        return this.map.size();
    }
}
