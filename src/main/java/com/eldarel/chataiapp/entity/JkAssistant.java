/*
 * Bean of four strings, title, des, content and iconSrc. Each starts as null and is read or
 * written only through its get/set pair, so a bean-based JSON mapper can fill it by property name.
 */
package com.eldarel.chataiapp.entity;

public class JkAssistant {
    private String title;
    private String des;
    private String content;
    private String iconSrc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }
}
