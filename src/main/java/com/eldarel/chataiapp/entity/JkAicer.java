/*
 * Bean of five strings: title, content, imgSrc, list1 and answerStr. Each is null until it is set,
 * and the get/set pairs let a bean-based JSON mapper fill the object by property name.
 */
package com.eldarel.chataiapp.entity;

public class JkAicer {
    private String title;
    private String content;
    private String imgSrc;
    /**
     * list1 is a String, not a collection, so whatever it holds arrives as plain text.
     */
    private String list1;
    private String answerStr;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getList1() {
        return list1;
    }

    public void setList1(String list1) {
        this.list1 = list1;
    }

    public String getAnswerStr() {
        return answerStr;
    }

    public void setAnswerStr(String answerStr) {
        this.answerStr = answerStr;
    }
}
