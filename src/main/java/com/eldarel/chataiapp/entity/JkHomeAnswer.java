/*
 * Bean of three strings, title, content and imgSrc, each null until set. It has the same shape as
 * JkAicer's first three fields, without list1 and answerStr.
 */
package com.eldarel.chataiapp.entity;

public class JkHomeAnswer {
    private String title;
    private String content;
    private String imgSrc;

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
}
