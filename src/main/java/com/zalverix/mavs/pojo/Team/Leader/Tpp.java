package com.zalverix.mavs.pojo.Team.Leader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tpp {

    @SerializedName("pos")
    @Expose
    private String pos;
    /**
     * pid is an Integer. Gson reads 7.0 as 7, but a fractional value such as 7.5 makes the whole
     * parse fail with a JsonSyntaxException.
     */
    @SerializedName("pid")
    @Expose
    private Integer pid;
    @SerializedName("ln")
    @Expose
    private String ln;
    @SerializedName("fn")
    @Expose
    private String fn;
    /**
     * Unboxing a null val into a double throws NullPointerException.
     */
    @SerializedName("val")
    @Expose
    private Double val;

    /**
     * 
     * @return
     *     The pos
     */
    public String getPos() {
        return pos;
    }

    /**
     * 
     * @param pos
     *     The pos
     */
    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * 
     * @return
     *     The pid
     */
    public Integer getPid() {
        return pid;
    }

    /**
     * 
     * @param pid
     *     The pid
     */
    public void setPid(Integer pid) {
        this.pid = pid;
    }

    /**
     * 
     * @return
     *     The ln
     */
    public String getLn() {
        return ln;
    }

    /**
     * 
     * @param ln
     *     The ln
     */
    public void setLn(String ln) {
        this.ln = ln;
    }

    /**
     * 
     * @return
     *     The fn
     */
    public String getFn() {
        return fn;
    }

    /**
     * 
     * @param fn
     *     The fn
     */
    public void setFn(String fn) {
        this.fn = fn;
    }

    /**
     * 
     * @return
     *     The val
     */
    public Double getVal() {
        return val;
    }

    /**
     * 
     * @param val
     *     The val
     */
    public void setVal(Double val) {
        this.val = val;
    }

}
