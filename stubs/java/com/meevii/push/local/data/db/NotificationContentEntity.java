// Stand-in for the push library's notification content.
package com.meevii.push.local.data.db;

/**
 * Holds one language's notification text, images, colours, sound and flags, but only the content
 * and the two image ids can be read back.
 */
public class NotificationContentEntity {

    private String language, title, content, sound, bgColor, btnBgColor, btnContent;
    private int largeIconResId, contentImageResId, bgImageResId;
    private boolean vibrate, floating;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLargeIconResId(int largeIconResId) {
        this.largeIconResId = largeIconResId;
    }

    public void setContentImageResId(int contentImageResId) {
        this.contentImageResId = contentImageResId;
    }

    public void setBgImageResId(int bgImageResId) {
        this.bgImageResId = bgImageResId;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setFloat(boolean floating) {
        this.floating = floating;
    }

    public String getContent() {
        return content;
    }

    public int getLargeIconResId() {
        return largeIconResId;
    }

    public int getContentImageResId() {
        return contentImageResId;
    }
}
