/*
 * Holds one notice's data and derives display labels, a color resource and a view visibility from
 * carouselType. The getters for stoptitle, textcolor, errreason, viewstate and titleresult compute
 * their results from carouselType alone. Their setters store fields that those getters never read.
 * Type 3 switches the time, reason and result labels to a second set, and type 2 picks a different
 * color and hides the view. getOperateTime turns the stored long into a formatted string through
 * MTime.
 */
package com.obdavia.jsmanager.entity;

import android.view.View;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.utils.MTime;

public class BodyBean {

    /**
     * carouselName : 介绍一下吧
     * carouselType : 0
     * noticeTitle : 您的轮播申请失败
     * operateTime : 1562132872000
     * reason : 轮播申请失败
     * remark : 您的轮播申请失败，暂时无法播放！
     * status : 拒绝
     * title : 消息
     * titleresult:审核结果
     * viewstate: 0
     * errreason:失败原因
     * textcolor:-123456
     * stoptitle:提交时间
     */
    private String carouselName;
    /**
     * Every derived getter below branches on carouselType. Only the values 2 and 3 are tested, so
     * any other value, including the default 0, takes the else branches.
     */
    private int carouselType;

    private String mobile;
    private String noticeBody;
    private String noticeTitle;
    private long operateTime;
    private String reason;
    private String remark;
    private String status;
    private String title;
    private String titleresult;
    private int viewstate;
    private String errreason;
    private int textcolor;
    private String stoptitle;



    public String getStoptitle() {
        if(getCarouselType()==3){
            return "终止时间";
        }else{
            return "提交时间";
        }
    }

    public void setStoptitle(String stoptitle) {
        this.stoptitle = stoptitle;
    }

    /**
     * Returns a resource id from R.color, not a color value, so callers must resolve it before
     * applying it as a color.
     */
    public int getTextcolor() {
        if(getCarouselType()==2){
            return R.color.C37C722;
        }else{
            return R.color.CEF2F24;
        }
    }

    public void setTextcolor(int textcolor) {
        this.textcolor = textcolor;
    }

    public String getErrreason() {
        if(getCarouselType()==3){
            return "终止原因";
        }else{
            return "失败原因";
        }
    }

    public void setErrreason(String errreason) {
        this.errreason = errreason;
    }

    /**
     * The result is an Android visibility constant that can go straight to View.setVisibility. For
     * example, type 2 hides the view, while type 0 or 3 shows it.
     */
    public int  getViewstate() {
        if(getCarouselType()==2){
            return View.GONE;
        }else{
            return View.VISIBLE;
        }
    }

    public void setViewstate( int viewstate) {
        this.viewstate = viewstate;
    }

    public String getTitleresult() {
        if(getCarouselType()==3){
            return "投放状态";
        }else{
            return "审核结果";
        }
    }

    public void setTitleresult(String titleresult) {
        this.titleresult = titleresult;
    }


    public String getCarouselName() {
        return carouselName;
    }

    public void setCarouselName(String carouselName) {
        this.carouselName = carouselName;
    }

    public int getCarouselType() {
        return carouselType;
    }

    public void setCarouselType(int carouselType) {
        this.carouselType = carouselType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNoticeBody() {
        return noticeBody;
    }

    public void setNoticeBody(String noticeBody) {
        this.noticeBody = noticeBody;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    /**
     * Formats the stored long with the pattern yyyy年MM月dd日 HH:mm:ss via MTime.getDateToString. The
     * setter takes a long but this getter returns a String, so a value read here cannot be passed
     * back to setOperateTime.
     */
    public String getOperateTime() {
        return MTime.getDateToString(this.operateTime, "yyyy年MM月dd日 HH:mm:ss");
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
