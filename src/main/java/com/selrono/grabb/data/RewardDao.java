// Generated-shape DAO written by hand: greenDAO's generator does not run in this build
package com.selrono.grabb.data;

/**
 * One row of REWARD_DAO. Id is a Long key, and the other seven fields are strings stored as TEXT
 * exactly as given, with no parsing or checking. A null field is stored as NULL, and a NULL column
 * is read back as null.
 */
public class RewardDao {

    private Long id;
    private String start;
    private String end;
    private String date;
    private String startTime;
    private String endTime;
    private String mode;
    /**
     * Stored under the column MOBEL and read back from cursor offset 7.
     */
    private String mobel;

    /**
     * RewardDaoDao.readEntity passes the columns in this order, so the parameter order must stay
     * the same as the table's column order.
     */
    public RewardDao(Long id, String start, String end, String date, String startTime, String endTime, String mode, String mobel) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mode = mode;
        this.mobel = mobel;
    }

    /**
     * All fields start null; the in-place readEntity fills them through the setters.
     */
    public RewardDao() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStart() {
        return this.start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return this.end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMode() {
        return this.mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMobel() {
        return this.mobel;
    }

    public void setMobel(String mobel) {
        this.mobel = mobel;
    }

}
