/*
 * An exam result kept in the local ExamReport table and in the stored AVObject. score, rate,
 * allsub and rightsub are columns whose setters also put them. The progress list is stored under
 * key "form" as JSON objects with name and progress. getTree_ls rebuilds the list from that key on
 * each call and setTree_ls writes it, so the two meet only through the stored object.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@AVClassName("ExamReport")
@DatabaseTable(tableName = "ExamReport")
public class ExamReport extends BaseBean{
    /**
     * ORMLite assigns this on insert, and it is never put into the stored object.
     */
    @DatabaseField(generatedId = true)
    private int index;


    @DatabaseField
    private String userobjectid;

    public String getUserobjectid() {
        return userobjectid;
    }

    public void setUserobjectid(String userobjectid) {
        this.userobjectid = userobjectid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @DatabaseField
    private String paperobjectid;



    public String getPaperobjectid() {
        return paperobjectid;
    }

    public void setPaperobjectid(String paperobjectid) {
        this.paperobjectid = paperobjectid;
    }

    @DatabaseField
    private Long kstime;

    public Long getKstime() {
        return kstime;
    }

    public void setKstime(Long kstime) {
        this.kstime = kstime;
        this.put("kstime", kstime);
    }


    /**
     * Not a table column; its setter fills both this field and the stored key.
     */
    private Integer testPaperId;


    @DatabaseField
    private Integer rate;
    @DatabaseField
    private Integer allsub;

    @DatabaseField
    private Integer rightsub;

    public Integer getTestPaperId() {
        return testPaperId;
    }

    public void setTestPaperId(Integer testPaperId) {
        this.testPaperId = testPaperId;
        this.put("testPaperId", testPaperId);
    }




    @DatabaseField
    private Integer score;

    private ArrayList<CollectionRecord> tree_ls;

    public ExamReport() {
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
        this.put("rate",rate);
    }

    public Integer getAllsub() {
        return allsub;
    }

    public void setAllsub(Integer allsub) {
        this.allsub = allsub;
        this.put("allsub", allsub);
    }

    public Integer getRightsub() {
        return rightsub;
    }

    public void setRightsub(Integer rightsub) {
        this.rightsub = rightsub;
        this.put("rightsub", rightsub);
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
        this.put("score", score);
    }

    /**
     * Replaces tree_ls with a fresh list on each call. Entries may be JSONObjects, as setTree_ls
     * puts them, or Maps, and both become a record: {"name":"A","progress":50} yields a record
     * named A with progress 50.
     */
    public List<CollectionRecord> getTree_ls() {

        tree_ls=new ArrayList<>();
        // If "form" was never stored the list stays empty; entries may be maps or JSON objects.
        List list=this.getList("form");
        if(list==null){
            return tree_ls;
        }
        for(int i=0;i<list.size();i++){
            Object item=list.get(i);
            Map map=item instanceof JSONObject?toMap((JSONObject) item):(Map) item;
            CollectionRecord collectionRecord=new CollectionRecord();
            collectionRecord.setName((String)map.get("name") );
            // The cast needs progress held as an Integer, and a missing value becomes null.
            collectionRecord.setProgress((Integer) map.get("progress"));
            tree_ls.add(collectionRecord);
        }
        return tree_ls;
    }

    /**
     * opt returns null for a missing key, so a missing name or progress maps to null instead of
     * throwing.
     */
    private static Map toMap(JSONObject obj) {
        HashMap map=new HashMap();
        map.put("name",obj.opt("name"));
        map.put("progress",obj.opt("progress"));
        return map;
    }

    /**
     * tree_ls must not be null. Records ("A", 50) and ("B", 80) become
     * [{"name":"A","progress":50},{"name":"B","progress":80}] under key form; an entry whose put
     * throws is printed and left out.
     */
    public void setTree_ls(ArrayList<CollectionRecord> tree_ls ) {
        this.tree_ls = tree_ls;

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < tree_ls.size(); i++) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("name", tree_ls.get(i).getName());
                jsonObj.put("progress", tree_ls.get(i).getProgress());
                jsonArray.put(jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.put("form", jsonArray);

    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        this.put("user", user);
    }

    private User user;

    /**
     * Prints fields, so tree_ls shows the list from the last getTree_ls or setTree_ls call, or
     * null before either.
     */
    @Override
    public String toString() {
        return "ExamReport{" +
                "allsub=" + allsub +
                ", rate=" + rate +
                ", rightsub=" + rightsub +
                ", score=" + score +
                ", tree_ls=" + tree_ls +
                ", user=" + user +
                ", testPaperId=" + testPaperId +
                '}';
    }
}
