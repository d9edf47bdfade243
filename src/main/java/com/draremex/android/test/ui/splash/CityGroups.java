/*
 * Holds the province rows that CityActivity builds, each row a list of provinces sharing an index
 * letter. Its row count is set by the caller rather than computed from the list, and getGroup
 * throws for an index outside the list.
 */
package com.draremex.android.test.ui.splash;

import com.draremex.android.test.domain.Province;

import java.util.ArrayList;
import java.util.List;

public class CityGroups {

    private List<List<Province>> groups;
    private int groupCount;

    public CityGroups(){
        this.groups = new ArrayList<>();
    }

    public int getGroupCount(){
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public List<List<Province>> getGroups() {
        return groups;
    }

    public void setGroups(List<List<Province>> groups) {
        this.groups = groups;
    }

    public List<Province> getGroup(int i) {
        return this.groups.get(i);
    }

    public boolean addGroup(List<Province> group){
        return groups.add(group);
    }

}
