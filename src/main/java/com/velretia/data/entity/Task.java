/*
 * Data holder for a points task: its titles, the experience and points it awards, its type and
 * deletion state, and the user's completion count and flag. exp, integral, times, task_type and
 * is_del are stored as strings, while ctime, is_done and done_num are numbers, so callers must
 * parse the string fields before doing arithmetic with them.
 */
package com.velretia.data.entity;

public class Task {


    private String id;
    private String title;
    private String title_en;
    /**
     * Stored as strings here, unlike the int exp and integral in IntegralInfo, so adding a task's
     * reward to those totals requires parsing first.
     */
    private String exp;
    private String integral;
    private String times;
    private String task_type;// 1-单次任务  2-每天任务  3-每人任务
    private String is_del;//删除状态  2-正常   1-删除
    /**
     * Stays 0 when no time has been set.
     */
    private long ctime;//任务创建 时间   该字段预留
    /**
     * Defaults to 0, which this code treats as not done.
     */
    private int is_done;//是否完成任务  1-完成

    private int done_num;//累计完成任务的次数

    public int getDone_num() {
        return done_num;
    }

    public void setDone_num(int done_num) {
        this.done_num = done_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    /**
     * Lists every field, quoting the string ones and printing the numbers bare; a null string
     * shows as 'null' inside its quotes, and an unset ctime shows as 0.
     */
    @Override
    public String toString() {
        return "Task{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", title_en='" + title_en + '\'' +
                ", exp='" + exp + '\'' +
                ", integral='" + integral + '\'' +
                ", times='" + times + '\'' +
                ", task_type='" + task_type + '\'' +
                ", is_del='" + is_del + '\'' +
                ", ctime=" + ctime +
                ", is_done=" + is_done +
                ", done_num=" + done_num +
                '}';
    }
}
