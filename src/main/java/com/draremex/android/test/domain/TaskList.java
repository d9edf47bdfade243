/*
 * Describes a task entry stored as a cloud object of class TaskList. Its text attributes, salary
 * range and skills live under keys of the cloud object. count and unLockCount are plain in-memory
 * counters that decide whether the task counts as active. The salary range is decoded in a
 * different way depending on the device's Android version.
 */
package com.draremex.android.test.domain;

import android.os.Build;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVRelation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

@AVClassName("TaskList")
public class TaskList extends BaseBean {

    /**
     * Neither counter is put into the cloud object, so both must be set on each instance before
     * isActivity is used.
     */
    private int count;
    private int unLockCount;

    /**
     * True only when the unlock count has reached a non-zero total: count 3 with unLockCount 3
     * gives true, count 3 with unLockCount 2 gives false, and count 0 always gives false.
     */
    public boolean isActivity() {
        return unLockCount >= count && count != 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUnLockCount() {
        return unLockCount;
    }

    public void setUnLockCount(int unLockCount) {
        this.unLockCount = unLockCount;
    }

    public String getRise() {
        return getString("rise");
    }

    public void setRise(String rise) {
        put("rise", rise);
    }

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        put("content", content);
    }

    /**
     * The description is stored under the shorter key desc.
     */
    public String getDescription() {
        return getString("desc");
    }

    public void setDescription(String description) {
        put("desc", description);
    }

    public String getHint() {
        return getString("hint");
    }

    public void setHint(String hint) {
        put("hint", hint);
    }

    public String getJobContent() {
        return getString("jobContent");
    }

    public void setJobContent(String jobContent) {
        put("jobContent", jobContent);
    }

    public List<Salary> getSalaryRange() {
        // Below API 19 the stored list arrives as maps of strings, so each entry's name and salary
        // are copied into a new Salary by hand.
        if (Build.VERSION.SDK_INT < 19) {
            List<HashMap<String, String>> list = getList("salaryRange");
            int size = 0;
            ArrayList<Salary> salaries = null;
            if (list != null) {
                size = list.size();
                salaries = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Salary salary = new Salary();
                    salary.setName(list.get(i).get("name"));
                    salary.setSalary(list.get(i).get("salary"));
                    salaries.add(salary);
                }
                return salaries;
            }
        } else {
            // From API 19 on, the key is read as a JSON array and Gson maps its text to a list of
            // Salary through the TypeToken.
            JSONArray jsonArray = getJSONArray("salaryRange");
            if (jsonArray != null) {
                return new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Salary>>() {
                }.getType());
            }
        }
        // Reached when the key holds nothing in either branch, so callers must handle null.
        return null;
    }

    public void setSalaryRange(List<Salary> salaryRange) {
        put("salaryRange", salaryRange);
    }

    /**
     * Reads skills as a relation, while setSkills puts a plain list under the same key.
     */
    public AVRelation<Skills> getSkills() {
        return getRelation("skills");
    }

    public void setSkills(List<Skills> skills) {
        put("skills", skills);
    }
}
